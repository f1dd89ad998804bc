package com.syrofen.megopublish.filter;

/**
 * One value of a filter tag and whether it is checked.
 */
public class SubCategoryBean {

    public String subCategoryName;

    public boolean subCategoryCheck;
}
