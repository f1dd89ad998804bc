package com.syrofen.megopublish.filter;

import java.util.ArrayList;

/**
 * The values of one filter tag, under the tag's name.
 */
public class SubCategoryBean_main {

    public String headername;

    public ArrayList<SubCategoryBean> subCategoryListmain = new ArrayList<>();
}
