/*
 * Receives the user's details once they are available.
 */
package com.syrofen.megouser.sdkinterfaces;


public interface IUserDetail {
	void onDone(UserDetails userDetails);
}
