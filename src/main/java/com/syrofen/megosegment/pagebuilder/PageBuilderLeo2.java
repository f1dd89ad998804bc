package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderThemeLeo1.
 */
public class PageBuilderLeo2 extends PageBuilderThemeLeo1 {

    public PageBuilderLeo2(Context context, Datum datum) {
        super(context, datum);
    }
}
