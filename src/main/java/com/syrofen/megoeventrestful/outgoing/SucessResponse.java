package com.syrofen.megoeventrestful.outgoing;

import com.syrofen.megoeventbuilder.bean.SuccessMsg;

import java.util.ArrayList;

/**
 * Reply to a processed event: the messages of the rewards earned.
 */
public class SucessResponse {

	public String status;
	public ArrayList<SuccessMsg> msg;
}
