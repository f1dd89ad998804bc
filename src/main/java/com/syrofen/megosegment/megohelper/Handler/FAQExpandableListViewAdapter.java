package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;

import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQExpandableAdapterMaxim;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;

import java.util.ArrayList;

/**
 * The FAQ list of the Houzz, Pinterest and theme-five pages: the Maxim FAQ list.
 */
public class FAQExpandableListViewAdapter extends FAQExpandableAdapterMaxim {

	public FAQExpandableListViewAdapter(Context context, ArrayList<FAQData> faqDataList) {
		super(context, faqDataList);
	}
}
