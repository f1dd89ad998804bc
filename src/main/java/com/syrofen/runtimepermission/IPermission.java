package com.syrofen.runtimepermission;

/**
 * Result of a RuntimePermission request.
 */
public interface IPermission {

	void onPermissionGranted(String[] permissions);

	void onPermissionDenied();
}
