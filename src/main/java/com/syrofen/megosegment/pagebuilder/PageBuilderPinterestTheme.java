package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderAddNewTheme.
 */
public class PageBuilderPinterestTheme extends PageBuilderAddNewTheme {

    public PageBuilderPinterestTheme(Context context, Datum datum) {
        super(context, datum);
    }
}
