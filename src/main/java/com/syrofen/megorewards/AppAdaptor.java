/*
 * Feeds a list of AppListData items to an Android list view and draws each row through one of six
 * theme renderers chosen by themeType. The constructor creates only the renderer for the current
 * themeType, and getView later picks a renderer with the same switch, so the two switches must
 * stay in step. Rows come from setList, which keeps the caller's list, or from setListdata, which
 * copies into a list the adapter owns and then refreshes the view.
 */
package com.syrofen.megorewards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import syrofen.crosspromotion.beans.AppListData;
import syrofen.crosspromotion.crosspromotionthemes.Theme1;
import syrofen.crosspromotion.crosspromotionthemes.Theme2;
import syrofen.crosspromotion.crosspromotionthemes.Theme3;
import syrofen.crosspromotion.crosspromotionthemes.Theme4;
import syrofen.crosspromotion.crosspromotionthemes.Theme5;
import syrofen.crosspromotion.crosspromotionthemes.Theme6;

public final class AppAdaptor extends BaseAdapter
{
	/**
	 * Null until setList or setListdata runs; getCount reports 0 rows while it is null.
	 */
	private List<AppListData> applist;
	/**
	 * The constructor reads this at its default of 0, so initThemes takes its default branch and
	 * creates only Theme1.
	 */
	private int themeType;
	private Theme1 theme1;
	private Theme2 theme2;
	private Theme3 theme3;
	private Theme4 theme4;
	private Theme5 theme5;
	private Theme6 theme6;
	private Context context;
	private String currencyUrl;
	
	public void setCurrencyUrl(String currencyUrl) {
		this.currencyUrl = currencyUrl;
	}

	protected AppAdaptor(Context context) 
	{
		this.context = context;
		initThemes(themeType);
	}

	

	/**
	 * Keeps the caller's list object itself and does not notify the view, so a later setListdata
	 * clears and refills that same caller-owned list.
	 */
	protected void setList(List<AppListData> applist)
	{
		this.applist = applist;
		System.out.println("got value is here 2 "+applist.size());
	}

	/**
	 * Reuses the existing list when there is one, else makes a new one, then copies the entries
	 * in. notifyDataSetChanged makes the view redraw, and an empty list leaves zero rows.
	 */
	protected void setListdata(List<? extends AppListData> list) 
	{
		if(this.applist != null)
		{
			this.applist.clear();
		}
		else
		{
			this.applist = new ArrayList<AppListData>();
		}
		this.applist.addAll(list);
		System.out.println("got value is here 1 "+this.applist.size());
		notifyDataSetChanged();
	}



	@Override
	public int getCount()
	{
		System.out.println("got value is here 44  "+(applist!=null?applist.size():0));

		return applist!=null?applist.size():0;
	}



	@Override
	public Object getItem(int position) {
		return position;
	}



	@Override
	public long getItemId(int position) {

		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		AppListData listData = applist.get(position);
		AppCampaignData campaignData = (AppCampaignData ) listData;
		if(listData instanceof AppCampaignData)
		{
			// Each case hands the recycled convertView and the campaign to the theme with that
			// number, and any number outside 1 to 6 falls back to Theme1.
			switch(themeType)
			{
			case 1:
				convertView=theme1.getViews(position, convertView, parent,campaignData);
				break;
			case 2:
				convertView=theme2.getViews(position, convertView, parent,campaignData);
				break;
			case 3:
				convertView=theme3.getViews(position, convertView, parent,campaignData);
				break;
			case 4:
				convertView=theme4.getViews(position, convertView, parent,campaignData);
				break;
			case 5:
				convertView=theme5.getViews(position, convertView, parent,campaignData);
				break;
			case 6:
				convertView=theme6.getViews(position, convertView, parent,campaignData);
				break;
			default:
				convertView=theme1.getViews(position, convertView, parent,campaignData);
				break;

			}

		}

		return convertView;
	}


	/**
	 * Builds only the one renderer that matches themeType and leaves the other five fields null.
	 */
	private void initThemes(int themeType) 
	{
		switch (themeType) 
		{
		case 1:
			theme1 = new Theme1(context);
			break;
		case 2:
			theme2 = new Theme2(context);break;

		case 3:
			theme3 = new Theme3(context);break;
		case 4:
			theme4 = new Theme4(context);break;

		case 5:
			theme5 = new Theme5(context);break;
		case 6:
			theme6 = new Theme6(context);break;

		default:
			theme1 = new Theme1(context);break;
		}
	}
}
