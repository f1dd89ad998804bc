/*
 * Shows one banner page. The card arrives as JSON under the "back" argument and is parsed back
 * with Gson. Its media is then loaded into the page image, and theme id 11 selects an alternate
 * page layout. Tapping anywhere on the page opens the card's deeplink.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import mig.mebase.handler.R;

public class Theme8ItemMedia_PagerHomeZomato extends Fragment {
    private View view;
    private Card_configuration card_configuration;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        String img;

        // Requires arguments holding a "back" string of Card_configuration JSON, as built by
        // TruliaHomeAdaptor.initFragmentBundle; without arguments this line throws.
        card_configuration=new Gson().fromJson(getArguments().getString("back"),Card_configuration.class);
        img=card_configuration.media;

        // The theme id is turned into a string and compared with "11"; every other id gets the
        // default pager layout.
        if(String.valueOf(new AuthorisedPreference(getActivity()).getThemeId()).equals("11")){
            view = inflater.inflate(R.layout.megobase_itemdetails_pager_leofirst, container, false);
        }else {
            view = inflater.inflate(R.layout.megobase_itemdetails_pager, container, false);
        }
        ImageView content_image= (ImageView) view.findViewById(R.id.content_image);
        ImageView default_img= (ImageView) view.findViewById(R.id.default_img);
        Utility.makeImageRequest(default_img,content_image,img,getActivity().getApplicationContext());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is fetched at tap time, so the fragment must still be attached when
                // the page is tapped.
                Utility.callDeeplink(card_configuration.deeplink,card_configuration.title,getActivity());
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
