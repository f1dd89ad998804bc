package com.syrofen.megosegment.urlpage;

import android.content.Context;

import java.util.ArrayList;

/**
 * Joins the links of a url page into one row; a page of a single link is shown as it is (null).
 */
public class UrlPageSegmentLoader {

	public UrlPageSegmentLoader(Context context, int themeId) {
	}

	public ElementMyurl getSegmentData(ArrayList<ElementMyurl> elements) {
		if (elements == null)
			return null;
		for (ElementMyurl element : elements)
			element.viewtype = 12;
		if (elements.size() < 2)
			return null;
		ElementMyurl all = new ElementMyurl();
		all.viewtype = 12;
		all.links = elements;
		return all;
	}
}
