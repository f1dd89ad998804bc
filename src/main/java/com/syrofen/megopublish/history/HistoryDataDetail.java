/*
 * Serializable holder of four strings; the download adapter shows its title and subtitle.
 */
package com.syrofen.megopublish.history;

import java.io.Serializable;

public class HistoryDataDetail implements Serializable {


    public String title;
    public String subtitle;
    public String path;
    public String boxid;
}
