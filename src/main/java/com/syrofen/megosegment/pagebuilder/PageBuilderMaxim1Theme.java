package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

/**
 * This theme's page is the one of PageBuilderAddMaxim.
 */
public class PageBuilderMaxim1Theme extends PageBuilderAddMaxim {

    public PageBuilderMaxim1Theme(Context context, Datum datum) {
        super(context, datum);
    }
}
