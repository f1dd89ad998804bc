package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderAddNewTheme.
 */
public class PageBuilderAddFragment1 extends PageBuilderAddNewTheme {

    public PageBuilderAddFragment1(Context context, Datum datum) {
        super(context, datum);
    }
}
