/*
 * Called with no data when a module's work completes.
 */
package com.syrofen.megouser.sdkinterfaces;


public interface IModuleCallback {
	void onComplete();
}
