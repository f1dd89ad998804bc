package com.fenririx.app.blogutil;

/**
 * Values shared by the blog screens while the app runs.
 */
public class BlogConstants {

    /** Email of the signed-in user, as the social calls name the user; "NA" until known. */
    public static String DEMO_SOCIAL_USER = "NA";

    /** Id of the (last) tab of type Category, where new posts are filed; "NA" until the tabs arrive. */
    public static String TAB_ID_CATEGORY_UPLOAD = "NA";
}
