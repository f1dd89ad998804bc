package com.fenririx.app.megoblogs.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One custom field of a blog. fieldType: 1 audio, 2 video, 3 image, 4 document, 5 tabs, 6 text,
 * 7 dropdown, 8 radio; fieldTypeName names the same type ("image", "text", "video" …).
 */
public class BlogField {

    @Expose
    @SerializedName("fieldType")
    public String fieldType;

    @Expose
    @SerializedName("fieldTypeName")
    public String fieldTypeName;

    @Expose
    @SerializedName("fieldName")
    public String fieldName;

    @Expose
    @SerializedName("fieldValue")
    public List<String> fieldValue;

    @Expose
    @SerializedName("format")
    public String format;

    @Expose
    @SerializedName("tabs")
    public List<BlogTab> tabs;
}
