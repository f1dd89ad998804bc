package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderTheme6blue.
 */
public class PageBuilderThemeTrulia extends PageBuilderTheme6blue {

    public PageBuilderThemeTrulia(Context context, Datum datum) {
        super(context, datum);
    }
}
