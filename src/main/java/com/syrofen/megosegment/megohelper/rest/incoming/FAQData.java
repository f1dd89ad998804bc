package com.syrofen.megosegment.megohelper.rest.incoming;

import java.util.ArrayList;

/**
 * A group of the FAQ: its title and its questions.
 */
public class FAQData {
	public String header_title;
	public ArrayList<QuestionFAQ> mWords;
}
