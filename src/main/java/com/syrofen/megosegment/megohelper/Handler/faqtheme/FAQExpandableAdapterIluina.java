package com.syrofen.megosegment.megohelper.Handler.faqtheme;

import android.content.Context;

import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;

import java.util.ArrayList;

/**
 * This theme's FAQ list is the Maxim one; the theme colour is the help desk's.
 */
public class FAQExpandableAdapterIluina extends FAQExpandableAdapterMaxim {

	public FAQExpandableAdapterIluina(Context context, ArrayList<FAQData> faqDataList, String colour) {
		super(context, faqDataList);
	}
}
