package com.fenririx.app.blogutil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag cloud's container: the catalogue's flow layout, laid out again once its rows are filled.
 */
public class FlowLayout extends com.syrofen.megopublish.util.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the children out again, each row filled left to right before the next begins. */
    public void relayoutToCompressAndAlign() {
        requestLayout();
        invalidate();
    }
}
