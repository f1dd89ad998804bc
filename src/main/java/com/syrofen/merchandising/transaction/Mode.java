package com.syrofen.merchandising.transaction;

/**
 * Where a recipe item is bought: with coins (mecoin) or through the store (meshop).
 */
public enum Mode {
	COIN, SHOP
}
