/*
 * Highlights a single day with bold text at 1.4 times the normal size. The day is today when the
 * decorator is built, and setDate can replace it.
 */
package com.syrofen.megopublish.calender.decoder;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

public class OneDayDecorator implements DayViewDecorator
{

	private CalendarDay date;

	public OneDayDecorator()
	{
		// Read once at construction, so it stays on the same day even if the app keeps running
		// past midnight.
		date = CalendarDay.today();
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) 
	{
		return date != null && day.equals(date);
	}

	@Override
	public void decorate(DayViewFacade view) 
	{

		view.addSpan(new StyleSpan(Typeface.BOLD));
		view.addSpan(new RelativeSizeSpan(1.4f));
	}

	public void setDate(Date date) 
	{
		// Only days checked after this call are compared against the new date.
		this.date = CalendarDay.from(date);
	}
}
