package com.syrofen.megoeventbuilder.bean;

/**
 * An earned-reward message; displayType is "prompt", "toast" or "none".
 */
public class SuccessMsg {

	public String msg;
	public String creadits;
	public String displayType;
	public String displayHeader;
}
