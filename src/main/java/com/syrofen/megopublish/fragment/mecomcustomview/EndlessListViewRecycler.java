/*
 * A RecyclerView that keeps its adapter typed as ThemeAdaptorAdvance along with an isLoading flag.
 * setAdapter(ThemeAdaptorAdvance) must come first, because addNewData appends MecomMainView items
 * through that stored adapter and then refreshes the whole list, clearing isLoading each time.
 * EndlessListener declares a page-numbered loadData callback.
 */
package com.syrofen.megopublish.fragment.mecomcustomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.theme.bean.MecomMainView;

import java.util.List;

public class EndlessListViewRecycler extends RecyclerView {

	private EndlessListener listener;
	private ThemeAdaptorAdvance adapter;
	private boolean isLoading;

	public EndlessListViewRecycler(Context context) {
		super(context);
	}

	public EndlessListViewRecycler(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EndlessListViewRecycler(Context context, AttributeSet attrs,
								   int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLoadingView(int layoutId) {
		LayoutInflater inflater = (LayoutInflater) super.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * This overload stores the typed adapter for addNewData and resets the loading flag.
	 */
	public void setAdapter(ThemeAdaptorAdvance adapter) {
		super.setAdapter(adapter);

		this.isLoading = false;
		this.adapter = adapter;
	}

	/**
	 * Throws NullPointerException if setAdapter(ThemeAdaptorAdvance) was never called, because
	 * adapter is still null.
	 */
	public void addNewData(List<MecomMainView> data) {
		this.isLoading = false;

		adapter.addData(data);
		adapter.notifyDataSetChanged();
		System.out.println("7862545 remove footer view isa here for listview");
	}

	public interface EndlessListener {
		void loadData(int page);
	}

	public EndlessListener setListener() {
		return listener;
	}

}
