/*
 * Callback for a vendor authorisation result: success with a status and key, or failure.
 */
package com.syrofen.megoauth;

public interface IVendorAuthSucess {

	public void onDone(String type,String status,String key);
	public void onError(String type);	
}
