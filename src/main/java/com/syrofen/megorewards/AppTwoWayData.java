/*
 * Holds one campaign entry that Gson fills from JSON, and carries it between Android components
 * through a Parcel. Only fields marked @Expose map to the JSON keys in their @SerializedName. The
 * Parcel constructor, readFromParcel and writeToParcel all handle the seventeen fields in one
 * fixed order, with the landing-page template as a nested Parcelable in fifteenth place. If one of
 * the three changes order and the others do not, every later field is read into the wrong slot.
 * Most getters return raw strings, but the download URL is URL-decoded and the loading-page flag
 * becomes "true" or "false".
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

@SuppressWarnings({ "unchecked", "rawtypes" })
public class AppTwoWayData implements AppListData  ,Parcelable
{
	@Expose
	@SerializedName("campaigntype")
	private String campaigntype ;
	
	@Expose
	@SerializedName("cid")
	private String cid;
	
	@Expose
	@SerializedName("title")
	private String title ;
	
	@Expose
	@SerializedName("box_id")
	private String boxId ;
	
	@Expose
	@SerializedName("subtitle")
	private String subtitle ;
	
	@Expose
	@SerializedName("imageurl")
	private String imageurl ;
	
	@Expose
	@SerializedName("mediacontent")
	private String mediacontent ;
	
	@Expose
	@SerializedName("contenttype")
	private String contenttype ;
	
	@Expose
	@SerializedName("creditpoint")
	private String creditpoint ;
	
	@Expose
	@SerializedName("sharedesc")
	private String sharedesc ;
	
	@Expose
	@SerializedName("actiontype")
	private String actiontype ;
	
	@Expose
	@SerializedName("header")
	private String header ;
	
	@Expose
	@SerializedName("downloadurl")
	private String downloadurl ;
	
	@Expose
	@SerializedName("enabled_loading_page")
	private String enabledLoadingPage ;
	
	// This is the only field that is not a String, so it is parcelled with writeParcelable and
	// readParcelable rather than as a string.
	@Expose
	@SerializedName("loading_page_template")
	private LandingPage loadingPageTemplate ;
	
	@Expose
	@SerializedName("pkgid")
	private String pkgid ;
	
	@Expose
	@SerializedName("deeplinkurl")
	private String deeplinkurl ;
	
	// Left empty so Gson can create the object and then set the fields directly.
	public AppTwoWayData()
	{
	}
	/**
	 * Reading From the Parcels
	 * @param in
	 */
	public AppTwoWayData(Parcel in) 
	{
		campaigntype=in.readString();
		cid=in.readString();
		title=in.readString();
		boxId=in.readString();
		subtitle=in.readString();
		imageurl=in.readString();
		mediacontent=in.readString();
		contenttype=in.readString();
		creditpoint=in.readString();
		sharedesc=in.readString();
		actiontype=in.readString();
		header=in.readString();
		downloadurl=in.readString();
		enabledLoadingPage=in.readString();
		// LandingPage's class loader is needed to rebuild the nested Parcelable. A null template
		// written by writeParcelable reads back as null.
		loadingPageTemplate=in.readParcelable(LandingPage.class.getClassLoader());
		pkgid=in.readString();
		deeplinkurl=in.readString();
		
	}
	@Override
	public String toString() 
	{
		// Anything that turns this object into text shows the package id, or "null" if the JSON
		// had no pkgid.
		return pkgid;
	}
	protected String getDeeplinkurl()
	{
		return deeplinkurl;
	}
	public String getpkgid()
	{
		return this.pkgid;
	}
	
	public String getSharedesc()
	{
		return this.sharedesc;
	}
	public String getActiontype()
	{
		return this.actiontype;
	}
	public String getHeader()
	{
		return header;
	}
	public String getDownloadurl()
	{
		try {
			// Percent-escapes are decoded and '+' becomes a space, so "details%3Fid%3Dcom.example"
			// comes back as "details?id=com.example". If UTF-8 is reported as unsupported, the
			// catch block falls through and the method returns null.
			return URLDecoder.decode(downloadurl,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	public String getEnabledLoadingPage()
	{
		// Only "1" gives "true". Any other value gives "false", including null, because
		// equalsIgnoreCase is called on the literal.
		return "1".equalsIgnoreCase(enabledLoadingPage)?"true":"false";
	}
	public LandingPage getLoadingPageTemplate()
	{
		return loadingPageTemplate;
	}
	public String getCampaigntype()
	{
		return campaigntype;
	}
	public String getCid() 
	{
		return cid;
	}
	public String getTitle()
	{
		return title;
	}
	protected String getBoxId()
	{
		return boxId;
	}
	public String getSubtitle()
	{
		return subtitle;
	}
	public String getImageurl()
	{
		return imageurl;
	}
	protected String getMediacontent()
	{
		return mediacontent;
	}
	public String getContenttype()
	{
		return contenttype;
	}
	public String getCreditpoint()
	{
		return creditpoint;
	}
	@Override
	public int describeContents() 
	{
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeString(campaigntype);
		dest.writeString(cid);
		dest.writeString(title);
		dest.writeString(boxId);
		dest.writeString(subtitle);
		dest.writeString(imageurl);
		dest.writeString(mediacontent);
		dest.writeString(contenttype);
		dest.writeString(creditpoint);
		dest.writeString(sharedesc);
		dest.writeString(actiontype);
		dest.writeString(header);
		dest.writeString(downloadurl);
		dest.writeString(enabledLoadingPage);
		// The write flags are passed on so the nested template is written under the same rules as
		// the outer object.
		dest.writeParcelable(loadingPageTemplate, flags);
		dest.writeString(pkgid);
		dest.writeString(deeplinkurl);
	}
	// Same sequence as the Parcel constructor, but it overwrites the fields of an existing
	// instance instead of building a new one.
	public void readFromParcel(Parcel in) 
	{
		campaigntype=in.readString();
		cid=in.readString();
		title=in.readString();
		boxId=in.readString();
		subtitle=in.readString();
		imageurl=in.readString();
		mediacontent=in.readString();
		contenttype=in.readString();
		creditpoint=in.readString();
		sharedesc=in.readString();
		actiontype=in.readString();
		header=in.readString();
		downloadurl=in.readString();
		enabledLoadingPage=in.readString();
		loadingPageTemplate=in.readParcelable(LandingPage.class.getClassLoader());
		pkgid=in.readString();
		deeplinkurl=in.readString();
		
	}
	// Android uses this to rebuild instances and arrays from a Parcel. Each instance is built by
	// the Parcel constructor.
	public static final Parcelable.Creator<AppTwoWayData> CREATOR = new Parcelable.Creator<AppTwoWayData>() 
	{
		public AppTwoWayData createFromParcel(Parcel in) 
		{
			return new AppTwoWayData(in);
		}
		public AppTwoWayData[] newArray(int size) {
			return new AppTwoWayData[size];
		}
	};
}
