/*
 * A RecyclerView adapter for the list of filter titles, drawing each FilteringTagChild's
 * filtername in one row. The row whose position equals selectedItem is drawn in the app style
 * colour with its arrow shown; all other rows are black with the arrow gone. Row clicks are
 * forwarded to an AdapterView.OnItemClickListener. Nothing in this class changes selectedItem, so
 * the highlight only moves when other code updates the field and the rows are rebound.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;

import java.util.List;

public class TitleListAdapterAdvance extends RecyclerView.Adapter<TitleListAdapterAdvance.TitleListHolder>{

	private Context titleContext;
	private List<FilteringTagChild> myTitleArrayList;
	private AdapterView.OnItemClickListener onItemClickListener;
	/**
	 * Position of the highlighted title; starting at 0 highlights the first row.
	 */
	int selectedItem=0;

	public TitleListAdapterAdvance(Context titleContext, 
			List<FilteringTagChild>myTitleArrayList)
	{
		this.titleContext = titleContext;
		this.myTitleArrayList = myTitleArrayList;

	}

	@Override
	public TitleListHolder onCreateViewHolder(ViewGroup parent,
											  int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_filter_title, parent, false);
		TitleListHolder holder = new TitleListHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(TitleListHolder holder, int position) {
		holder.titleTextView.setText(myTitleArrayList.get(position).filtername);
		// Colour is reset to black before the selection check because holders are reused, and a
		// row that was once highlighted would otherwise stay coloured.
		holder.titleTextView.setTextColor(titleContext.getResources().getColor(R.color.megopublish_black));
		// E.g. with selectedItem 2, row 2 gets the app colour and a visible arrow with the same
		// colour as background, while rows 0, 1 and 3 hide their arrow.
		if(selectedItem==position){
			holder.titleTextView.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
			holder.titleArrow.setVisibility(View.VISIBLE);
			holder.titleArrow.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
		}else{
			holder.titleArrow.setVisibility(View.GONE);
			holder.titleTextView.setTextColor(titleContext.getResources().getColor(R.color.megopublish_black));
		}

	}

	@Override
	public int getItemCount() {
		return (myTitleArrayList == null) ? 0: myTitleArrayList.size();
	}

	public class TitleListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public TextView titleTextView,titlecount;
		public ImageView titleArrow;

        public TitleListHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleFilter);
			titlecount = (TextView) itemView.findViewById(R.id.titlecount);
			titleArrow=(ImageView)itemView.findViewById(R.id.arrow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(TitleListHolder.this);

        }
    }
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;

	}


	/**
	 * A null AdapterView is passed because a RecyclerView is not one; the position comes from
	 * getAdapterPosition at click time.
	 */
	private void onItemHolderClick(TitleListHolder itemHolder) {

		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
		}
	}



	@Override
	public void onViewDetachedFromWindow(TitleListHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// Stops any running animation so a detached view is not recycled mid-animation.
		holder.itemView.clearAnimation();
	}


}
