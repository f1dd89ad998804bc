/*
 * Plain record of one saved exercise entry, mapped to and from JSON by Gson through the serialized
 * names below; SaveUserExercisePrompt fills title, box_id, duration, repeatition and restTime
 * before storing it.
 */
package com.syrofen.megopublish.view.Details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomUserData {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("box_id")
    @Expose
    public String box_id;
    @SerializedName("duration")
    @Expose
    public int duration;
    @SerializedName("restTime")
    @Expose
    public int restTime;
    @SerializedName("repeatition")
    @Expose
    public int repeatition;
    @SerializedName("day")
    @Expose
    public int day;
    @SerializedName("month")
    @Expose
    public int month;
    @SerializedName("year")
    @Expose
    public int year;

}
