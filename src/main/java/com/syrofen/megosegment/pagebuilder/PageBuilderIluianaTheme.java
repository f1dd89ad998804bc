package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderThemeLeo1.
 */
public class PageBuilderIluianaTheme extends PageBuilderThemeLeo1 {

    public PageBuilderIluianaTheme(Context context, Datum datum) {
        super(context, datum);
    }
}
