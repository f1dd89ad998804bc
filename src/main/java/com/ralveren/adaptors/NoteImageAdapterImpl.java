/*
 * Adapts a list of AnatomyItem to the zone-map NoteImageAdapter. The list's size and order define
 * the pins, and each item's point gives its place on the image. getView builds a new label view
 * for a pin on every call.
 */
package com.ralveren.adaptors;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishSDK;
import com.zechassault.zonemap.adapter.NoteImageAdapter;

import java.util.List;

/**
 * Pins each body part's name on the anatomy image, in the theme colour. Tapping a name opens the
 * catalogue's search for that body part's exercises.
 */
public class NoteImageAdapterImpl extends NoteImageAdapter<AnatomyItem> {

    private List<AnatomyItem> items;
    private Activity activity;

    public NoteImageAdapterImpl(List<AnatomyItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AnatomyItem getItemAtPosition(int position) {
        return items.get(position);
    }

    @Override
    public PointF getItemCoordinates(AnatomyItem item) {
        // The point is returned as stored, as fractions of the image's width and height.
        return item.point;
    }

    @Override
    public View getView(ViewGroup parent, AnatomyItem item) {
        TextView label = new TextView(activity);
        label.setText(item.name);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(12, 6, 12, 6);
        // The theme colour is read from preferences each time a label is built; Color.parseColor
        // throws on a string it can't parse.
        label.setBackgroundColor(Color.parseColor(new AuthorisedPreference(activity).getThemeColor()));
        // A null icon leaves the label as text only.
        label.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        return label;
    }

    @Override
    public void onItemClick(AnatomyItem item) {
        // Passes the item's boxId and name, with the fixed value "Products", to the search.
        MegoPublishSDK.callSearchItem(activity, item.boxId, item.name, "Products");
    }
}
