package com.syrofen.megoeventbuilder.bean;

/**
 * Result of a reward event: the credits earned and whether it succeeded.
 */
public interface IsucessListener {

	void onResponse(String credits, boolean status);
}
