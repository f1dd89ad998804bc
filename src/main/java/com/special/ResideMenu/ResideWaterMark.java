package com.special.ResideMenu;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The reside menu's footer, which the watermark fills.
 */
public class ResideWaterMark extends LinearLayout {

    public ResideWaterMark(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
