/*
 * Holds one timeline photo's image file path and date, serializable for intent extras.
 */
package com.talriza.timeline.adaptor;

import java.io.Serializable;

public class TimeLineModel implements Serializable {

    public String imagePath;
    public String date;

    public TimeLineModel() {
    }


}
