/*
 * Plain holder for a rating list reply: an authentication value, rating strings and a message.
 */
package com.syrofen.rest.outgoing;

import java.util.ArrayList;

public class GetAllRatingResponse 
{
	public String authentication;
	public ArrayList<String> rating;
	public String msg;

}
