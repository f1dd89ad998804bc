/*
 * Builds the view for one Custom record's list of fields by handing them to a CustomViewWrapper,
 * and reads video values from the same record. Each public call replaces the stored wrapper and
 * record. The bordered style is chosen when the record's format is "Table", or when the record or
 * its format is null. setParent must be called before getCustomFields, because the ScrollView is
 * only passed to the wrapper during that call.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Custom;

import java.util.ArrayList;

public class AddCustomField 
{

	private Context context;
	private Custom custom;
	private CustomViewWrapper customViewWrapper;
	private ScrollView mParentView;

	public AddCustomField(Context context)
	{
		this.context     = context;
	}

	public View getCustomFields(Custom custom)  
	{
		// "Table" matches in any letter case, and a missing format also selects the bordered
		// style. getView then reads custom.fields, so custom itself must not be null.
		if(custom!= null&& custom.format!=null)
			customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table"));
		else
			customViewWrapper = new CustomViewWrapper(context, true);

		if(mParentView != null)
		{
			customViewWrapper.setParent(mParentView);
		}

		this.custom = custom;
		return  getView();
	}

	public View getCustomFields(Custom custom,String imageurl,String boxid,String title)  
	{
		if(custom!= null && custom.format!=null)
			customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table"),imageurl,boxid,title);
		else
			customViewWrapper = new CustomViewWrapper(context, true,imageurl,boxid,title);

		if(mParentView != null)
		{
			customViewWrapper.setParent(mParentView);
		}

		this.custom = custom;
		return  getView();
	}


	public void setParent(ScrollView mParentView)  
	{

		this.mParentView = mParentView;
	}

	private View getView() 
	{
		// A fresh layout is inflated on every call with no parent, so the caller decides where the
		// returned view is attached.
		ViewGroup mainLayout   = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.megopublish_add_customfield, null);
		LinearLayout field_layout = (LinearLayout) mainLayout.findViewById(R.id.fieldmain_layout);
		field_layout.removeAllViews();
		// custom.fields must be non-null.
		customViewWrapper.addAllFields(custom.fields, field_layout);

		return mainLayout;
	}

	public Custom getCustom() 
	{
		return this.custom;
	}

	/**
	 * Returns the first value of the first video field whose format is not YouTube, or an empty
	 * string. The wrapper's extra strings are blank because no view is built here.
	 */
	public String getCustomFields_url(Custom custom)  
	{
		if(custom!= null && custom.format!=null)
			customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table"),"","","");
		else
			customViewWrapper = new CustomViewWrapper(context, true,"","","");

		this.custom = custom;
		String video_url = customViewWrapper.getVideoBoxid(custom.fields);

		return video_url;
	}

	public String getCustomFields_urlyoutube(Custom custom)  
	{
		if(custom!= null && custom.format!=null)
			customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table"),"","","");
		else
			customViewWrapper = new CustomViewWrapper(context, true,"","","");

		this.custom = custom;
		String video_url = customViewWrapper.getVideoBoxid2(custom.fields);

		return video_url;
	}
}
