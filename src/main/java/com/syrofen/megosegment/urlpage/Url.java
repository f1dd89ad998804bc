package com.syrofen.megosegment.urlpage;

import java.util.ArrayList;

/**
 * A url page segment's reply.
 */
public class Url {
	public String title;
	public ArrayList<ElementMyurl> elements;
}
