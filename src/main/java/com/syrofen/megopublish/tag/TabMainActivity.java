/*
 * Builds the tag page in onCreate, asks the server for the tag list with itself as the callback,
 * and turns the reply into one tappable chip per tag in a FlowLayout. An empty or unreadable reply
 * takes the same path as a request error and shows the no-data text. Tapping a chip starts
 * AppMainActitivty for result, opening the items of that one tag.
 */
package com.syrofen.megopublish.tag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.FlowLayout;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.theme.bean.MecomMainView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tag page: every tag of the catalogue as a chip; a chip opens the items that carry its tag.
 */
public class TabMainActivity extends Theme implements Response {

    private FlowLayout tagList;
    private TextView nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().onCreate(this);
        setMyContentView(R.layout.megopublish_tag_page, getResources().getString(R.string.megopublish_tags));
        tagList = (FlowLayout) findViewById(R.id.list_tag);
        nodata = (TextView) findViewById(R.id.nodatatextview);
        new RestApiController(this, this, RestApiController.GET_TAG).getTagDta(new GetTagReq());
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean iscache) {
        ArrayList<String> tags = new ArrayList<>();
        try {
            // If parsing fails partway, the tags read before the failure are kept and still shown.
            JSONArray array = new JSONObject(response.toString()).getJSONArray("tags");
            for (int i = 0; i < array.length(); i++)
                tags.add(array.getString(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tags.isEmpty()) {
            // The empty message does no harm, since the error handler ignores it and shows a fixed
            // text.
            onErrorObtained("", responseType);
            return;
        }
        for (final String tag : tags) {
            // Inflating with attachToRoot set to false gives the chip layout parameters from the
            // FlowLayout without adding it; the addView call below adds it.
            View chip = LayoutInflater.from(this).inflate(R.layout.megopublish_custom_title_tag, tagList, false);
            TextView text = (TextView) chip.findViewById(R.id.customtext_tag1);
            text.setText(tag);
            // Color.parseColor throws IllegalArgumentException if the app style's colour string
            // cannot be parsed.
            Utility.getDrawableTheme(text, Color.parseColor(MainApplication.getAppStyle().colorType));
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTag(tag);
                }
            });
            // Chips are appended without clearing the layout first, so a second reply would add to
            // the chips already shown.
            tagList.addView(chip);
        }
    }

    @Override
    public void onErrorObtained(String message, int responseType) {
        nodata.setVisibility(View.VISIBLE);
        nodata.setText(R.string.megopublish_nodataproduct);
    }

    /**
     * Reuses the category listing: the tag becomes the view's title and the only entry of
     * tags_list, and from_tag is set to true.
     */
    private void openTag(String tag) {
        MecomMainView view = new MecomMainView();
        view.tittle = tag;
        view.type = "category";
        ArrayList<String> tags = new ArrayList<>();
        tags.add(tag);
        Bundle bundle = new Bundle();
        bundle.putParcelable("details", view);
        Intent intent = new Intent(this, AppMainActitivty.class);
        intent.putExtra("id", "1");
        intent.putExtra("type", view.type);
        intent.putExtra("details", bundle);
        intent.putExtra("from_tag", true);
        intent.putStringArrayListExtra("tags_list", tags);
        // The activity starts for result under the cart's wallet request code, so its result comes
        // back to this activity's onActivityResult with that code.
        startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
    }
}
