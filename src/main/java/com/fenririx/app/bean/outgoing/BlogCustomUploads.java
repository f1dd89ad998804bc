/*
 * One custom-field entry inside a blog request's customFields list; of its fields, only customId
 * is renamed, to the JSON key "customid".
 */
package com.fenririx.app.bean.outgoing;

import com.google.gson.annotations.SerializedName;

public class BlogCustomUploads {

    @SerializedName("customid")
    public String customId;
    @SerializedName("customImage")
    public String customImage;
    @SerializedName("customVideo")
    public String customVideo;
    @SerializedName("customText")
    public String customText;
}
