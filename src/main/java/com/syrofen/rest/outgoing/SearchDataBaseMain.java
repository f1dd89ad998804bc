package com.syrofen.rest.outgoing;

import java.util.ArrayList;

/**
 * Reply to a suggestion request.
 */
public class SearchDataBaseMain {

	public ArrayList<SearchDataBase> data;
}
