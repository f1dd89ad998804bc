/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image) once the user has chosen it for the app: the account
 * chooser that the resolution of SIGN_IN_REQUIRED opens grants the sign-in's token (TOKEN_TYPE,
 * kept in AccountManager). Until then connecting fails with SIGN_IN_REQUIRED, with no resolution
 * when the device holds no Google account.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
	public static final String ACCOUNT_TYPE = "com.google";
	/** The token that the user's choice of the account grants to the app's sign-in. */
	private static final String TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/plus.login";
	/** The account chooser's intent: it names the account (KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE) and "authTokenType". */
	private static final String ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.common.account.CHOOSE_ACCOUNT";

	public interface ConnectionCallbacks {
		void onConnected(android.os.Bundle bundle);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private Account account;
	private boolean connecting;

	private GoogleApiClient(Builder b) {
		context = b.context;
		callbacks = b.callbacks;
		failedListener = b.failedListener;
	}

	/** The device's Google account, or null. */
	public Account getAccount() {
		Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
		return accounts.length == 0 ? null : accounts[0];
	}

	public Context getContext() {
		return context;
	}

	/** The sign-in's token for the device's account, or null while the user has not chosen it. */
	public String getToken() {
		Account device = getAccount();
		return device == null ? null : AccountManager.get(context).peekAuthToken(device, TOKEN_TYPE);
	}

	/** Grants the sign-in to the device's account, as the user's choice on a sign-in screen does. */
	public void choose() {
		if (getAccount() != null && getToken() == null)
			AccountManager.get(context).setAuthToken(getAccount(), TOKEN_TYPE, Long.toHexString(System.nanoTime()));
	}

	/** Withdraws the choice: the next connection asks for the account again. */
	public void forget() {
		if (getToken() != null)
			AccountManager.get(context).invalidateAuthToken(ACCOUNT_TYPE, getToken());
	}

	public void connect() {
		if (account != null || connecting)
			return;
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				connecting = false;
				account = getToken() == null ? null : getAccount();
				if (account != null) {
					if (callbacks != null)
						callbacks.onConnected(null);
				} else if (failedListener != null) {
					failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, chooser()));
				}
			}
		});
	}

	/** The account chooser for the device's Google account, or null when it holds none. */
	private PendingIntent chooser() {
		Account device = getAccount();
		if (device == null)
			return null;
		Intent intent = new Intent(ACTION_CHOOSE_ACCOUNT).putExtra(AccountManager.KEY_ACCOUNT_NAME, device.name)
				.putExtra(AccountManager.KEY_ACCOUNT_TYPE, device.type).putExtra("authTokenType", TOKEN_TYPE);
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public void disconnect() {
		account = null;
	}

	public boolean isConnected() {
		return account != null;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public void stopAutoManage(FragmentActivity activity) {
	}

	public static final class Builder {
		private final Context context;
		private ConnectionCallbacks callbacks;
		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			this.failedListener = listener;
			return this;
		}

		/** Connects at once, as a client managed by the activity does. */
		public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
			this.failedListener = listener;
			return this;
		}

		public Builder addApi(Object api) {
			return this;
		}

		public Builder addApi(Object api, Object options) {
			return this;
		}

		public Builder addScope(Object scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
