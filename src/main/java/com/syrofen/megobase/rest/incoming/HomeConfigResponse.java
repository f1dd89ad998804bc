/*
 * Gson target for the default pages reply: a list of MainDefaultConfig sections.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

public class HomeConfigResponse {
    public ArrayList<MainDefaultConfig> default_pages_config ;
}
