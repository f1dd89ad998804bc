package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderThemeLeo1.
 */
public class PageBuilderAddFragment1Leo3 extends PageBuilderThemeLeo1 {

    public PageBuilderAddFragment1Leo3(Context context, Datum datum) {
        super(context, datum);
    }
}
