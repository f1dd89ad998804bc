/*
 * Clips the image to an oval that fills the view's bounds, which makes a circle when the view is
 * square. CENTER_CROP fills those bounds, so no empty edges show inside the oval. The outline is
 * computed from the view's current width and height.
 */
package com.special.ResideMenu.utlitu;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle (the user's picture in the menu header).
 */
public class RoundedImageViewResideMenu extends ImageView {

    public RoundedImageViewResideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }
}
