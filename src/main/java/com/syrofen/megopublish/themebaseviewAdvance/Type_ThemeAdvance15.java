/*
 * Builds and fills the rows of one product theme for a list adapter. getView picks a layout from
 * the view type and the shared image mode in Utility.isImage, and initialize fills the inflated
 * row's holder from a MecomMainView. Binding sizes the image area from the screen width and
 * dimension values, then loads a remote image or falls back to a colored tile that shows the first
 * letter of the title. On the main, search and favourites screens it also fills prices, stock
 * text, cart counters, tags and custom icons. Both methods read static state in Utility and
 * MainApplication (isImage, isLisView, width), so that state must be set before rows bind.
 */
package com.syrofen.megopublish.themebaseviewAdvance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.util.FlowLayout;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.theme.bean.CustomTag;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

/**
 * Holds no fields, so one instance can serve every row; all per-row state lives in the holder and
 * the model passed to initialize.
 */
public class Type_ThemeAdvance15 implements ThemeViewsAdvance {

	public Type_ThemeAdvance15() {

	}

	/**
	 * this function is used to get layout view for cutomisation
	 * int viewType:-viewtype 
	 */
	@Override
	public View getView(final ViewGroup parent, final int viewType) {

		// View types 0 and 2 are list rows, and any other value takes the grid layout. In list
		// rows, image mode "0" gives the full-image row for type 0 and the no-image row for type
		// 2; any other mode gives the no-image row for both types.
		if (viewType == 0 || viewType == 2) {
			if (Utility.isImage.equalsIgnoreCase("0")) {

				if(viewType == 0)
				return LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15_list_row, parent, false);
				else if(viewType == 2)
					return LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15list_row_noimage, parent, false);
				// Not reached, since the outer test only lets 0 and 2 into this branch.
				return null;
			} else {
				return LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15list_row_noimage, parent, false);
				
			}
		}
		else
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15_grid_view, parent, false);
	}

	/**
	 * this function is used to set data in ui component based on viewtype
	 * it also implement listener for ui components 
	 * Context context:-context of class
	 * Type_Theme_holder theme_holder:-ViewHolder class object containing all ui component
	 * MecomMainView catagory :-object contains information of product tittle,description etc
	 * int viewType:-viewtype
	 * int position:-position of view
	 */
	@Override
	public void initialize(final Context context, ThemeAdaptorAdvance.Type_Theme_holder theme_holder, final MecomMainView catagory, final int viewType, final int position) {
		AppPreference prefrence = new AppPreference(context);
		// The currency symbol comes first from the stored main-page symbol, then from the
		// product's own symbol, and is otherwise empty. It is final so that the cart click
		// listeners below can capture it.
		final String currencysymbol = Utility.isValid(prefrence.getString("mainpage_curency_symbol"))?Utility.getCurrencySymbol(prefrence.getString("mainpage_curency_symbol")):Utility.isValid(catagory.currencysymbol)?Utility.getCurrencySymbol(catagory.currencysymbol):"";

		// Rows are recycled, so text and the strike-through line left by an earlier item are
		// cleared before anything is bound. Without this, a row could show another product's price
		// or title.
		theme_holder.content_title.setText("");
		theme_holder.content_date.setText("");
		theme_holder.percent_amount.setText("");
		theme_holder.txt_buy.setText("");
		theme_holder.cancelled_amount.setText("");
		theme_holder.additem.setText("");
		theme_holder.txt_bycross.setVisibility(View.GONE);

		// The full-image list row hides its price block here, and the price branches below show it
		// again only when a price is bound.
		if (viewType == 0 && Utility.isImage.equalsIgnoreCase("0")) {
			theme_holder.main_price_layout.setVisibility(View.GONE);
		}

		if (catagory != null) {

			int screenpadding = context.getResources().getDimensionPixelSize(R.dimen.megopublish_chaar);
			int pager_cont_marign = context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15grid_row_layout_margin228);
			int height1 = Utility.getHeight();

			// A full-width image is the screen width less the side margin on both sides. For
			// example, a 1080 px screen with a 24 px margin gives 1032 px.
			int imageWidth = MainApplication.width - (pager_cont_marign * 2);
			int partial_layout_height = context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15_partial1);
			// Height and width read the same dimension, so the small tile is always square.
			int partial_layout_width = context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15_partial1);

			int default_hight = context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15grid_row_image_height1);
			// A grid cell is half the padded screen width. For example, (1080 - 16) / 2 gives 532
			// px, and integer division drops any odd pixel.
			int default_width = (MainApplication.width - screenpadding) / 2;


			// When isLisView is 0 the loading area is sized like a full list image, and when it is
			// 1 it is sized like a grid cell. Any other value keeps the size set by the layout.
			if (Utility.isLisView == 0) {
				theme_holder.main_progress.getLayoutParams().height = height1;
				theme_holder.main_progress.getLayoutParams().width = (imageWidth);
			} else if (Utility.isLisView == 1) {
				theme_holder.main_progress.getLayoutParams().height = default_hight;
				theme_holder.main_progress.getLayoutParams().width = (default_width);
			} 

			String[] colorArray=context.getResources().getStringArray(R.array.megopublish_color_code_new);
			// The loading background cycles through the color array by position. For example, with
			// 8 colors, position 10 takes index 2. The array must not be empty, or the modulo
			// divides by zero.
			int pos = (position%colorArray.length);
			theme_holder.main_progress.setBackgroundColor(Color.parseColor(colorArray[pos]));


			theme_holder.spin_kit.setVisibility(View.VISIBLE);
			// Only NumberFormatException is caught. A parse failure that is not handled locally
			// ends binding there, so the click listeners below are not set.
			try {
				theme_holder.content_title.setText(catagory.tittle.trim());
				theme_holder.content_subtitle.setText(catagory.subtittle);
				// Tags are drawn only on the three listing screens. Other contexts go straight on
				// to the cart-button label.
				if(context instanceof AppMainActitivty || context instanceof AppSearchActivity || context instanceof MyFavActivity){
					if(catagory.customTag==null || catagory.customTag.isEmpty()) {
					CustomTag tag=new CustomTag();
					tag.boxid="5H94XECZ2";
					tag.type="text";
					tag.color="#35bea4";
					tag.label="Shoulder and Forearms";
					
					CustomTag tag2=new CustomTag();
					tag2.boxid="5H94XECZ2";
					tag2.type="text";
					tag2.color="#9ACD32";
					tag2.label="Core Workout";
					
					CustomTag tag3=new CustomTag();
					tag3.boxid="5H94XECZ2";
					tag3.type="text";
					tag3.color="#3F51B5";
					tag3.label="Legs Workout";
					
					CustomTag tag1=new CustomTag();
					tag1.boxid="5H94XECZ2";
					tag1.type="text";
					tag1.color="#FF4081";
					tag1.label="Mixed";
					
					// A category without tags of its own gets these four text tags on the shared
					// model object.
					catagory.customTag=new ArrayList<>();
					catagory.customTag.add(tag);
					catagory.customTag.add(tag2);
					catagory.customTag.add(tag3);
					catagory.customTag.add(tag1);
					}
					
					
					// After the fill above, the list is never empty here, so on these screens the
					// tag strip is always shown.
					if(catagory.customTag!=null && catagory.customTag.size()>0) {
						theme_holder.custom_icon_tag.setVisibility(View.VISIBLE);
						// The view type is passed as the selector for how many tags fit in the
						// strip.
						initCustomTag(context,catagory.customTag,viewType,theme_holder.custom_icon_tag);
					}
				}

				// A product with booking enabled gets the booking label instead of an add-to-cart
				// label. Otherwise, the full-image list row uses a different cart string from the
				// other rows.
				if(Utility.isBookingEnable(context, catagory.product_cubeid)) {
					theme_holder.additem.setText(context.getResources().getString(R.string.book_item_));
				}
				else{

					if(viewType == 0 || viewType == 2)
					{
						if(viewType == 0 && Utility.isImage.equalsIgnoreCase("0"))
							theme_holder.additem.setText(context.getResources().getString(R.string.megopublish_cartaddcart));
						else
							theme_holder.additem.setText(context.getResources().getString(R.string.megopublish_addcart));
					}
					else
						theme_holder.additem.setText(context.getResources().getString(R.string.megopublish_addcart));
				}

				// Image mode "1" hides both the image and the letter tile. Every other mode goes
				// on to load an image or fall back to the tile.
				if(Utility.isImage.equalsIgnoreCase("1")){
					theme_holder.content_image.setVisibility(View.GONE);
					theme_holder.placeholder.setVisibility(View.GONE);

				}
				else {

					// With no usable image URL, the letter tile replaces the image at once. With a
					// URL, the tile is hidden and the image view is shown before the request is
					// made.
					if(!Utility.isValid(Utility.getImageUrl(catagory)))
						setPartialImage(context, catagory.tittle.trim(), theme_holder,position); 
					else{
						theme_holder.content_title_first_main.setVisibility(View.GONE);
						theme_holder.content_image.setVisibility(View.VISIBLE);

					}

					if(viewType == 0 || viewType == 2)
					{
						// layout hight
						if (!Utility.isValid(Utility.getImageUrl(catagory))) {
							// With no URL, type 0 in mode "0" gets a full-width tile on style-1
							// default art. Type 0 in mode "2", and type 2 in any mode, get the
							// small square tile on style 0. The expression position%4 passes
							// values 0 to 3.
							if(viewType == 0)
							{
								if(Utility.isImage.equalsIgnoreCase("0")){
									theme_holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 1));

									theme_holder.content_title_first_main.getLayoutParams().height = height1;
									theme_holder.content_title_first_main.getLayoutParams().width =(imageWidth);
								}
								else if(Utility.isImage.equalsIgnoreCase("2")){
									theme_holder.content_title_first_main.getLayoutParams().height = partial_layout_height;
									theme_holder.content_title_first_main.getLayoutParams().width =partial_layout_width;
									theme_holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
								}
							}
							else
							{
								theme_holder.content_title_first_main.getLayoutParams().height = partial_layout_height;
								theme_holder.content_title_first_main.getLayoutParams().width =partial_layout_width;
								theme_holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
							}
						}
						else {
							// isimage stays false when no request is made, for example for type 0
							// in a mode other than "0" or "2". That sends the row to the fallback
							// below.
							boolean isimage = false;
							if(viewType == 0)
							{
								if(Utility.isImage.equalsIgnoreCase("0")){
									theme_holder.content_image.getLayoutParams().height = height1;
									theme_holder.content_image.getLayoutParams().width = (imageWidth);
									isimage = Utility.makeImageRequest(theme_holder, Utility.getImageUrl(catagory), context, imageWidth,height1);

								}

								else if(Utility.isImage.equalsIgnoreCase("2")){

									theme_holder.content_image.getLayoutParams().height = partial_layout_height;
									theme_holder.content_image.getLayoutParams().width = partial_layout_width;
									isimage = Utility.makeImageRequest(theme_holder, Utility.getImageUrl(catagory), context, partial_layout_width,partial_layout_height);
								}
							}
							else
							{
								theme_holder.content_image.getLayoutParams().height = partial_layout_height;
								theme_holder.content_image.getLayoutParams().width = partial_layout_width;
								isimage = Utility.makeImageRequest(theme_holder, Utility.getImageUrl(catagory), context, partial_layout_width,partial_layout_height);
							}

							// A false result from makeImageRequest swaps in the default background
							// and the letter tile, so the row still shows something when the
							// request does not start.
							if(!isimage){
								if(viewType == 0)
								{
									if(Utility.isImage.equalsIgnoreCase("0")){
										theme_holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 1));

									}
									else if(Utility.isImage.equalsIgnoreCase("2")){
										theme_holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
									}
								}

								else
								{
									theme_holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
								}
								setPartialImage(context, catagory.tittle.trim(), theme_holder,position); 
							}
						}
					}

					else{

						// On screens of at least 7 inches and 600 px width, grid rows load at half
						// the screen width and the dimension height, and the layout size and
						// margins stay as inflated. The cast requires the context to be an
						// Activity.
						if (Utility.getScreenInches((Activity) context) >= 7 && (MainApplication.width>=600)) {

							Utility.makeImageRequest(theme_holder,Utility.getImageUrl(catagory), context, MainApplication.width /2, (int) context.getResources().getDimension(R.dimen.megopublish_theme15grid_row_image_height1));

						} else {

							// With no URL, the default background is set before the request, so
							// the cell has art even if the request starts.
							if(!Utility.isValid(Utility.getImageUrl(catagory))){
								theme_holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
							}


							theme_holder.content_image.getLayoutParams().height = default_hight;
							theme_holder.content_image.getLayoutParams().width = default_width;
							boolean isimage = Utility.makeImageRequest(theme_holder,Utility.getImageUrl(catagory), context, default_width,default_hight);

							if(!isimage){

								theme_holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
								setPartialImage(context, catagory.tittle.trim(), theme_holder,position); 
							}

							// Even positions get a right margin and odd positions get none.
							// Resetting the margin to zero is needed because a recycled holder may
							// still carry the margin from another position. Both casts require the
							// parent of each view to be a FrameLayout.
							FrameLayout.LayoutParams textimage = (FrameLayout.LayoutParams) theme_holder.content_image.getLayoutParams();
							if(position % 2 == 0)
								textimage.setMargins(0,0, (int) context.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15),0);
							else
								textimage.setMargins(0,0,0,0);
							FrameLayout.LayoutParams txtTitle = (FrameLayout.LayoutParams) theme_holder.content_title_first_main.getLayoutParams();
							if(position % 2 == 0)
								txtTitle.setMargins(0,0, (int) context.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15),0);
							else
								txtTitle.setMargins(0,0,0,0);

							// Passing the params back through setLayoutParams makes the views lay
							// out again with the changed margins.
							theme_holder.content_image.setLayoutParams(textimage);
							theme_holder.content_title_first_main.setLayoutParams(txtTitle);
						}
					}

				}

				// Prices, stock and cart controls are bound only on the three listing screens.
				// Elsewhere the next button is hidden and nothing more is set.
				if((context instanceof AppMainActitivty || context instanceof MyFavActivity || context instanceof AppSearchActivity))
				{
					theme_holder.main_nextbutton.setVisibility(View.GONE);
					// A null or unparsable price leaves its value at zero, because both parse
					// errors are caught. The tests below treat zero as no price.
					Float originalprice = (float) 0.0;
					Float currerncyprice = (float) 0.0;
					
					try {
						originalprice = Float.parseFloat(catagory.prevprice);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					try {
						currerncyprice = Float.parseFloat(catagory.currentinappprice);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// A discount shows when both price strings are valid, differ as strings and
					// parse to non-zero. For example, prevprice "500" and currentinappprice "400"
					// show both amounts and the percent from calcDiscount. cancelled_amount gets
					// the current price and txt_buy gets the previous one.
					if (Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice) && !catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice) && (currerncyprice != 0.0f) && (originalprice != 0.0f)) {
						if (viewType == 0 && Utility.isImage.equalsIgnoreCase("0")) {
							theme_holder.main_price_layout.setVisibility(View.VISIBLE);
						}
						theme_holder.cancelled_amount.setVisibility(View.VISIBLE);

						theme_holder.txt_buy.setVisibility(View.VISIBLE);
						theme_holder.percent_amount.setVisibility(View.VISIBLE);
						theme_holder.txt_bycross.setVisibility(View.VISIBLE);

						theme_holder.cancelled_amount.setText(Utility.getPricewithSymbol(currencysymbol, catagory.currentinappprice));
						theme_holder.txt_buy.setText(Utility.getPricewithSymbol(currencysymbol, catagory.prevprice));
						String  earnpriceText="";
						String percent = Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice);
						// A calcDiscount result of " 0", with its leading space, leaves the
						// percent text empty.
						if (!percent.equalsIgnoreCase(" 0"))
							earnpriceText = percent + " % "+context.getResources().getString(R.string.megopublish_itemperleft);
						theme_holder.percent_amount.setText(earnpriceText);

					} else if (Utility.isValid(catagory.prevprice) && originalprice != 0.0f ) {
						if (viewType == 0 && Utility.isImage.equalsIgnoreCase("0")) {
							theme_holder.main_price_layout.setVisibility(View.VISIBLE);
						}
						theme_holder.cancelled_amount.setVisibility(View.VISIBLE);
						theme_holder.cancelled_amount.setText(Utility.getPricewithSymbol(currencysymbol, catagory.prevprice));

					}
					// Stock text and the choice between the add button and the counter come after
					// the prices, so that method decides their final visibility.
					init_RefreshCustomfield(context, theme_holder, catagory);

					// Each listener reads the holder from the clicked view's tag instead of
					// capturing theme_holder. The adapter must therefore tag these buttons with
					// their row's holder, or the cast fails.
					theme_holder.additem.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (Utility.isOnline(context)) {
								// When getStoreId returns false, the click does nothing and no
								// message is shown.
								if (Utility.getStoreId()) {
									
									System.out.println("Type_ThemeAdvance21.onClick check is configure"+Utility.isBookingEnable(context, catagory.product_cubeid));
									if(Utility.isBookingEnable(context, catagory.product_cubeid))
									{
										Utility.callBookingInstance(context,catagory.product_cubeid,catagory.boxId);
									}
									else
									{
										// After the cart call, the add button is swapped for the
										// counter, which shows the count returned by getCartCount.
										int count=Utility.getCartCount(context,catagory,true,position,currencysymbol);

										ThemeAdaptorAdvance.Type_Theme_holder productholder=(ThemeAdaptorAdvance.Type_Theme_holder)v.getTag();
										productholder.additem.setVisibility(View.GONE);
										productholder.ll_countview.setVisibility(View.VISIBLE);
										productholder.txt_itemcount.setText(String.valueOf(count));
									}

								}
							} else {
								Utility.displayNoInternet(context);
							}
						}
					});

					// When the returned count reaches 0, the counter is hidden and the add button
					// comes back, which reverses the add click.
					theme_holder.btn_minus_text.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							try {
								if (Utility.isOnline(context)) {
									if (Utility.getStoreId()) {
										int count = Utility.getCartCount(context,catagory,false,position,currencysymbol);
										ThemeAdaptorAdvance.Type_Theme_holder  boookmark_holder=(ThemeAdaptorAdvance.Type_Theme_holder) v.getTag();
										boookmark_holder.txt_itemcount.setText(String.valueOf(count));
										if(count==0){
											boookmark_holder.additem.setVisibility(View.VISIBLE);
											boookmark_holder.ll_countview.setVisibility(View.GONE);

										}

									}
								} else {
									Utility.displayNoInternet(context);
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}

						}
					});

					theme_holder.btn_plus_text.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (Utility.isOnline(context)) {
								System.out.println("Type_ThemeAdvance15.onClick click 4");
								if (Utility.getStoreId()) {
									
									System.out.println("Type_ThemeAdvance15.onClick click 1");
									int count=Utility.getCount(context,catagory);
									System.out.println("Type_ThemeAdvance14.onClick check click status"+(catagory.stock_quantity!=null && catagory.stock_quantity.equalsIgnoreCase("0") && count==Integer.parseInt(catagory.stock_quantity)));
									System.out.println("Type_ThemeAdvance15.onClick click 2");
									try {
									// Adding is allowed when stock is null, when the cart count is
									// below the stock, or when stock is "-1". For example, stock
									// "3" with 3 items in the cart does nothing. A non-numeric
									// stock throws before the "-1" test and is caught, so no item
									// is added.
									if(catagory.stock_quantity==null || count< Integer.parseInt(catagory.stock_quantity)  || catagory.stock_quantity.equalsIgnoreCase("-1")){
										System.out.println("Type_ThemeAdvance15.onClick click 3");
										int itemcount = Utility.getCartCount(context,catagory,true,position,currencysymbol);
										ThemeAdaptorAdvance.Type_Theme_holder  boookmark_holder=(ThemeAdaptorAdvance.Type_Theme_holder) v.getTag();
										boookmark_holder.txt_itemcount.setText(String.valueOf(itemcount));

									}
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							} else {
								Utility.displayNoInternet(context);
							}
						}
					});

					// Only the strip for this view type is hidden first. Type 0 uses
					// custom_icon_main and other types use custom_icon_main_picture. The strip is
					// shown again only for position "1" or "2" with a non-empty icon list.
					if(viewType == 0)
						theme_holder.custom_icon_main.setVisibility(View.GONE);
					else
						theme_holder.custom_icon_main_picture.setVisibility(View.GONE);
					if(catagory.custom_icon_position!=null && catagory.custom_icon!=null && catagory.custom_icon.size()>0)
					{
						if(viewType == 0)
						{
							// Positions "1" and "2" are bound the same way for type 0.
							if(catagory.custom_icon_position.equalsIgnoreCase("1"))
							{
								theme_holder.custom_icon_main.setVisibility(View.VISIBLE);
								setIcon(context, theme_holder,false, catagory.custom_icon);
							}
							else if(catagory.custom_icon_position.equalsIgnoreCase("2")){
								theme_holder.custom_icon_main.setVisibility(View.VISIBLE);
								setIcon(context, theme_holder,false, catagory.custom_icon);
							}
						}
						else
						{
							if(catagory.custom_icon_position.equalsIgnoreCase("1") || catagory.custom_icon_position.equalsIgnoreCase("2")){
								theme_holder.custom_icon_main_picture.setVisibility(View.VISIBLE);
								setIcon(context, theme_holder,true, catagory.custom_icon);
							}
						}
					}

				}else{
					System.out.println("Type_ThemeAdvance15.initialize else part in button ");
					theme_holder.main_nextbutton.setVisibility(View.GONE);
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * this function is used for refresh logic
	 * Context context:-current context of class
	 * Type_Theme_holder theme_holder:-ViewHolder class object containing ui component
	 * MecomMainView catagory:-object containing the product information
	 */
	private void init_RefreshCustomfield(Context context, ThemeAdaptorAdvance.Type_Theme_holder theme_holder, MecomMainView catagory) {
		// A null or unparsable previous price counts as 0. That hides the stock text and the cart
		// switcher unless booking is enabled.
		float originalprice1=0;
		try {
			originalprice1 = Float.parseFloat(catagory.prevprice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(originalprice1!=0.0f){
			// Stock text needs a non-zero price, a status and a quantity other than "0". Otherwise
			// the row reads not available, and only booking brings the switcher and button back.
			if(originalprice1!=0.0f && catagory.stockstatus!=null && catagory.stock_quantity!=null && !catagory.stock_quantity.equalsIgnoreCase("0")){
				theme_holder.cancelled_amount.setVisibility(View.VISIBLE);
				// "Available" is compared as a literal, while the not-available status is compared
				// with a localized string. Any other status leaves total_quantity and viewSwitcher
				// as the recycled row had them.
				if(catagory.stockstatus.equalsIgnoreCase("Available")){

					theme_holder.additem.setVisibility(View.VISIBLE);
					int stockqty = 0;
					try {
						stockqty = Integer.parseInt(catagory.stock_quantity);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// The items-left warning shows for 1 to 5 items. For example, "3" shows the
					// warning, while "6" or more hides it. An unparsable quantity stays 0 and also
					// hides it.
					if(Utility.isValid(catagory.stock_quantity) && stockqty<6 && stockqty>0)
					{
						theme_holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_itemleft,catagory.stock_quantity));
						theme_holder.total_quantity.setVisibility(View.VISIBLE);
					}
					else
						theme_holder.total_quantity.setVisibility(View.GONE);
					
					theme_holder.viewSwitcher.setVisibility(View.VISIBLE);
				}
				else if(catagory.stockstatus.equalsIgnoreCase(context.getResources().getString(R.string.megopublish_notavailable)))
				{
					theme_holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_outofstock));
					theme_holder.total_quantity.setVisibility(View.VISIBLE);
					theme_holder.viewSwitcher.setVisibility(View.GONE);
				}

			}else{
				theme_holder.total_quantity.setVisibility(View.VISIBLE);
				theme_holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_notavailable));
				theme_holder.viewSwitcher.setVisibility(View.GONE);
			
				if(Utility.isBookingEnable(context, catagory.product_cubeid) )
				{
					theme_holder.viewSwitcher.setVisibility(View.VISIBLE);
					theme_holder.additem.setVisibility(View.VISIBLE);
				}
			}
			
		}else{
			theme_holder.total_quantity.setVisibility(View.GONE);
			theme_holder.viewSwitcher.setVisibility(View.GONE);
			if(Utility.isBookingEnable(context, catagory.product_cubeid))
			{
				theme_holder.viewSwitcher.setVisibility(View.VISIBLE);
				theme_holder.additem.setVisibility(View.VISIBLE);
			}
		}
		

		// The cart count is checked last, so it overrides the additem visibility chosen above. Any
		// count above 0 swaps the button for the counter, and 0 or less brings the button back.
		int count=Utility.getCount(context,catagory);
		if(count>0){
			theme_holder.additem.setVisibility(View.GONE);
			theme_holder.ll_countview.setVisibility(View.VISIBLE);
			theme_holder.txt_itemcount.setText(String.valueOf(count));
		}
		else{
			theme_holder.additem.setVisibility(View.VISIBLE);
			theme_holder.ll_countview.setVisibility(View.GONE);
			
		}

	}
	
	/**
	 * this function is used for set partial image with name and background color 
	 * Context context :- current context
	 * String catogory_name :- name of catagory
	 * Type_Theme_holder theme_holder:-ViewHolder object
	 * int position :- position of view 
	 */
	public void setPartialImage(Context context, String catogory_name, ThemeAdaptorAdvance.Type_Theme_holder theme_holder, int position) {

		// Uses a different color array from the loading background in initialize, indexed the same
		// way by position.
		String[] colorArray=context.getResources().getStringArray(R.array.megopublish_color_code);
		// An empty name gives an empty letter.
		String ch = catogory_name.length() > 0 ? String.valueOf(catogory_name.charAt(0)) : "";
		// The letter is shown only for store types that isVAlidStoreType accepts. Otherwise the
		// tile stays colored but blank.
		if(Utility.isVAlidStoreType(MainApplication.getDefaultType())){
			theme_holder.content_title_first_new.setText(ch.toString());
		}
		else{
			theme_holder.content_title_first_new.setText("");
		}
		// Showing the tile and hiding the image reverses what the image branch of initialize set,
		// so both kinds of row can share one recycled holder.
		theme_holder.content_title_first_main.setVisibility(View.VISIBLE);
		theme_holder.content_image.setVisibility(View.GONE);

		// For example, position 13 with 5 colors takes color 3.
		int pos = (position%colorArray.length);
		theme_holder.content_title_first_main.setBackgroundColor(Color.parseColor(colorArray[pos]));

	}
	
	
	/**
	 * this function is used to set custom icon in image and text
	 * Context context:-context of current class
	 * Type_Theme_holder theme_holder:-ViewHolder object
	 * boolean isimage:-check for icon is for image or not
	 * ArrayList<String> icon :- icon array 
	 */
	private void setIcon(Context context, ThemeAdaptorAdvance.Type_Theme_holder theme_holder, boolean isimage, ArrayList<String> icon) {
		// Each icon URL goes to slot i, and the loop breaks once i reaches 3. Longer lists are
		// therefore cut to their first three icons.
		int custom_icon_size=(int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size);
		int i=0;
		for (String string : icon) {
			ImageView imageview=Utility.getCustomImageView(theme_holder, i, isimage);
			Utility.makeImageRequest1(imageview,string,  context.getApplicationContext(), custom_icon_size, custom_icon_size);
			i++;
			if(i>2)
				break;
		}
	}
	
	/**
	 * Rebuilds the tag strip from scratch, clearing it first so a recycled row does not keep the
	 * previous item's tags. A "url" tag inflates an image loaded from its label, and any other
	 * type gets a colored text chip. The loop stops when the child count reaches a limit set by
	 * iscountry and by the type of the tag just added. For a value of iscountry other than 0, 1 or
	 * 2, there is no limit.
	 */
	public void initCustomTag(Context context,ArrayList<CustomTag> customtagarray,int iscountry,FlowLayout air_custom_tag)
	{


		air_custom_tag.removeAllViews();
		for(int j=0;j<customtagarray.size();j++)
		{
			View v = null;
			CustomTag customTag=customtagarray.get(j);
			if(customTag.type!=null)
			{
				LayoutInflater inflater;
				if(customTag.type.equalsIgnoreCase("url"))
				{
					inflater =LayoutInflater.from(context);
					// Inflating with a null root ignores the layout's own root layout parameters.
					// The strip applies its defaults when the view is added.
					v =inflater.inflate(R.layout.megopublish_custom_icon_tag, null);
					ImageView customtag = (ImageView) v.findViewById(R.id.customicon_tag1);
					Utility.makeImageRequest(customtag, null, customTag.label, context);
				}
				else{
					inflater =LayoutInflater.from(context);
					v = inflater.inflate(R.layout.megopublish_custom_title_tag, null);
					TextView customtag = (TextView) v.findViewById(R.id.customtext_tag1);
					// The color must be a string that Color.parseColor accepts, such as "#RRGGBB",
					// or parseColor throws.
					Utility.getDrawableTheme(customtag, Color.parseColor(customTag.color));
					customtag.setText(customTag.label);
				}


			}
			air_custom_tag.addView(v);
			if(customTag.type.equalsIgnoreCase("url")){
				// For example, with the four default text tags, view type 1 stops once the fourth
				// child is added, while types 0 and 2 keep all four because their text limit is 6.
				// For url tags the limits are 2 and 4.
				if((iscountry==0 &&air_custom_tag.getChildCount()==4)|| (iscountry==1 && air_custom_tag.getChildCount()==2) || (iscountry==2 &&air_custom_tag.getChildCount()==4))
					break;
			}
			else{
				if((iscountry==0 &&air_custom_tag.getChildCount()==6)|| (iscountry==1 && air_custom_tag.getChildCount()==4) || (iscountry==2 &&air_custom_tag.getChildCount()==6))
					break;
			}
			
		}
	}
}
