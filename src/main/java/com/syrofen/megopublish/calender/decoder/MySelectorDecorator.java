/*
 * Gives every calendar day the same selection background, which is loaded once from the calender
 * selector drawable resource. shouldDecorate accepts every day, so decorate applies it everywhere.
 */
package com.syrofen.megopublish.calender.decoder;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.syrofen.megopublish.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class MySelectorDecorator implements DayViewDecorator 
{


	private final Drawable   drawable_2;

	public MySelectorDecorator(Activity context) 
	{

		// Resolved once here, so all days share this single Drawable instance.
		drawable_2 = context.getResources().getDrawable(R.drawable.megopublish_calender_selector);
	}

	@Override
	public void decorate(DayViewFacade view) 
	{
		view.setSelectionDrawable(drawable_2);
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) 
	{
		return true;
	}



}
