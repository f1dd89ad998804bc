package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.HomePageMegoBaseController;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;

import java.util.ArrayList;

import mig.mebase.handler.R;

/**
 * Home page of theme 8, built like the other themes from the cached home-page config and shown
 * through GoogleHomeAdaptor. Large and small cards are rows of their own; banner, thumbnail and
 * icon sections are each folded into one row holding their cards in cardiconitems.
 */
public class GoogleFragment extends Fragment {

    private RecyclerView recyclermainview;
    private GoogleHomeAdaptor googleHomeAdaptor;
    private final ArrayList<Card_configuration> card_configurations = new ArrayList<>();
    private final ArrayList<String> images = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.demo_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        HomePageMegoBaseController.setLayoutParams((RelativeLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);
        String cached = new MeSharedPrefMegoBase(getActivity()).getHomePageRequest();
        if (cached.equalsIgnoreCase("NA") || cached.equals("")) return;
        getData(new Gson().fromJson(cached, HomeConfigResponse.class));
        recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        googleHomeAdaptor = new GoogleHomeAdaptor(getActivity(), card_configurations, displayMetrics, getChildFragmentManager());
        recyclermainview.setAdapter(googleHomeAdaptor);
        // as in the other themes, the cached images are invalidated a while after the page is built
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
                } catch (Exception e) {
                }
            }
        }, 6000);
    }

    public void startPaging() {
        if (googleHomeAdaptor != null)
            HomeViewpager.startStopPaging(recyclermainview, false);
    }

    public void stopPaging() {
        if (googleHomeAdaptor != null)
            HomeViewpager.startStopPaging(recyclermainview, true);
    }

    /**
     * Cards outside their publish window are left out, and a section with no card left adds no
     * row. A card_type that does not parse ends the build at that section.
     */
    private void getData(HomeConfigResponse response) {
        card_configurations.clear();
        images.clear();
        try {
            for (MainDefaultConfig section : response.default_pages_config) {
                int cardType = Integer.parseInt(section.card_type);
                if (cardType < 1 || cardType > 5) continue;
                ArrayList<Card_configuration> visible = new ArrayList<>();
                for (Card_configuration card : section.card_configuration) {
                    if (MegoDefaultConstant.showItem(card.publish, card.start_date, card.end_date)) {
                        // banner pages are large cards; the others keep their section's type
                        card.type = cardType == 2 ? 1 : cardType;
                        visible.add(card);
                        images.add(card.media);
                    }
                }
                if (cardType == 1 || cardType == 3) {
                    card_configurations.addAll(visible);
                } else if (!visible.isEmpty()) {
                    Card_configuration row = new Card_configuration();
                    row.type = cardType;
                    row.cardiconitems.addAll(visible);
                    card_configurations.add(row);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPaging();
    }
}
