package com.syrofen.megowallet.slave.activity.cartaddress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.syrofen.megowallet.slave.utillity.MeCartUtill;

/**
 * Colours the address screen's buttons in the theme colour.
 */
public class AddressConstant {

    /**
     * A shape background takes the colour as its fill; any other background is replaced by it.
     */
    public static void setDrawableColor(View view, String color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(Color.parseColor(color));
        } else {
            view.setBackgroundColor(Color.parseColor(color));
        }
    }

    public static void setSelectorDrawable(View view, String color, Context context) {
        MeCartUtill.setSelectorDrawable(view, color, context);
    }
}
