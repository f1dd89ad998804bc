package com.syrofen.megopublish.filter;

/**
 * A filter tag's title as listed.
 */
public class CategoryListBean {

    public String titleList;
}
