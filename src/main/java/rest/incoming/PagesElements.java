package rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a pages reply: a page's title, or an event's name, and its HTML description.
 */
public class PagesElements {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("eventname")
    @Expose
    public String eventname;
    @SerializedName("description")
    @Expose
    public String description;
}
