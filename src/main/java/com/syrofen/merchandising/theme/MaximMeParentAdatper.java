package com.syrofen.merchandising.theme;

import android.content.Context;

import com.syrofen.merchandising.MeParent;
import com.syrofen.merchandising.MeParentAdatper;
import com.syrofen.merchandising.MeShoppingCart;

import java.util.ArrayList;

/**
 * The shop's item tree in this theme: the rows of MeParentAdatper.
 */
public class MaximMeParentAdatper extends MeParentAdatper {

	public MaximMeParentAdatper(Context context, ArrayList<MeParent> parents, MeShoppingCart shoppingCart, String boxID) {
		super(context, parents, shoppingCart, boxID);
	}
}
