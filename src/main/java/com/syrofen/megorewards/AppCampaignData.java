/*
 * Holds one promoted-app campaign as Gson reads it from JSON, and carries it between Android
 * components as a Parcelable. Gson fills the private fields through the @SerializedName keys, and
 * when Gson is set to require @Expose, only annotated fields take part. The Parcel constructor,
 * readFromParcel and writeToParcel all walk the seventeen fields in the same order, so a field
 * that is added or moved must change in all three at once. Some getters reshape raw values: the
 * download URL is URL-decoded and the loading-page flag becomes the string "true" or "false".
 */
package com.syrofen.megorewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import syrofen.crosspromotion.beans.AppListData;
import syrofen.crosspromotion.beans.LandingPage;

public final class AppCampaignData implements AppListData,Parcelable{

	@Expose
	@SerializedName("campaigntype")
	private String campaigntype;
	@Expose
	@SerializedName("cid")
	private String cid;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("box_id")
	private String boxId;
	@Expose
	@SerializedName("subtitle")
	private String subtitle;
	@Expose
	@SerializedName("imageurl")
	private String imageurl;
	@Expose
	@SerializedName("mediacontent")
	private String mediacontent;
	@Expose
	@SerializedName("contenttype")
	private String contenttype;
	@Expose
	@SerializedName("creditpoint")
	private String creditpoint;
	@Expose
	@SerializedName("sharedesc")
	private String sharedesc;
	@Expose
	@SerializedName("actiontype")
	private String actiontype;
	@Expose
	@SerializedName("header")
	private String header;
	@Expose
	@SerializedName("downloadurl")
	private String downloadurl;
	/**
	 * Raw flag as it arrives in JSON; callers see it only through getEnabledLoadingPage.
	 */
	@Expose
	@SerializedName("enabled_loading_page")
	private String enabledLoadingPage;
	/**
	 * Nested JSON object that Gson maps to a LandingPage; it travels in the parcel as a nested
	 * Parcelable.
	 */
	@Expose
	@SerializedName("loading_page_template")
	private LandingPage loadingPageTemplate;
	@Expose
	@SerializedName("pkgid")
	private String pkgid;

	
	@Expose
	@SerializedName("deeplinkurl")
	private String deeplinkurl;
	

	/**
	 * Uses pkgid as the text form, so this returns null when pkgid is unset.
	 */
	@Override
	public String toString() {
		return pkgid;
	}
	/**
	 * No-argument constructor that Gson can use; every field stays null until it is filled.
	 */
	public AppCampaignData() {
	}
	/**
	 * Reads the fields in exactly the order writeToParcel writes them. The LandingPage class
	 * loader lets the nested object be rebuilt.
	 */
	public AppCampaignData(Parcel in) 
	{
		this.campaigntype = in.readString();
		this.cid = in.readString();
		this.title = in.readString();
		this.boxId = in.readString();
		this.subtitle = in.readString();
		this.imageurl = in.readString();
		this.mediacontent = in.readString();
		this.contenttype = in.readString();
		this.creditpoint = in.readString();
		this.sharedesc = in.readString();
		this.actiontype = in.readString();
		this.header = in.readString();
		this.downloadurl = in.readString();
		this.enabledLoadingPage = in.readString();
		this.loadingPageTemplate = in.readParcelable(LandingPage.class.getClassLoader());
		this.pkgid = in.readString();
		this.deeplinkurl = in.readString();

	}
	
	
	protected String getDeeplinkurl() {
		return deeplinkurl;
	}
	public String getpkgid() {
		return pkgid;
	}
	public String getSharedesc() {
		return sharedesc;
	}
	public String getActiontype() {
		return actiontype;
	}
	public String getHeader() {
		return header;
	}
	/**
	 * Decodes the stored value as UTF-8 form encoding, so "a%3Db+c" becomes "a=b c". On
	 * UnsupportedEncodingException the stack trace is printed and null is returned.
	 */
	public String getDownloadurl() 
	{


		 String sUrl= null;
		try {
			sUrl = URLDecoder.decode(downloadurl,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return  sUrl;	
	}
	/**
	 * Maps "1" to "true" and every other value to "false", null included, because equalsIgnoreCase
	 * gives false for a null argument; for example "0" or "yes" both give "false".
	 */
	public String getEnabledLoadingPage() 
	{
		if("1".equalsIgnoreCase(enabledLoadingPage))	
		{
			return "true";
		}else
		{
			return "false";
		}
	}
	public LandingPage getLoadingPageTemplate() {
		return loadingPageTemplate;
	}
	public String getCampaigntype() {
		return campaigntype;
	}
	public String getCid() {
		return cid;
	}
	public String getTitle() {
		return title;
	}
	protected String getBoxId() {
		return boxId;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public String getImageurl() {
		return imageurl;
	}
	protected String getMediacontent() {
		return mediacontent;
	}
	public String getContenttype() {
		return contenttype;
	}
	public String getCreditpoint() {
		return creditpoint;
	}

	/**
	 * Required by the Parcelable contract; Android rebuilds instances through the Parcel
	 * constructor and uses newArray to make typed arrays.
	 */
	public static final Parcelable.Creator<AppCampaignData> CREATOR = new Parcelable.Creator<AppCampaignData>() 
			{
		public AppCampaignData createFromParcel(Parcel in) 
		{
			return new AppCampaignData(in);
		}

		public AppCampaignData[] newArray(int size) 
		{
			return new AppCampaignData[size];
		}
			};

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	public int describeContents() 
	{
		return 0;
	}


	/**
	 * arg1 holds the Parcelable write flags and is passed on to the nested LandingPage. The order
	 * of writes here fixes the order both readers must follow.
	 */
	public void writeToParcel(Parcel parcel, int arg1)
	{
		parcel.writeString(this.campaigntype);
		parcel.writeString(this.cid);
		parcel.writeString(this.title);
		parcel.writeString(this.boxId);
		parcel.writeString(this.subtitle);
		parcel.writeString(this.imageurl);
		parcel.writeString(this.mediacontent);
		parcel.writeString(this.contenttype);
		parcel.writeString(this.creditpoint);
		parcel.writeString(this.sharedesc);
		parcel.writeString(this.actiontype);
		parcel.writeString(this.header);
		parcel.writeString(this.downloadurl);
		parcel.writeString(this.enabledLoadingPage);
		parcel.writeParcelable(this.loadingPageTemplate, arg1);
		parcel.writeString(this.pkgid);
		parcel.writeString(this.deeplinkurl);

	}

	/**
	 * Refills an existing object from a parcel in the same order as the Parcel constructor,
	 * overwriting every field.
	 */
	public void readFromParcel(Parcel parcel) 
	{
		this.campaigntype = parcel.readString();
		this.cid = parcel.readString();
		this.title = parcel.readString();
		this.boxId = parcel.readString();
		this.subtitle = parcel.readString();
		this.imageurl = parcel.readString();
		this.mediacontent = parcel.readString();
		this.contenttype = parcel.readString();
		this.creditpoint = parcel.readString();
		this.sharedesc = parcel.readString();
		this.actiontype = parcel.readString();
		this.header = parcel.readString();
		this.downloadurl = parcel.readString();
		this.enabledLoadingPage = parcel.readString();
		this.loadingPageTemplate = parcel.readParcelable(LandingPage.class.getClassLoader());
		this.pkgid = parcel.readString();
		this.deeplinkurl = parcel.readString();


	}
}
