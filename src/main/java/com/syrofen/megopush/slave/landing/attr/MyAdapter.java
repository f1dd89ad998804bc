package com.syrofen.megopush.slave.landing.attr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;
import com.syrofen.megopush.slave.landing.MessageCenter;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter  {
	Context con;
	ArrayList<MessageCenter> dataobj ;
	ImageLoader imageLoader ;
	
	public MyAdapter(Context con, ArrayList<MessageCenter> dataobj) {
		this.dataobj = new ArrayList<MessageCenter>();
		this.dataobj.addAll(dataobj);
		this.con = con;
		imageLoader = new ImageLoader(this.con);

	}

	@Override
	public int getCount() { 
		return dataobj.size();
	}

	@Override
	public Object getItem(int position) {
		return dataobj.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(ArrayList<MessageCenter> list)
	{
		dataobj = list;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listviewitem, null);
			holder.header = (TextView) convertView.findViewById(R.id.icon_text);
			holder.subheader = (TextView) convertView.findViewById(R.id.icon_text1);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_image);
			holder.icon_new = (ImageView) convertView.findViewById(R.id.icon_new);
			holder.dateTime = (TextView) convertView.findViewById(R.id.icon_time);
			
            holder.icon_listitem = (RelativeLayout) convertView.findViewById(R.id.icon_listitem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageCenter row = null;
		
			row = dataobj.get(position);
			holder.header.setText(row.header);
			holder.subheader.setText(row.subHeader);
			
			int seconds = (int) (row.dateTime / 1000) % 60;
		    int minutes = (int) (row.dateTime / (60 * 1000) % 60);
		    int hours = (int) (row.dateTime / (60 * 60 * 1000));
		    if(hours>0){
		    	holder.dateTime.setText(hours+" hours ago");
		    }else if(hours<=0&&minutes>0){
		    	holder.dateTime.setText(minutes+" min ago");
		    }else if(hours<=0&&minutes<=0&&seconds>0){
		    	holder.dateTime.setText(seconds+" sec ago");
		    }
			
			
			if(row.readStatus==1){
				holder.icon_new.setVisibility(View.VISIBLE);
			}else{
				holder.icon_new.setVisibility(View.GONE);
			}
			
		
		imageLoader.DisplayImage(row.icon_url, con, holder.icon , "MEDIUM",R.drawable.app_icon);
		
		return convertView;
	}
	class ViewHolder {
		public TextView header;
		public TextView subheader;
		public RelativeLayout icon_listitem;
		public ImageView icon;
		public ImageView icon_new;
		public TextView dateTime;
	}
	
}
