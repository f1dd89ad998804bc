package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

/**
 * Body of the payment option call: which card types and wallets the store provides, with the
 * gateway keys. It is the "cartsprovisions" request.
 */
public class PaymentOptionRequest extends CartsProvisionRequest
{
	public PaymentOptionRequest(Context context)
	{
		super(context);
	}
}
