package com.syrofen.megopublish.view.Details.Theme15;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;

/**
 * One image page of an item's media in the theme-21 detail.
 */
public class BasicItem_VPager_Mevo extends Fragment {

    private int height;
    private int width;
    private int position;
    private ArrayList<String> image_urls;

    public BasicItem_VPager_Mevo() {

    }

    public BasicItem_VPager_Mevo(int height, int width, int position, ArrayList<String> image_urls) {
        this.height = height;
        this.width = width;
        this.position = position;
        this.image_urls = image_urls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.megopublish_pager_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.full_image111);
        if (image_urls != null && position < image_urls.size())
            Utility.makeImageRequest(imageView, image_urls.get(position), getActivity().getApplicationContext(), width, height);
        return view;
    }
}
