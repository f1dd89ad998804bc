/*
 * Inflates a side-menu user row and shows one of two blocks: a signed-in block (round profile
 * image, title and an optional sign label) or a signed-out block showing the app's own icon. Every
 * constructor creates the ImageLoader and calls initViews before touching a child view, because
 * the view fields stay null until the layout is inflated. The setters afterwards change only the
 * signed-in image and title and never switch blocks.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;
import com.special.ResideMenu.utlitu.RoundedImageViewResideMenu;

public class ResideMenuItemUser extends LinearLayout
{

	Context context;
	/** menu item  icon */
	RoundedImageViewResideMenu iv_icon_profile;
	/** menu item  title */
	TextView tv_title_profile, tv_title_profile_sign;

	LinearLayout layout_left_menu_meuser_not, layout_left_menu_meuser;
	TextView tv_title_profile_not;
	ImageView iv_icon_icon_not;
	ImageLoader imageLoader;

	/**
	 * Stored only by the four-argument constructor; true hides the sign label and false shows it.
	 */
	boolean check;

	public ResideMenuItemUser(Context context)
	{
		super(context);

		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	/**
	 * The icon and title are resource ids here, so no image loading happens; the sign label keeps
	 * the visibility the layout gives it.
	 */
	public ResideMenuItemUser(Context context, int icon, int title)
	{
		super(context);

		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_profile.setImageResource(icon);
		tv_title_profile.setText(title);
	}

	public ResideMenuItemUser(Context context, int icon, String title, boolean check)
	{
		super(context);

		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_profile.setImageResource(icon);
		tv_title_profile.setText(title);
		this.check = check;
		System.out.println("ResideMenuItemUser.ResideMenuItemUser check ----" + check);
		// GONE rather than INVISIBLE, so a hidden sign label takes no space in the row.
		if (check == true)
		{
			tv_title_profile_sign.setVisibility(View.GONE);
		}
		else
		{
			tv_title_profile_sign.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * chek picks the visible block; check and profile_check are read only when chek is true, and
	 * the image load below runs in both cases.
	 */
	public ResideMenuItemUser(Context context, String icon, String title, boolean check, boolean profile_check, boolean chek)
	{
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");

		imageLoader = new ImageLoader(context);
		initViews(context);
		// The remote icon is passed with a bundled drawable as the second argument and the round
		// view as the target.
		imageLoader.DisplayImage(icon, R.drawable.mebase_profile_pic1, iv_icon_profile);
		tv_title_profile.setText(title);

		System.out.println("Mebase icon link >>>>>>>>>" + icon);
		System.out.println("Mebase icon profile_check >>>>>>>>>" + profile_check);
		if (chek == true)
		{
			System.out.println("ResideMenuItemUser.ResideMenuItemUser 44444444  if");
			layout_left_menu_meuser_not.setVisibility(View.GONE);
			layout_left_menu_meuser.setVisibility(View.VISIBLE);
			if (check == true)
			{
				tv_title_profile_sign.setVisibility(View.GONE);
			}
			else
			{
				tv_title_profile_sign.setVisibility(View.VISIBLE);
			}
			// With profile_check false the round image is GONE even though a load was started for
			// it.
			if (profile_check == true)
			{
				iv_icon_profile.setVisibility(View.VISIBLE);
			}
			else
			{
				iv_icon_profile.setVisibility(View.GONE);
			}
		}
		else
		{
			System.out.println("ResideMenuItemUser.ResideMenuItemUser 44444444  Not");
			layout_left_menu_meuser_not.setVisibility(View.VISIBLE);
			layout_left_menu_meuser.setVisibility(View.GONE);
			// The signed-out icon comes from the package manager's launcher icon for this app, not
			// from the icon argument.
			Drawable drawable = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
			iv_icon_icon_not.setImageDrawable(drawable);

		}

	}

	/**
	 * Updates the image and title together without changing which block is visible.
	 */
	public void setMeuser(String icon, String title)
	{
		imageLoader.DisplayImage(icon, R.drawable.mebase_profile_pic1, iv_icon_profile);
		tv_title_profile.setText(title);
	}

	/**
	 * set the menu item  value with xml
	 * 
	 * @param context
	 */
	private void initViews(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// init menu item  layout
		
		inflater.inflate(R.layout.residemenu_itemuser, this);
		layout_left_menu_meuser = (LinearLayout) findViewById(R.id.layout_left_menu_meuser);
		iv_icon_profile = (RoundedImageViewResideMenu) findViewById(R.id.iv_icon_profile);
		tv_title_profile = (TextView) findViewById(R.id.tv_title_profile);
		tv_title_profile_sign = (TextView) findViewById(R.id.tv_title_profile_sign);
		layout_left_menu_meuser_not = (LinearLayout) findViewById(R.id.layout_left_menu_meuser_not);
		tv_title_profile_not = (TextView) findViewById(R.id.tv_title_profile_not);
		iv_icon_icon_not = (ImageView) findViewById(R.id.iv_icon_icon_not);

	}

	/**
	 * set the menu item  icon
	 * 
	 * @param icon
	 */
	public void setIcon(int icon)
	{
		iv_icon_profile.setImageResource(icon);
	}

	/**
	 * Unlike setIcon(int), this goes through ImageLoader, so the URL image arrives through the
	 * loader rather than being set directly.
	 */
	public void setIcon(String icon)
	{
		imageLoader.DisplayImage(icon, R.drawable.mebase_profile_pic1, iv_icon_profile);
	}

	/**
	 * set the menu item  title
	 * 
	 * @param title
	 */
	public void setTitle(int title)
	{
		tv_title_profile.setText(title);
	}

	/**
	 * Static and uses no row state; returns the input unless it is null, empty or "na" in any
	 * case, which give "". For example "NA" gives "" and "Ann" gives "Ann".
	 */
	public static String checknull(String string)
	{
		String check_text = "";
		if ((string != null) && (!(string.equals("")) && (!(string.equalsIgnoreCase("na")))))
		{
			check_text = string;
			System.out.println("PinterestThemeListView.check_text--" + check_text);
		}
		else
		{
			string = "";
			check_text = string;
		}
		System.out.println("PinterestThemeListView.check_text--" + check_text);
		return check_text;
	}

	/**
	 * set the menu item  title
	 * 
	 * @param title
	 */
	public void setTitle(String title)
	{
		// Writes only the signed-in title; the signed-out title view is never set in this class.
		tv_title_profile.setText(title);
	}
}
