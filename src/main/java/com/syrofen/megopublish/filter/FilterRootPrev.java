package com.syrofen.megopublish.filter;

import java.util.ArrayList;

/**
 * The values checked when a filter was last applied, saved under "filter_prev_data".
 */
public class FilterRootPrev {

    public ArrayList<SubCategoryBean_main> subCategoryList_main = new ArrayList<>();
}
