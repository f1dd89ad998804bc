/*
 * Gson target for one home page card: text, media, deeplink and a publishing window, with optional
 * filters, a nested card and child cards.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;
import java.util.List;

public class Card_configuration {

    public Card_configuration(){
        // Gson uses this no-arg constructor, so when the JSON has no cardiconitems the list stays
        // empty instead of null.
        cardiconitems = new ArrayList<>();

    }

    public String title ;
    public String sub_title ;
    public String description ;
    public String p_type ;
    public int type ;
    public String media ;
    public String deeplink ;
    public String publish ;
    public String start_date ;
    public String end_date ;
    public String start_timestamp ;
    public String end_timestamp ;
    public ArrayList<HomeFilter> filter ;
    public Card_configuration card_configuration ;
    public List<Card_configuration> cardiconitems ;
}
