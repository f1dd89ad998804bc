/*
 * Lays out one menu row horizontally and centred vertically: a 60-by-60 pixel icon from a drawable
 * resource, then the title in white text with 24 pixels of space before it. Padding and sizes are
 * raw pixel values, so they do not scale with screen density.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the reside menu: an icon and a title.
 */
public class ResideMenuItem extends LinearLayout {

    private final ImageView iv_icon;
    private final TextView tv_title;

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(30, 20, 30, 20);
        iv_icon = new ImageView(context);
        iv_icon.setImageResource(icon);
        addView(iv_icon, new LayoutParams(60, 60));
        tv_title = new TextView(context);
        tv_title.setText(title);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setPadding(24, 0, 0, 0);
        addView(tv_title);
    }
}
