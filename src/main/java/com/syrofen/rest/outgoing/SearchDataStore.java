package com.syrofen.rest.outgoing;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The user's recent searches, oldest first.
 */
public class SearchDataStore {

	public Queue<String> searchdata = new LinkedList<String>();
}
