package rest;

/**
 * The stored click count of one screen code: an ad of kind adtype shows on every clicks-th click.
 */
public class AdTypeBean {

    public String cubeid;

    public String adtype;

    public int clicks;

    public int user_click;
}
