/*
 * Callback pair for rating results and errors, each carrying an int type tag.
 */
package com.syrofen.theme.bean;

public interface IratingResponse 
{
		public void getRatingResponse(String responce,int type);
		public void getRatingError(String error,int type);
}
