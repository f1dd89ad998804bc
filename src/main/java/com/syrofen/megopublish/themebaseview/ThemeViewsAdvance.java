/*
 * Declares views for a theme that are set up with a context, an adaptor holder, main-view data and
 * a width and height, then return a view for each position.
 */
package com.syrofen.megopublish.themebaseview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.theme.bean.MecomMainView;

public interface ThemeViewsAdvance {

	public void initialize(
			Context context,
			ThemeAdaptorAdvance.Type_Theme_holder holder,
			MecomMainView mainView,
			int width,
			int height);

	public View getView(
			ViewGroup parent,
			int position);
}
