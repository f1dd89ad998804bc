/*
 * Gson target for a product list reply: a message string plus a list of HomeRecentData entries.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

public class Homepopularproduct {
    public String msg ;
    public ArrayList<HomeRecentData> data ;
}
