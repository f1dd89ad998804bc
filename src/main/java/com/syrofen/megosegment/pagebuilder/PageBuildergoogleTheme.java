package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderAddNewTheme.
 */
public class PageBuildergoogleTheme extends PageBuilderAddNewTheme {

    public PageBuildergoogleTheme(Context context, Datum datum) {
        super(context, datum);
    }
}
