package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderThemeLeo1.
 */
public class PageBuilderZomatoTheme extends PageBuilderThemeLeo1 {

    public PageBuilderZomatoTheme(Context context, Datum datum) {
        super(context, datum);
    }
}
