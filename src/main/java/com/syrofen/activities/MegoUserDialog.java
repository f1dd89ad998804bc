/*
 * A themed Dialog that inflates one of three layouts into a ViewStub, chosen by viewId, and
 * reports button taps as "ok" or "refresh" through OnDialogResult. In the not-verified layout, a
 * resend button sends a resend-mail request with service id 13. The dialog is also the
 * MegoUserResponse receiver for that request, so replies come back to onResponseObtained or
 * onErrorObtained, which parse them as RegResponse and show the message.
 */
package com.syrofen.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megouser.R;
import com.syrofen.megouserutil.MegoUserRippleView;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.ResendMailRequest;

public final class MegoUserDialog extends Dialog implements
																		MegoUserResponse
																{
	private MegoUserData sharedPref;														
	private ViewStub viewStub;
	private final Context mContext;
	private OnDialogResult onDialogResult;
	private int viewId;

	/**
	 * Values accepted for viewId; any other value leaves the stub empty.
	 */
	public static final int NOT_VERIFIED = 1;
	public static final int NO_INTERNET = 2;
	public static final int NOT_APPROVED = 3;

	/**
	 * This constructor leaves viewId at 0 and onDialogResult null, so setCustomView matches no
	 * case and the dialog shows an empty stub.
	 */
	public MegoUserDialog(final Context context, final int mTheme) 
	{
		super(context, mTheme);
		mContext = context;
	}

	public MegoUserDialog(final Context context, final int mTheme,
			final int viewId, final OnDialogResult result) 
	{
		super(context, mTheme);
		mContext = context;
		sharedPref = MegoUserData.getInstance(context);
		this.viewId = viewId;
		this.onDialogResult = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The stub is set as the content view before setCustomView inflates it, because a ViewStub
		// must have a parent ViewGroup to inflate into.
		viewStub = new ViewStub(mContext);
		setContentView(viewStub);
		setCustomView();
	}

	/**
	 * The findViewById lookups work only after inflate, because the buttons belong to the inflated
	 * layout.
	 */
	private void setCustomView() 
	{
		switch (viewId)
		{
			case NOT_VERIFIED:
								viewStub.setLayoutResource(R.layout.megouser_force_prompt);
								viewStub.inflate();
									
								((LinearLayout) findViewById(R.id.btn_resend))
											.setOnClickListener(new View.OnClickListener()
									{
										@Override
										public void onClick(View v) 
										{
											// Service id 13 is returned to this dialog's response
											// methods, which show a message only for that id.
											MegoUserController megoController = new MegoUserController(MegoUserDialog.this.mContext, MegoUserDialog.this, 13);
											megoController.makeResendMailRequest(new ResendMailRequest(MegoUserDialog.this.mContext));
										}
									});
									
									((MegoUserRippleView) findViewById(R.id.btn_ok))
												.setOnRippleCompleteListener(new MegoUserRippleView.OnRippleCompleteListener()
													{
														@Override
														public void onComplete(final MegoUserRippleView rippleView) 
														{
															onDialogResult.finish("ok");
															MegoUserDialog.this.dismiss();
														}
													});
									break;

			case NO_INTERNET:
									viewStub.setLayoutResource(R.layout.megouser_no_internet);
									viewStub.inflate();
									
									((MegoUserRippleView) findViewById(R.id.btn_refresh))
												.setOnRippleCompleteListener(new MegoUserRippleView.OnRippleCompleteListener()
									{
										@Override
										public void onComplete(final MegoUserRippleView rippleView) 
										{
											
											// While the device is still offline, the tap does
											// nothing and the dialog stays open.
											if(MegoUserUtility.isOnline(MegoUserDialog.this.mContext))
											{
												onDialogResult.finish("refresh");
												dismiss();
											}
										}
									});
									
									((MegoUserRippleView) findViewById(R.id.btnok))
												.setOnRippleCompleteListener(new MegoUserRippleView.OnRippleCompleteListener() 
														{
														@Override
														public void onComplete(final MegoUserRippleView rippleView) 
															{
															onDialogResult.finish("ok");
															MegoUserDialog.this.dismiss();
														}
													});
													
									break;

		// Reuses the force-prompt layout, replaces its message, and hides both the bottom row and
		// the ok button, so this dialog has no button of its own to close it.
		case NOT_APPROVED:
									viewStub.setLayoutResource(R.layout.megouser_force_prompt);
									viewStub.inflate();
									((TextView) findViewById(R.id.txt_msg))
											.setText("Your registeration is not approved yet. Please try after some time");

									((LinearLayout) findViewById(R.id.ll_bottom))
											.setVisibility(View.GONE);
									((MegoUserRippleView) findViewById(R.id.btn_ok)).setVisibility(View.GONE);

											break;

		default:
			break;
	}
}

	/**
	 * The reply is read through msg.toString() as a RegResponse; a parse failure is only printed,
	 * and no message is shown.
	 */
	@Override
	public void onResponseObtained(final Object msg, final int serviceId, final boolean status) 
	{

		Gson gson = new Gson();

		try 
		{
			RegResponse regResponse = gson.fromJson(msg.toString(),RegResponse.class);
			switch (serviceId) 
			{
				case 13:
					MegoUserUtility.display(mContext, regResponse.msg);
							break;
			}
		} 
				catch (Exception e) 
		{
					e.printStackTrace();
		}

	}

	/**
	 * msg is parsed directly as JSON, so a plain-text error reply fails parsing and falls to the
	 * catch block.
	 */
	@Override
	public void onErrorObtained(final String msg, final int serviceId) 
	{

				Gson gson = new Gson();

				try
				{
					// A parse failure of an error reply is printed, and a resend error is still shown.
					RegResponse regResponse = gson.fromJson(msg, RegResponse.class);
					switch (serviceId) 
					{
						case 13:
							MegoUserUtility.display(mContext, regResponse.msg);
									break;
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					if (serviceId == 13)
						MegoUserUtility.display(mContext, "Unable to resend the mail. Please try again.");
				}
		}
	
	/**
	 * Receives "ok" from either ok button, or "refresh" once the device is online again.
	 */
	public interface OnDialogResult
	{
		void finish(final String id);
	}
}
