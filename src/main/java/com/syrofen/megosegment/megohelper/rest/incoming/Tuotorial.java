package com.syrofen.megosegment.megohelper.rest.incoming;

import java.util.ArrayList;

/**
 * The tutorial: its pages, each an image and a text.
 */
public class Tuotorial {
	public String isuserconnect;
	public ArrayList<TutorialPage> tutorial_obj_data;

	public static class TutorialPage {
		public String image;
		public String text;
	}
}
