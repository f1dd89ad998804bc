package com.syrofen.megosegment.megohelper.Handler.faqtheme;

import android.content.Context;

import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;

import java.util.ArrayList;

/**
 * This theme's FAQ list is the Maxim one.
 */
public class FAQExpandableAdapterNewtheme extends FAQExpandableAdapterMaxim {

	public FAQExpandableAdapterNewtheme(Context context, ArrayList<FAQData> faqDataList) {
		super(context, faqDataList);
	}
}
