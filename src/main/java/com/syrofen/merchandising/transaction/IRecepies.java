/*
 * Callback that receives the loaded recipe items as a MevoItem list.
 */
package com.syrofen.merchandising.transaction;

import java.util.List;

public interface IRecepies {
	void recepies(List<MevoItem> recepiesItemList);
}
