/*
 * Builds one page per card. Each page loads the card's media through Utility.makeImageRequest,
 * with a placeholder image view, and on a tap passes the card's deeplink, title, context and
 * filter to Utility.callDeeplink. The page view itself serves as the page key, and
 * isViewFromObject and destroyItem depend on this.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.List;

import mig.mebase.handler.R;

/**
 * Banner pages: one image page per card, which opens the card's deeplink with its filters when
 * tapped, as the Houzz home page's large, small and icon cards do (the form that knows homepage:).
 */
public class CustemPagerAdaptor extends PagerAdapter {
    private final Context mContext;
    private final List<Card_configuration> cards;

    public CustemPagerAdaptor(Context context, List<Card_configuration> cards) {
        this.mContext = context;
        // The list is kept as given, and getCount reads its size each time. A change to the list
        // still needs notifyDataSetChanged for the pager to see it.
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Card_configuration card = cards.get(position);
        // The page is inflated without being attached, because the adapter adds it to the
        // container itself below.
        View page = LayoutInflater.from(mContext).inflate(R.layout.megobase_itemdetails_pager, container, false);
        ImageView content_image = (ImageView) page.findViewById(R.id.content_image);
        ImageView default_img = (ImageView) page.findViewById(R.id.default_img);
        Utility.makeImageRequest(default_img, content_image, card.media, mContext.getApplicationContext());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final card captured here keeps each page's tap tied to the card at its own
                // position.
                Utility.callDeeplink(card.deeplink, card.title, mContext, card.filter);
            }
        });
        // PagerAdapter expects instantiateItem to add the page. The view returned here is the key
        // that the pager later passes back.
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
