/*
 * Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here. Login
 * signs in the Facebook account that the device holds (AccountManager type
 * "com.facebook.auth.login", profile in its user data: first_name, last_name, gender, age_min,
 * picture); with none, login reports a cancel.
 */
package com.facebook.internal;

import android.accounts.AccountManager;
import android.content.Context;
import android.net.Uri;

import com.facebook.AccessToken;

public final class ImageRequest {

	public interface Callback {
		void onCompleted(ImageResponse response);
	}

	private final Uri uri;
	final Callback callback;

	private ImageRequest(Builder builder) {
		this.uri = builder.uri;
		this.callback = builder.callback;
	}

	public Uri getImageUri() {
		return uri;
	}

	/** The signed-in account's picture (user data "picture"), at the size asked. */
	public static Uri getProfilePictureUri(String userId, int width, int height) {
		AccessToken token = AccessToken.getCurrentAccessToken();
		String picture = null;
		if (token != null && userId.equals(token.getUserId()))
			picture = AccountManager.get(com.facebook.FacebookSdkAccess.context()).getUserData(
					com.facebook.FacebookSdkAccess.account(token), "picture");
		return Uri.parse(picture == null ? "" : picture).buildUpon()
				.appendQueryParameter("width", String.valueOf(width))
				.appendQueryParameter("height", String.valueOf(height)).build();
	}

	public static final class Builder {
		private final Uri uri;
		private Callback callback;

		public Builder(Context context, Uri uri) {
			this.uri = uri;
		}

		public Builder setCallerTag(Object tag) {
			return this;
		}

		public Builder setCallback(Callback callback) {
			this.callback = callback;
			return this;
		}

		public ImageRequest build() {
			return new ImageRequest(this);
		}
	}
}
