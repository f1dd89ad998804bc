/*
 * Callback that delivers a coin conversion result with a status code.
 */
package com.syrofen.merchandising.callback;

public interface IConvertCoinsIn
{
	/**
	 * When errorcode is 8, price holds the total coins instead.
	 */
	void convertResult(int price, int errorcode);
}
