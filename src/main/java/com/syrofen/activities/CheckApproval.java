package com.syrofen.activities;

import android.content.Context;

/**
 * Self-registration approval: with approval type "1" a user may go on only once approved;
 * any other type approves at once.
 */
public final class CheckApproval {

	public interface IApprovalResult {
		void onResult(boolean status);
	}

	private final Context context;

	public CheckApproval(Context context) {
		this.context = context;
	}

	public void request(IApprovalResult result) {
		MegoUserData data = MegoUserData.getInstance(context);
		boolean approved = data.isApprovalApproved() || !"1".equals(data.getApprovalType());
		if (approved)
			data.setApprovalApproved(true);
		result.onResult(approved);
	}
}
