/*
 * One product entry as parsed from JSON: title, subtitle, image URL, deeplink, type and
 * product_cubeid.
 */
package com.syrofen.megobase.rest.incoming;

public class HomeRecentData
{
    public String imageurl ;
    public String subtitle ;
    public String title ;
    public String deeplink ;
    public String type ;
    public String product_cubeid ;
}
