/*
 * One section of the default pages config: its card_type, a recent_title and the cards it holds.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

public class MainDefaultConfig {
    public String card_type ;
    public String recent_title ;
    public ArrayList<Card_configuration> card_configuration ;
}
