/*
 * Resolves resource IDs from names at runtime instead of through generated R constants. Each
 * method calls getIdentifier with the context's package and a fixed resource type: dimen, id,
 * layout, color, drawable, style, string or menu. A name with no match yields 0, so callers must
 * check for 0 before using the ID.
 */
package com.syrofen.megopublish.util;

import android.content.Context;

public class Resource {
	
	public static int getDimen(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "dimen", cont.getPackageName());
	}

	public static int getId(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "id", cont.getPackageName());
	}

	public static int getLayout(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "layout", cont.getPackageName());
	}
	
	public static int getColor(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "color", cont.getPackageName());
	}
	
	public static int getDrawable(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "drawable", cont.getPackageName());
	}
	
	public static int getStyle(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "style", cont.getPackageName());
	}
	
	public static int getString(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "string", cont.getPackageName());
	}
	
	public static int getMenu(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "menu", cont.getPackageName());
	}
}
