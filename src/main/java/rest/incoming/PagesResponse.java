package rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the pages request: the screen title, its header image (image for events) and the
 * entries.
 */
public class PagesResponse {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("headerimage")
    @Expose
    public String headerimage;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("elements")
    @Expose
    public ArrayList<PagesElements> pagesElementsArrayList;
}
