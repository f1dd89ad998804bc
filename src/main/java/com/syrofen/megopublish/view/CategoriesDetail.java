package com.syrofen.megopublish.view;

/**
 * A category of a box, by its box id and title.
 */
public class CategoriesDetail {

    public String box_id;

    public String title;
}
