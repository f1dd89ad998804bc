/*
 * Holds a version code, kept as a string, and a message.
 */
package com.syrofen.rest.outgoing;

public class GetLocalVersionResponse 
{
	public String versionCode;
	public String msg;

}
