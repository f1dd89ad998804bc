package com.syrofen.megosegment.megohelper.rest.incoming;

import java.util.ArrayList;

/**
 * The FAQ: groups of questions with their answers.
 */
public class FAQ {
	public String isuserconnect;
	public ArrayList<FAQData> faqData;
}
