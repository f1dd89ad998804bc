/*
 * Marks a fixed set of calendar days with a small dot: shouldDecorate checks whether a day is in
 * the set, and decorate adds a radius-5 DotSpan in the given colour to each matching day.
 */
package com.syrofen.megopublish.calender.decoder;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator 
{

	private int color;
	private HashSet<CalendarDay> dates;

	public EventDecorator(int color, Collection<CalendarDay> dates) 
	{
		this.color = color;
		// Copied into a HashSet so later edits to the caller's collection don't change which days
		// are marked, and lookups use CalendarDay equality.
		this.dates = new HashSet<>(dates);
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) 
	{
		return dates.contains(day);
	}

	@Override
	public void decorate(DayViewFacade view) 
	{
		view.addSpan(new DotSpan(5, color));
	}
}
