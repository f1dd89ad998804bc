/*
 * Builds the detail screen for one catalog item inside a host that must be an ItemDetailActivity,
 * since nearly every step casts getActivity() to it to read the cart count, favourite flag,
 * variant price (resPrice), list position and full item list. onCreateView wires the media pager
 * or an initial-letter placeholder, title, HTML description, custom fields, price and stock, cart
 * or booking controls, store address, tags, suggestions, similar items, an ad slot and the
 * next-item buttons, in an order where later steps read widgets and state set by earlier ones.
 * Picking values in up to three dropdowns fills a product list that is sent through
 * RestApiController. The reply lands in onResponseObtained, is stored on the activity and redraws
 * price, stock, pager and cart controls. parent_view and itemDetail survive recreation as Gson
 * JSON in the saved Bundle.
 */
package com.syrofen.megopublish.view.Details.Theme15;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.dranemex.admobad.EngineConstant;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.LruCache.ImageLoader;
import com.syrofen.analytics.EventId;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.AddCustomField;
import com.syrofen.megopublish.customfield.Products;
import com.syrofen.megopublish.customfield.StoresAddress;
import com.syrofen.megopublish.customfield.bean.Custom;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.suggestion.MegopublishSimilarAdapter;
import com.syrofen.megopublish.suggestion.MegopublishSuggestionAdapter;
import com.syrofen.megopublish.util.DownloadVideo;
import com.syrofen.megopublish.util.DownloadVideo.VideoDownload;
import com.syrofen.megopublish.util.FileReadWrite;
import com.syrofen.megopublish.util.FlowLayout;
import com.syrofen.megopublish.util.NothingSelectedSpinnerAdapter;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.view.Details.BasicItem_VPager;
import com.syrofen.megopublish.view.Details.TimeLineTable;
import com.syrofen.megopublish.view.Details.TimeLineTable.ViewCallBack;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.ItemDetailActivity.ICtomVideo;
import com.syrofen.megopublish.view.ItemDetailActivity.IDeleteFavourite;
import com.syrofen.megopublish.view.ItemDetailActivity.IMarkCart;
import com.syrofen.megopublish.view.ItemDetailActivity.IMarkFavourite;
import com.syrofen.megopublish.view.ItemDetails_ViewPagerAdapter;
import com.syrofen.rest.incoming.CustomPriceRequest;
import com.syrofen.theme.bean.AddOnDetail;
import com.syrofen.theme.bean.CustomTag;
import com.syrofen.theme.bean.IratingResponse;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * it is used for all functionality for
 * tittle, subtitle, fav, download, share
 */
public class MegoBaseTheme15Basic extends Fragment implements OnClickListener, IratingResponse, Response, IMarkCart, ICtomVideo {
	/**
	 * Summary record of the item shown: title, subtitle, original and current prices, stock status
	 * and quantity, ids, tags and icons; most display and cart calls read it.
	 */
	private  MecomMainView parent_view;
	private LinearLayout item_optionselector1,item_optionselector2,item_optionselector3;
	private TextView dropdown_name2,dropdown_name3,dropdown_name1;
	private LinearLayout main_addon,segment_hook;
	private RelativeLayout expand_colapse_main;
	private ImageView addon_open;
	private NestedScrollView frame_main_maxim;
	private LinearLayout custom_icon_main;
	private ImageView btn_youtube;
	private LinearLayout bottom_suggestion,similar_products;
	private TextView sub_cate_itempricedis;
	/**
	 * One Products slot per dropdown, in the order quantity_spinner, color_spinner, size_spinner
	 * (indexes 0, 1, 2); doCustomProcess fills the slots with placeholders and addProduct
	 * overwrites them as the user picks values.
	 */
	private ArrayList<Products> products;
	private boolean is_clickup,is_clickdown;
	/**
	 * Each flag turns true once its spinner (quantity slot 0, color slot 1, size slot 2) gets a
	 * real, non-hint selection; addProduct sends a price request only after every present dropdown
	 * has its flag set.
	 */
	private boolean isquantity_init,issize_init,iscolor_init;
	/*Addon */
	private TextView addon_title,addon_price;
	private AppCompatCheckBox addon_select;
	/*Addon*/
	private AuthorisedPreference authorisedPreference;
	private LinearLayout txt_bycross;
	private TextView percent_credits;
	private TextView percent_amount;
	private TextView txt_buy;
	/**
	 * Symbol placed before prices; taken from the stored main-page preference first, then from
	 * parent_view, else left empty.
	 */
	private String currencysymbol;
	/**
	 * Whether the item's video file already exists locally; it sets the download icon's selected
	 * state and is checked again in onClickDownload.
	 */
	private boolean isFile_downloaded;
	private LinearLayout radio_ll,ll_countview,main_Sociallayout;
	private ImageButton content_forward,content_backward;
	private ViewPager content_viewpager;
	private ListView mListView;
	private LinearLayout custom_fieldlayout;
	private RestApiController restApiController;
	private LinearLayout main_nextbutton,main_nextbutton2;
	/**
	 * When true, manageViews hides the rating row and the download button if those views exist.
	 */
	private boolean isFromMyStuff;
	private TextView btn_title;
	/**
	 * Parsed custom-field data kept from AddCustomField in addDetailFragField; doCustomProcess
	 * reads its fields and detail list to build the dropdowns.
	 */
	private Custom custom;
	private TextView content_title, content_subtitle,total_views,txt_itemcount;
	private WebView content_subtitle_details;
	private ImageView content_fav ,main_download, shareBtn;
	private Button btn_download;
	private ImageView content_image;
	private LinearLayout custom_addresslayout,ll_buy,main_nested,content_ratingll;
	private ImageView content_rating_edit;
	private TextView rating_value;
	/**
	 * Set by getDrobdownId when a stored add-on choice preselects a dropdown; the next
	 * requestPrice call sends nothing and clears it.
	 */
	private boolean isDownloaded,isFavourite,isaddOnField;
	private FrameLayout viewSwitcher;
	/**
	 * current_content is the visible pager page and prevPagerStatus the page before the last
	 * settle; setViewPagerStatus compares them to decide which dot to clear. upvote_count and
	 * downvote_count are not read in this class.
	 */
	private int current_content = 0, prevPagerStatus = 0,upvote_count,downvote_count;
	private TextView btn_plus,btn_minus,total_quantity,cancelled_credits;
	private Button additem;
	private boolean isSwipe = true;
	private Spinner quantity_spinner,color_spinner,size_spinner;
	private AppPreference appPreference;
	String boxid,parantbox;
	private YouTubePlayer player_;
	private View view_empty;

	/**
	 * The no-argument constructor leaves parent_view and itemDetail null, and onCreateView reads
	 * both; a fragment that the system recreates with it gets them back from its saved state in
	 * onCreate.
	 */
	public MegoBaseTheme15Basic(MecomMainView parent_view,MegoBaseItem itemDetail,boolean isFromMyStuff) {
		this.parent_view=parent_view;
		this.isFromMyStuff=isFromMyStuff;
		this.itemDetail=itemDetail;
		System.out.println("ItemDetailActivity.onCreate check share broadcast 84");
	}

	/*
	 * MegoBaseItem  object
	 */
	private MegoBaseItem itemDetail;


	public MegoBaseTheme15Basic(){}

	/**
	 * Rebuilds the three constructor values from the Bundle written by onSaveInstanceState; the
	 * keys "parent_view", "itemDetail" and "isFromMyStuff" must match on both sides.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Gson gson = new Gson();
			parent_view = gson.fromJson(savedInstanceState.getString("parent_view"), MecomMainView.class);
			itemDetail = gson.fromJson(savedInstanceState.getString("itemDetail"), MegoBaseItem.class);
			isFromMyStuff = savedInstanceState.getBoolean("isFromMyStuff");
		}
	}

	/**
	 * Stores the two item objects as Gson JSON strings so a fragment rebuilt through the
	 * no-argument constructor can get them back in onCreate.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Gson gson = new Gson();
		outState.putString("parent_view", gson.toJson(parent_view));
		outState.putString("itemDetail", gson.toJson(itemDetail));
		outState.putBoolean("isFromMyStuff", isFromMyStuff);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=null; 
		// Any exception during setup is printed and the partly built view is returned, so a
		// failure in one step skips all steps after it; if inflation itself fails, null is
		// returned.
		try {
			view = inflater.inflate(R.layout.theme15itemdetails, container, false);

			// Resource.getId resolves a view id from its name string, so these lookups depend on
			// the layout keeping these exact id names.
			shareBtn = (ImageView) view.findViewById(Resource.getId(getActivity(), "shareBtn"));
			main_download = (ImageView) view.findViewById(Resource.getId(getActivity(), "main_download"));

			appPreference =new AppPreference(getActivity());
			authorisedPreference=new AuthorisedPreference(getActivity());
			int height=Utility.getDetailHeight(); 

			// Currency symbol precedence: the stored main-page symbol, then parent_view's own
			// symbol, else an empty string so later price text carries no prefix.
			if(Utility.isValid(appPreference.getString("mainpage_curency_symbol")))
				currencysymbol=Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
			else if(Utility.isValid(parent_view.currencysymbol))
				currencysymbol=Utility.getCurrencySymbol(parent_view.currencysymbol);
			else 
				currencysymbol="";
			// Price refresh replies for this controller come back to this fragment's
			// onResponseObtained or onErrorObtained, because the fragment is passed as the
			// Response listener.
			restApiController =new RestApiController(getActivity(), MegoBaseTheme15Basic.this, RestApiController.REFRESHDATA);
			radio_ll = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "radio_ll"));
			content_viewpager = (ViewPager) view.findViewById(Resource.getId(getActivity(), "content_viewpager"));
			additem=(Button) view.findViewById(R.id.additem_item);

			products=new ArrayList<>();
			main_nested=(LinearLayout) view.findViewById(R.id.main_nested);

			// Bottom padding of R.dimen.megopublish_size_50 is added only when the optional cart
			// class is on the classpath and the cart already holds at least one item; in every
			// other case the padding is zero.
			if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){
				if(((ItemDetailActivity) getActivity()).megoPublishCart.getCartInstance().getTotalCartItem() > 0){
					main_nested.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.megopublish_size_50));
				}else
					main_nested.setPadding(0, 0, 0, 0);
			}else
				main_nested.setPadding(0, 0, 0, 0);

			init_actionBarAdvance(parent_view!=null?parent_view.tittle:"", view);
			// Resets the activity's static favourite-change flag for this screen; a tap on the
			// favourite button sets it to true again.
			ItemDetailActivity.ischangefav=false;
			LinearLayout content_title_first_main = (LinearLayout) view.findViewById(R.id.content_title_first_main);
			LinearLayout plate_image_back = (LinearLayout) view.findViewById(R.id.plate_image_back);
			TextView content_title_first_new = (TextView) view.findViewById(R.id.content_title_first_new);

			ImageView publish_pholder=(ImageView) view.findViewById(R.id.publish_pholder) ;
			
			AddCustomField customField=new AddCustomField(getActivity());
			// Both video values come from the item's custom fields: video_url_main feeds the
			// pager, download and file check, shareyoutube_video the YouTube button.
			video_url_main=customField.getCustomFields_url(itemDetail.custom);
			shareyoutube_video=customField.getCustomFields_urlyoutube(itemDetail.custom);
			// A video address containing "http" makes the pager 200 pixels taller than the base
			// detail height; otherwise it uses that height unchanged.
			if(video_url_main.contains("http"))
				content_viewpager.getLayoutParams().height =height+200;
			else
				content_viewpager.getLayoutParams().height =height;

			// With a valid video address the pager gets one page; otherwise the pager is hidden
			// and a colored block shows the title's first letter instead.
			if(Utility.isValid(video_url_main))
				initPaging(video_url_main);
			else{
				
				// Placeholder background and color both come from the item's list position: with
				// five colors, position 7 picks background type 3 (7 % 4) and color index 2 (7 %
				// 5).
				plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(((ItemDetailActivity) getActivity()).position%4,1));
				String[] s=getActivity().getResources().getStringArray(R.array.megopublish_color_code);
				Character fchar=parent_view.tittle.trim().charAt(0);
				if(Utility.isVAlidStoreType(MainApplication.getDefaultType()))
					content_title_first_new.setText(fchar.toString());
				else
					content_title_first_new.setText("");
				content_title_first_main.setVisibility(View.VISIBLE);
				content_viewpager.setVisibility(View.GONE);
		
			content_title_first_main.setBackgroundColor(Color.parseColor(s[((ItemDetailActivity) getActivity()).position%s.length]));
				content_title_first_main.getLayoutParams().height =height;
			}
			// Computed before initViews because initViews sets the download icon's selected state
			// from this flag.
			isFile_downloaded=FileReadWrite.isVideo_exist(getActivity(), video_url_main, parent_view.tittle);
			
			// Order matters: initViews binds the spinners and price views, addDetailFragField sets
			// custom, and initCartFields binds the cart widgets before setParentData runs
			// doCustomProcess and the price and stock code that use all of them.
			initViews(view);
			addDetailFragField(view);
			AddTimeLineTable(view);
			initCartFields(view);
			setParentData();
			initCustomAddress(getActivity());
			manageViews();
			iniCustomTag(view);
			System.out.println("MegoBaseTheme15Basic.onClick check value for recent video auth"+authorisedPreference.getBoolean("megorewardsinappsimmilarandrecentvideo"));
			// A true authorisation flag blocks both the suggestion and similar-item rows and shows
			// a short toast instead.
			if(!authorisedPreference.getBoolean("megorewardsinappsimmilarandrecentvideo")){
				initBottomSuggestion(view);
				initBottomSimilarProducts(view);
			}else{
				Toast.makeText(getActivity(), "Your plan is not for this feature", Toast.LENGTH_SHORT).show();
			}
			init_ads(view);
			initNextButton(view);
			System.out.println("ItemDetailActivity.onCreate check share broadcast 10");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	/**
	 * Filled in onCreateView before initViews, which shows the YouTube button only when
	 * shareyoutube_video is valid.
	 */
	private String shareyoutube_video,video_url_main;

	/**
	 * Binds the cart widgets and tints them with the app style color; when the booking module is
	 * present and configured for this product and store, the add button text becomes the booking
	 * label.
	 */
	private void initCartFields( View view) {
		viewSwitcher=(FrameLayout) view.findViewById(R.id.viewSwitcher_item);
		btn_minus=(TextView) view.findViewById(R.id.btn_minus_item);
		btn_plus=(TextView) view.findViewById(R.id.btn_plus_item);
		txt_itemcount=(TextView) view.findViewById(R.id.txt_itemcount_item);
		ll_countview=(LinearLayout) view.findViewById(R.id.ll_countview_item);

		if(Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())){
			additem.setText(getActivity().getResources().getString(R.string.book_item));
		}


		additem.setTextColor(Color.parseColor("#ffffff"));

		txt_itemcount.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
		btn_minus.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
		btn_plus.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));


		Utility.getDrawableTheme(additem,Color.parseColor(MainApplication.getAppStyle().colorType));
		Utility.getDrawableThemeStrokeGradient(additem,Color.parseColor(MainApplication.getAppStyle().colorType));

		Utility.getDrawableTheme(txt_itemcount,Color.parseColor("#E5E5EC"));
		Utility.getDrawableThemeStrokeGradient(txt_itemcount,Color.parseColor(MainApplication.getAppStyle().colorType));
	}

	/**
	 * Only acts when the cart frame is visible: shows the add button when the activity's count is
	 * 0, otherwise the counter with that count, and attaches fresh listeners each time it runs,
	 * replacing earlier ones.
	 */
	private void initItemValue(){
		if(viewSwitcher.getVisibility()==View.VISIBLE){

			int count=((ItemDetailActivity) getActivity()).getCount();
			if(count > 0){
				additem.setVisibility(View.GONE);
				ll_countview.setVisibility(View.VISIBLE);
				txt_itemcount.setText(String.valueOf(count));
			}else{
				additem.setVisibility(View.VISIBLE);
				ll_countview.setVisibility(View.GONE);
			}

			additem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Every cart action first needs a network connection and then a chosen store;
					// without a store the location screen opens instead of changing the cart.
					if(Utility.isOnline(getActivity())){
					  if(Utility.getStoreId()){
						  System.out.println("MegoBaseTheme21Basic.onClick check booking configure"+MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId()));
						  // Booking path: it books against the loaded variant's cube id when a
						  // variant price exists, otherwise against the parent box id; booking
						  // errors are printed and the button state is left unchanged.
						  if(Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())){
  	                    try {
							if(((ItemDetailActivity)getActivity()).resPrice!=null){
								MegoPublishBooking.getBooking(getActivity()).callBookTable(getActivity(),parent_view.product_cubeid,((ItemDetailActivity)getActivity()).resPrice.cubeid);
							}else{
								MegoPublishBooking.getBooking(getActivity()).callBookTable(getActivity(),parent_view.product_cubeid,parent_view.boxId);
							}
						} catch (Exception e) {
							e.printStackTrace();

						}
	
						  }else{ 
							  ((ItemDetailActivity) getActivity()).isCartChangeOccur=true;
								// addtoCart with true adds one unit and returns the new count,
								// which replaces the add button with the counter.
								int count=((ItemDetailActivity) getActivity()).addtoCart(parent_view,true);
								additem.setVisibility(View.GONE);
								ll_countview.setVisibility(View.VISIBLE);
								txt_itemcount.setText(String.valueOf(count));
						  }

					  }else{
							Utility.startLocationActivity(getActivity());
						}
					}else{
						Utility.displayNoInternet(getActivity());
					}
				}
			});

			// Removes one unit; when the returned count reaches 0 the counter is hidden and the
			// add button shows again.
			btn_minus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if(Utility.isOnline(getActivity())){
						if(Utility.getStoreId()){
							((ItemDetailActivity) getActivity()).isCartChangeOccur=true;
							int count=((ItemDetailActivity) getActivity()).addtoCart(parent_view,false);
							txt_itemcount.setText(String.valueOf(count));
							if(count == 0){
								additem.setVisibility(View.VISIBLE);
								ll_countview.setVisibility(View.GONE);
							}
						}else{
							Utility.startLocationActivity(getActivity());
						}


					}else{
						Utility.displayNoInternet(getActivity());
					}
				}
			});

			// Adds one unit only while stock allows; the limit comes from the loaded variant when
			// there is one, else from the parent item.
			btn_plus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if(Utility.isOnline(getActivity())){
						if(Utility.getStoreId()){

							ResPrice resPrice=((ItemDetailActivity)getActivity()).resPrice;
							int count=((ItemDetailActivity) getActivity()).getCount();
							String stockquantity="0";
							if(resPrice!=null){
								stockquantity=resPrice.stockquantity;
							}else{
								stockquantity=parent_view.stock_quantity;
							}
							System.out.println("MegoBaseTheme11Basic.onClick chec fot test stock"+stockquantity);

							// An increase is allowed when the stock is null, when the count is
							// below it, or when it is "-1". With stock "3": count 2 becomes 3, and
							// at count 3 a tap changes nothing.
							if(stockquantity==null || count < Integer.parseInt(stockquantity) || stockquantity.equalsIgnoreCase("-1")){
								((ItemDetailActivity) getActivity()).isCartChangeOccur=true;
								int count1=((ItemDetailActivity) getActivity()).addtoCart(parent_view,true);
								txt_itemcount.setText(String.valueOf(count1));
							}
						}else{
							Utility.startLocationActivity(getActivity());
						}


					}else{
						Utility.displayNoInternet(getActivity());
					}
				}
			});
		}
	}


	/**
	 * Builds the custom-field view from the item's custom data, its first media entry (null when
	 * there is none), box id and title, and keeps the parsed Custom for doCustomProcess.
	 */
	private void addDetailFragField(View view) {
		AddCustomField customField=new AddCustomField(getActivity());
		View addField=null;
		addField=customField.getCustomFields(itemDetail.custom,itemDetail.media!=null && itemDetail.media.size()>0 ?itemDetail.media.get(0):null,parent_view.boxId,parent_view.tittle);
		custom=customField.getCustom();	

		LinearLayout customFieldlayout1=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_fieldlayout"));
		customFieldlayout1.addView(addField);
	}

	/**
	 * Binds the text, price, option-selector and section views and routes the favourite, pager
	 * arrow, share, YouTube and download taps to onClick.
	 */
	private void initViews( View view) {
		percent_amount=(TextView) view.findViewById(Resource.getId(getActivity(), "percent_amount"));
		content_subtitle=(TextView) view.findViewById(Resource.getId(getActivity(), "content_subtitle"));
		content_title=(TextView) view.findViewById(Resource.getId(getActivity(), "content_title"));
		total_views=(TextView) view.findViewById(Resource.getId(getActivity(), "total_views"));
		content_subtitle_details=(WebView) view.findViewById(Resource.getId(getActivity(), "content_subtitle_details"));
		content_forward=(ImageButton) view.findViewById(Resource.getId(getActivity(), "content_forward"));
		content_backward=(ImageButton) view.findViewById(Resource.getId(getActivity(), "content_backward"));
		quantity_spinner=(Spinner) view.findViewById(Resource.getId(getActivity(), "quantity_spinner"));
		size_spinner=(Spinner) view.findViewById(Resource.getId(getActivity(), "size_spinner"));
		color_spinner=(Spinner) view.findViewById(Resource.getId(getActivity(), "color_spinner"));
		item_optionselector1=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector1"));
		item_optionselector2=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector2"));
		item_optionselector3=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector3"));
		sub_cate_itempricedis=(TextView) view.findViewById(Resource.getId(getActivity(), "sub_cate_itempricedis"));
		total_quantity=(TextView) view.findViewById(Resource.getId(getActivity(), "total_quantity"));
		custom_icon_main=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_icon_main"));

		txt_buy=(TextView) view.findViewById(Resource.getId(getActivity(), "txt_buy"));
		txt_bycross=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "txt_bycross"));
		custom_addresslayout=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_addresslayout"));
		main_Sociallayout=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "main_Sociallayout"));
		segment_hook=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "segment_hook"));
		frame_main_maxim=(NestedScrollView) view.findViewById(Resource.getId(getActivity(), "frame_main_maxim"));
		custom_fieldlayout=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_fieldlayout"));
		bottom_suggestion=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "bottom_suggestion"));
		similar_products=(LinearLayout) view.findViewById(Resource.getId(getActivity(), "similar_products"));

		// Consuming the long click and turning long-click off keeps the description WebView from
		// starting its text-selection action on a long press.
		content_subtitle_details.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		content_subtitle_details.setLongClickable(false);

		dropdown_name1=(TextView) view.findViewById(R.id.dropdown_name1);
		dropdown_name2=(TextView) view.findViewById(R.id.dropdown_name2);
		dropdown_name3=(TextView) view.findViewById(R.id.dropdown_name3);

		btn_youtube=(ImageView) view.findViewById(R.id.btn_youtube);
		main_download=(ImageView) view.findViewById(Resource.getId(getActivity(), "main_download"));
		if(Utility.isValid(shareyoutube_video))
			btn_youtube.setVisibility(View.VISIBLE);
		System.out.println("MegoBaseTheme15Basic.initViews check value call main "+isFile_downloaded);
		// The icon is selected while the video is not saved yet and unselected once it is;
		// onSuccess of a download clears it.
		if(!isFile_downloaded){
			main_download.setSelected(true);
		}else
			main_download.setSelected(false);


		content_fav=(ImageView) view.findViewById(Resource.getId(getActivity(), "btn_fav1"));

		// Color value 0 is fully transparent, so the description shows over the layout's own
		// background.
		content_subtitle_details.setBackgroundColor(0);
		content_fav.setOnClickListener(this);
		content_forward.setOnClickListener(this);
		content_backward.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		btn_youtube.setOnClickListener(this);
		main_download.setOnClickListener(this);
		// The favourite button is hidden when favourites are turned off app-wide.
		if(!MainApplication.isFavourateEnable()){
			content_fav.setVisibility(View.GONE);
		}
		System.out.println("ItemDetailActivity.onCreate check share broadcast 11");
	}

	/**
	 * Hides the pager arrows when the item has exactly one media entry, hides the view count when
	 * the app style turns it off, and hides the rating and download views for items opened from
	 * the user's own list.
	 */
	private void manageViews() {
		if(itemDetail.media.size()==1){
			content_backward.setVisibility(View.GONE);
			content_forward.setVisibility(View.GONE);
		}
		if(!MainApplication.getAppStyle().isView){
			total_views.setVisibility(View.GONE);
		}
		if(isFromMyStuff){
			if(content_ratingll!=null)
				content_ratingll.setVisibility(View.GONE);
			if(btn_download!=null)
				btn_download.setVisibility(View.GONE);
		}		
	}
	/**
	 * Marks the favourite icon when the activity reports favourite 1, fills title, subtitle and
	 * HTML description, then builds dropdowns and prices via doCustomProcess and adds the custom
	 * icons.
	 */
	private void setParentData(){
		if(((ItemDetailActivity)getActivity()).favourite==1){
			content_fav.setSelected(true);
		}

		content_title.setText(parent_view.tittle.trim());
		content_subtitle.setText(parent_view.subtittle);
		content_subtitle_details.getSettings().setDefaultTextEncodingName("utf-8");
		// The encoding is given as UTF-8 so non-ASCII description text is decoded as UTF-8.
		content_subtitle_details.loadDataWithBaseURL(null, itemDetail.description, "text/html", "utf-8", null);
		doCustomProcess();
		initCustomIcon(parent_view);
	}

	/**
	 * Shows the store card only when the stored store address JSON is valid and parses; its call
	 * and mail icons use the store's number and email, and a tap on the card opens the contact
	 * screen.
	 */
	private void initCustomAddress(Context context) {
		String jsonString=MainApplication.getStoreAddress();
		if(Utility.isValid(jsonString)){
			StoresAddress storesAddress=new Gson().fromJson(jsonString, StoresAddress.class);
			if(storesAddress!=null){
				custom_addresslayout.setVisibility(View.VISIBLE);
				final TextView storename_id = (TextView) custom_addresslayout.findViewById(R.id.storename_idnew);

				final TextView address_edit_id = (TextView) custom_addresslayout.findViewById(R.id.address_edit_idnew);
				final TextView eta_id = (TextView) custom_addresslayout.findViewById(R.id.eta_idnew);

				final TextView starttime_id = (TextView) custom_addresslayout.findViewById(R.id.starttime_idnew);
				final TextView endtime_id = (TextView) custom_addresslayout.findViewById(R.id.endtime_idnew);
				final ImageView imgview_call_id = (ImageView) custom_addresslayout.findViewById(R.id.call_idnew);
				final ImageView imgview_message_id = (ImageView) custom_addresslayout.findViewById(R.id.message_idnew);

				final LinearLayout parentLinearLayout=(LinearLayout) custom_addresslayout.findViewById(R.id.parentLinearLayoutnew);

				imgview_message_id.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
				imgview_call_id.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
				try {
					storename_id.setText(storesAddress.name);
					address_edit_id.setText(storesAddress.address);
					eta_id.setText(storesAddress.eta);
					starttime_id.setText(storesAddress.starttime);
					endtime_id.setText(storesAddress.endtime);

					imgview_call_id.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Utility.phone_Calling(storesAddress.contactnumber, getActivity());				
						}
					});


					imgview_message_id.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Utility.sendMail(getActivity(), storesAddress.emailid);				
						}
					});

					parentLinearLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The contact screen opens only when the helper returns an intent for
							// that class name; otherwise the tap does nothing.
							Intent intent=Utility.getIntentWithClassName(getActivity(),".MyContactUsStoreId");
							if(intent!=null){
								intent.addCategory( Intent.CATEGORY_DEFAULT );
								intent.putExtra("storename", storesAddress.name);
					    		intent.putExtra("address", storesAddress.address);
					    		intent.putExtra("contactnumber", storesAddress.contactnumber);
					    		intent.putExtra("emailid", storesAddress.emailid);
					    		intent.putExtra("eta", storesAddress.eta);
					    		intent.putExtra("emailid", storesAddress.emailid);
					    		intent.putExtra("starttime", storesAddress.starttime);
					    		intent.putExtra("endtime", storesAddress.endtime);
					    		intent.putExtra("store_id", storesAddress.store_id);
								startActivity(intent);			
							}


						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else{
			custom_addresslayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns custom fields of type "7" that have values into dropdowns; the first qualifying one
	 * fills quantity_spinner, the second color_spinner, the third size_spinner. setInitPriceData
	 * runs afterwards even when there is no custom data.
	 */
	private void doCustomProcess() {
		if(custom!=null){
			int i=0;
			for(final Field field:custom.fields){
				if(field.fieldValue!=null && field.fieldType!=null && field.fieldType.equalsIgnoreCase("7")){
					// A mandatory field gets a "None" entry added to both its values and its keys,
					// so value position n and key position n still match.
					if(field.mandatory!=null && field.mandatory.equalsIgnoreCase("1")){
						field.fieldValue.add("None");	
						field.fields_keys.add("None");
					}
					final ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item_15new,field.fieldValue);
					adapter.setDropDownViewResource(R.layout.megopublish_simple_spinner_dropdown_item_15);
					final List<String> ids=field.fields_keys; 
					// The counter i advances only for fields that have keys and a dropdown id, so
					// skipped fields do not leave gaps between the three spinners.
					if(ids!=null && ids.size()>0&&field.dropdown_id!=null){
						// A placeholder Products with an empty item id fills this dropdown's slot,
						// so products.size() equals the number of dropdowns; addProduct later
						// overwrites the slot with set.
						final Products products1=getProduct("", field.dropdown_id);

						if(i==0){
							TextView textView=	(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.simple_spinner_dropdown_item_15new, null);
							textView.setText(field.fieldName);
							dropdown_name1.setText(field.fieldName);
							// The wrapping adapter puts a hint row at position 0, so a spinner
							// position pos maps to key pos - 1; position 2 picks ids.get(1).
							quantity_spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, textView, getActivity()));
							item_optionselector1.setVisibility(View.VISIBLE);
							products.add(0,products1);

							quantity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {	
									if(pos>0){
										isquantity_init=true;
										addProduct(getProduct(ids.get(pos-1),field.dropdown_id), 0);
									}

								}						

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}

							});
							// A stored add-on choice preselects its row; the +1 skips the hint
							// row, and the selection later reaches the listener, which sets the
							// flag and calls addProduct.
							int select_Index=getDrobdownId(custom.detail, field);
							if(select_Index!=-1)
								quantity_spinner.setSelection(select_Index+1);


						}else
							if(i==1){
								TextView textView=	(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.simple_spinner_dropdown_item_15new, null);
								textView.setText(field.fieldName);
								dropdown_name2.setText(field.fieldName);
								color_spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, textView, getActivity()));
								item_optionselector2.setVisibility(View.VISIBLE);
								products.add(1, products1);
								color_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {	
										if(pos>0){
											iscolor_init=true;
											addProduct(getProduct(ids.get(pos-1),field.dropdown_id), 1); 

										}
									}						

									@Override
									public void onNothingSelected(AdapterView<?> parent) {
									}

								});

								int select_Index=getDrobdownId(custom.detail, field);
								if(select_Index!=-1)
									color_spinner.setSelection(select_Index+1);

							}else
								if(i==2){
									TextView textView=	(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.simple_spinner_dropdown_item_15new, null);
									textView.setText(field.fieldName);
									dropdown_name3.setText(field.fieldName);
									size_spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, textView, getActivity()));
									item_optionselector3.setVisibility(View.VISIBLE);
									products.add(2, products1);
									size_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

										@Override
										public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {	
											if(pos>0){
												issize_init=true;
												addProduct(getProduct(ids.get(pos-1),field.dropdown_id), 2); 
											}
										}						

										@Override
										public void onNothingSelected(AdapterView<?> parent) {
										}

									});

									int select_Index=getDrobdownId(custom.detail, field);
									if(select_Index!=-1)
										size_spinner.setSelection(select_Index+1);
								}else
									if(i==3){
										break;
									}
						i++;
					}
				}
			}
		}
		// Prices and stock from parent_view are drawn after the dropdowns exist, before any
		// variant price arrives.
		setInitPriceData();
	}

	/**
	 * Rebuilds the pager from a list of image addresses, one BasicItem_VPager per address, with a
	 * dot per page when there are two or more; theme1item ends up as the last page built.
	 */
	private void initPaging(ArrayList<String> urls) {
		radio_ll.removeAllViews();
		pager_status.clear();
		if(urls.size()>1)
			radio_ll.setVisibility(View.VISIBLE);
		else
			radio_ll.setVisibility(View.GONE);


		List<Fragment> fragments = new Vector<Fragment>();
		String video_url=null;
		AddCustomField customField=new AddCustomField(getActivity());
		// The same custom-field video address is handed to every page.
		video_url=customField.getCustomFields_url(itemDetail.custom);
		for (int i = 0; i < urls.size(); i++) {
			fragments.add(
					i,theme1item = new BasicItem_VPager(parent_view.subtittle,Utility.getDimen(getActivity(),R.dimen.megopublish_theme15packdetail_mainimage_height, true),MainApplication.width, i, urls, i, itemDetail.media!=null && itemDetail.media.size()>0 ?itemDetail.media.get(0):null,parent_view.boxId,parent_view.tittle,video_url,parent_view.imageUrl,shareBtn,MegoBaseTheme15Basic.this,main_download));
			
			if(urls.size()>1){
				ImageView imageView = new ImageView(getActivity());
				imageView.setBackgroundResource(R.drawable.megopublish_themecontent_pagerstatusnew);
				imageView.setClickable(false);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(2, 0, 2, 0);
				imageView.setLayoutParams(params);
				pager_status.add(imageView);
				// The first dot starts selected, matching the pager's initial page.
				if (i == 0)
					imageView.setSelected(true);
	
				radio_ll.addView(imageView);
			}
		}
		// The page fragments are managed by the activity's support fragment manager rather than
		// this fragment's child manager.
		content_viewpager.setAdapter(new ItemDetails_ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments));

		content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				current_content = position;
				setViewPagerStatus(current_content);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// When a scroll settles, the page it started from is remembered in
				// prevPagerStatus; onPageSelected then uses it to tell a forward move from a
				// backward one.
				if (state == ViewPager.SCROLL_STATE_SETTLING && isSwipe)
					prevPagerStatus = current_content;
				else
					isSwipe = true;

			}
		});
	}

	/**
	 * The most recently built pager page; share takes its bitmap and the next buttons call its
	 * timer and prompt methods, falling back to callNextButton when it is null.
	 */
	BasicItem_VPager theme1item;
	/**
	 * Builds a single-page pager for the video address with an empty image list and no dots.
	 */
	private void initPaging(String urls) {
		ArrayList<String> url=new ArrayList<>();
		radio_ll.removeAllViews();
		pager_status.clear();
		radio_ll.setVisibility(View.GONE);


		List<Fragment> fragments = new Vector<Fragment>();
			fragments.add(
					0,theme1item = new BasicItem_VPager(parent_view.subtittle,Utility.getDimen(getActivity(),R.dimen.megopublish_theme15packdetail_mainimage_height, true),MainApplication.width, 0, url, 0, itemDetail.media!=null && itemDetail.media.size()>0 ?itemDetail.media.get(0):null,parent_view.boxId,parent_view.tittle,urls,parent_view.imageUrl,shareBtn,MegoBaseTheme15Basic.this,main_download));
			
		content_viewpager.setAdapter(new ItemDetails_ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments));

		content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				current_content = position;
				setViewPagerStatus(current_content);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_SETTLING && isSwipe)
					prevPagerStatus = current_content;
				else
					isSwipe = true;

			}
		});
	}

	private ArrayList<ImageView> pager_status=new ArrayList<ImageView>();
	/**
	 * Selects the dot at position and clears only its neighbour: moving from page 1 to 2 clears
	 * dot 1, moving from 2 to 1 clears dot 2, so it assumes one-page steps.
	 */
	private void setViewPagerStatus(int position) {
		pager_status.get(position).setSelected(true);
		if (position > prevPagerStatus) {
			pager_status.get(position - 1).setSelected(false);
		} else {
			pager_status.get(position + 1).setSelected(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are dispatched by view id; each branch handles one button bound in initViews or
		// initNextButton.
		int id=v.getId();
		if (id == R.id.content_forward) {
			// ViewPager keeps the requested page within its page count; current_content itself is
			// updated through onPageSelected, not here.
			if (current_content < itemDetail.media.size()) {
				content_viewpager.setCurrentItem(current_content + 1);
			}

		} else if (id == R.id.content_backward) {
			if (current_content > 0) {
				// The pre-decrement updates current_content before the pager moves, and
				// onPageSelected sets the same value again.
				content_viewpager.setCurrentItem(--current_content);
			}
		} 

		else if (id == R.id.btn_fav1) {
			System.out.println("MegoBaseTheme15Basic.onClick check value for fav auth"+authorisedPreference.getBoolean("megorewardsaddtofavourite"));
			// A true authorisation flag blocks favourites and shows the plan toast instead.
			if(!authorisedPreference.getBoolean("megorewardsaddtofavourite")){
				try {
					ItemDetailActivity.ischangefav=true;
					// With favourite 0 the item is added, with 1 it is removed; the icon, the
					// activity flag and the analytics event change only when the callback reports
					// success.
					if(((ItemDetailActivity)getActivity()).favourite==0){

						((ItemDetailActivity)getActivity()).addFavourite(parent_view.product_cubeid, new IMarkFavourite() {
							
							@Override
							public void onDone(boolean isSuccess) {
								if(isSuccess){
									content_fav.setSelected(true);
									((ItemDetailActivity)getActivity()).favourite=1;
									// Analytics receive the variant's discounted price and stock
									// when a variant was loaded, else the parent's current price
									// and stock, plus the list position and currency symbol.
									EventId.initWishlistAddonCart(null,null, parent_view.tittle, null, null,((ItemDetailActivity)getActivity()).resPrice!=null?((ItemDetailActivity)getActivity()).resPrice.discounted_price:parent_view.currentinappprice,((ItemDetailActivity)getActivity()).resPrice!=null?((ItemDetailActivity)getActivity()).resPrice.stockquantity:parent_view.stock_quantity,String.valueOf(((ItemDetailActivity)getActivity()).position),currencysymbol,null);
									openReedemPrompt();
									}
							}
						});
					}else if(((ItemDetailActivity)getActivity()).favourite==1){
						((ItemDetailActivity)getActivity()).deleteFavourite(parent_view.product_cubeid, new IDeleteFavourite() {
							
							@Override
							public void onDone(boolean isSuccess) {
								if(isSuccess){
									content_fav.setSelected(false);
									((ItemDetailActivity)getActivity()).favourite=0;
									EventId.initWishlistRemoveonCart(null,  parent_view.tittle, null, null,((ItemDetailActivity)getActivity()).resPrice!=null?((ItemDetailActivity)getActivity()).resPrice.discounted_price:parent_view.currentinappprice,((ItemDetailActivity)getActivity()).resPrice!=null?((ItemDetailActivity)getActivity()).resPrice.stockquantity:parent_view.stock_quantity,String.valueOf(((ItemDetailActivity)getActivity()).position));

								}
								
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), "Your plan is not for this feature", Toast.LENGTH_SHORT).show();
			}
		}
		else if (id == R.id.shareBtn) {
			callShare();
		}else if (id == R.id.main_nextbutton2) {
			System.out.println("MegoBaseTheme15Basic.onClick check main_nextbutton click");

			// When a pager page exists it stops its timer and opens its own prompt; otherwise the
			// next item is loaded directly. Both next buttons behave the same.
			if(theme1item!=null){
				theme1item.destroyRemovetimer();
				theme1item.openPromptChoicemain();
			}else
				callNextButton();
		}
		else if (id == R.id.main_nextbutton) {
			System.out.println("MegoBaseTheme15Basic.onClick check main_nextbutton click");

			if(theme1item!=null){
				theme1item.destroyRemovetimer();
				theme1item.openPromptChoicemain();
			}else
				callNextButton();
		}
		else if (id == R.id.btn_youtube) {
			watchYoutubeVideo(shareyoutube_video);
		}else if (id == R.id.main_download) {
			System.out.println("MegoBaseTheme15Basic.onClick check value for download auth"+authorisedPreference.getBoolean("megorewardsdownloadvideo"));
			// Downloads only when the authorisation flag is false; otherwise the plan toast is
			// shown.
			if(!authorisedPreference.getBoolean("megorewardsdownloadvideo")){
				onClickDownload(video_url_main);
					}else{
						Toast.makeText(getActivity(), "Your plan is not for this feature", Toast.LENGTH_SHORT).show();
					}
		}
	}

	/**
	 * it share the data 
	 */
	public void callShare() {
		// The share link carries the product cube id as its query value, and the thumbnail address
		// comes from the item's YouTube file name.
		String url="http://share.example/app?ref="+parent_view.product_cubeid;

		String shareBody="Get fit and healthy by doing this "+parent_view.tittle+" exercise daily. \n\n"+url+"\n\n"+" Start body building at home. Download to stay fit and healthy."; 
		String url1=Utility.getDefaultvideoThumb(parent_view.youtube_file_name);
		System.out.println("MegoBaseTheme15Basic.onClick check value obtail"+url1);
		System.out.println("MegoBaseTheme15Basic.onClick check value obtail hh"+shareBody);
		try {
			share(shareBody, url1);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	/**
	 * Builds a completion message from the activity's title_main and shares it with the same
	 * thumbnail as callShare.
	 */
	public void callShare_cong() {
		String url="http://share.example/app";
		String shareBody="I have completed "+((ItemDetailActivity) getActivity()).title_main+" of 30 Days (that workout name). You should start working out at home too. With this app, rock hard body is within your reach now!\n"+"Download the app : "+url+"";
		String url1=Utility.getDefaultvideoThumb(parent_view.youtube_file_name);
		System.out.println("MegoBaseTheme15Basic.onClick check value obtail"+url1);
		System.out.println("MegoBaseTheme15Basic.onClick check value obtail hh"+shareBody);
		try {
			share(shareBody, url1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Tries an image share first: makes sure DCIM/Camera exists, checks the thumbnail address,
	 * takes the current page's bitmap and inserts it into the media store. Any failure, including
	 * a null theme1item, leaves the Uri null and the share goes out as text with the subject only.
	 */
	public void share(String base, String paths) {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		Uri screenshotUri = null;
		try {
			fixMediaDir();
			// an invalid thumbnail address falls back to a text-only share
			new URL(paths);
			Bitmap image  = theme1item.getImageBitMap();
			System.out.println("BasicItem_VPager.getImageBitMap check is bbb after"+image);

			screenshotUri = saveBitmapToSdCard(image);
		} catch (Exception e) {
			System.out.println(e);
		}
		if(screenshotUri!=null){
			

		sharingIntent.setType("image/*");

		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, base);
		sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				parent_view.tittle);
		getActivity().startActivity(Intent.createChooser(sharingIntent, "Share using"));
		}else{
			sharingIntent.setType("text/*");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, base);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					parent_view.tittle);
			getActivity().startActivity(Intent.createChooser(sharingIntent, "Share using"));
		}

	}

	/**
	 * MediaStore.Images.Media.insertImage returns the new image's address string, or null when it
	 * cannot store it; Uri.parse(null) then throws, which share catches and turns into a text
	 * share.
	 */
	private Uri saveBitmapToSdCard(Bitmap bitmap) {
		return Uri.parse(MediaStore.Images.Media.insertImage(
				getActivity().getContentResolver(), bitmap,
				getActivity().getResources().getString(R.string.app_name) + " image", null));
	}

	/**
	 * Creates DCIM/Camera when it is missing; mkdir makes only that last folder, and the result is
	 * only logged, so a failure here does not stop the share.
	 */
	public void fixMediaDir() {
		File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File mediaDir = new File(sdCard, "Camera");
		boolean result = false;

		if (!mediaDir.exists()) {
			System.out.println("Folder doesn't exist, creating it...");

			result = mediaDir.mkdir();
			System.out.println("Folder creation " + ((result) ? "success" : "failed"));

		} else {

			System.out.println("Folder already exists.");

		}

	}

	
	/**
	 * Shows a title-less confirmation dialog after a favourite is added, with the OK button tinted
	 * in the stored theme color; OK only dismisses it.
	 */
	public void openReedemPrompt() {
		final Dialog ratinguser = new Dialog(getActivity());
		ratinguser.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ratinguser.setContentView(R.layout.megopublish_favprompt);
		TextView main_title=(TextView) ratinguser.findViewById(R.id.main_title);
		Button  btn_ok=(Button) ratinguser.findViewById(R.id.btn_ok);
		btn_ok.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("MegoBaseTheme21Basic.onClick check itl call 2");
				ratinguser.dismiss();
			
			}
		});
		ratinguser.show();
	}
	


	/**
	 * Builds a selection record from a chosen key and the dropdown's id; an empty key marks a slot
	 * not chosen yet.
	 */
	private Products getProduct(String itemid,String parentgroupid){
		Products products=new Products();
		products.itemid=itemid;
		products.parentgroupid=parentgroupid;
		return products;
	}

	/**
	 * Stores the choice in its slot and sends a price request once every present dropdown has a
	 * selection. With two dropdowns, picking the first sends nothing; picking the second sends
	 * both choices.
	 */
	private void addProduct(Products products,int pos) {
		this.products.set(pos, products);
		switch(this.products.size()){
		case 1:
			if(isquantity_init){
				requestPrice(this.products, parent_view.product_cubeid);
			}
			break;
		case 2:
			if(isquantity_init && iscolor_init){
				requestPrice(this.products, parent_view.product_cubeid);
			}
			break;
		case 3:
			if(isquantity_init && issize_init && iscolor_init){
				requestPrice(this.products, parent_view.product_cubeid);
			}
			break;
		}

	}
	/**
	 * Sends the selections and parent box id for a price refresh; when isaddOnField is set it
	 * sends nothing and clears the flag, so only the next complete selection goes out.
	 */
	private void requestPrice(ArrayList<Products> productses,String parentboxid) {
		if(productses!=null && productses.size()>0 && !isaddOnField){
			CustomPriceRequest request=new CustomPriceRequest(getActivity(),productses,parentboxid);
			request.productses=productses;
			request.parentboxid=parentboxid;
			restApiController.getRefreshData(request);
		}else{
			isaddOnField=false;	
		}
	}

	/**
	 * it sets refresh price after selecting option 
	 * from spinner
	 */
	@Override
	public void onResponseObtained(Object response, int requestCode, boolean isSuccess) {
		if(response!=null){
			Gson gson=new Gson();
			try {
				((ItemDetailActivity)getActivity()).resPrice=gson.fromJson((response!=null?response.toString():""), ResPrice.class);
				init_RefreshCustomfield();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Redraws price and stock from the loaded variant, following the same rules as init_priceStock
	 * for parent_view, except that cart controls appear only when the variant is in the cart and
	 * are hidden when it has a booking.
	 */
	private void init_RefreshCustomfield() {
		Float pprice=0f;
		ResPrice resPrice=((ItemDetailActivity)getActivity()).resPrice;
		if(resPrice!=null){
			try {
				pprice=Float.parseFloat(resPrice.price);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A zero or unparsable variant price hides all price and stock views; the cart frame
			// comes back only for a configured booking.
			if(pprice!=0){
				// Price views show only with a stock status present and a quantity other than "0";
				// otherwise the item is marked not available and the price views hidden.
				if(pprice!=0 && resPrice.stockstatus !=null && !"0".equalsIgnoreCase(resPrice.stockquantity)){
					sub_cate_itempricedis.setVisibility(View.VISIBLE);
					txt_buy.setVisibility(View.VISIBLE);
					txt_bycross.setVisibility(View.VISIBLE);
					percent_amount.setVisibility(View.VISIBLE);
					if(resPrice.stockstatus.equalsIgnoreCase("Available")){
						additem.setVisibility(View.VISIBLE);

						// The low-stock note shows only for 1 to 5 units: "3" shows it, "0" and
						// "6" hide it.
						if(Utility.isValid(resPrice.stockquantity) && Integer.parseInt(resPrice.stockquantity)<6 && Integer.parseInt(resPrice.stockquantity)>0){
							total_quantity.setText(getResources().getString(R.string.megopublish_itemleft,resPrice.stockquantity));
							total_quantity.setVisibility(View.VISIBLE);
						}else{
							total_quantity.setVisibility(View.GONE);
						}						
						if(Utility.isCartPresent(getActivity(), resPrice.cubeid)){
							viewSwitcher.setVisibility(View.VISIBLE);	
							initItemValue();
						}else if(Utility.isBookingPresent(getActivity(), resPrice.cubeid)){
							viewSwitcher.setVisibility(View.GONE);	
						}
					}else if(resPrice.stockstatus.equalsIgnoreCase(getResources().getString(R.string.megopublish_notavailable))){
						total_quantity.setText(getResources().getString(R.string.megopublish_outofstock));
						total_quantity.setVisibility(View.VISIBLE);
						viewSwitcher.setVisibility(View.GONE);	
					}
				}else{
					total_quantity.setVisibility(View.VISIBLE);
					total_quantity.setText(getResources().getString(R.string.megopublish_notavailable));					
					viewSwitcher.setVisibility(View.GONE);	
					sub_cate_itempricedis.setVisibility(View.GONE);
					txt_buy.setVisibility(View.GONE);
					txt_bycross.setVisibility(View.GONE);
					percent_amount.setVisibility(View.GONE);
					if(Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())){
						viewSwitcher.setVisibility(View.VISIBLE);
						additem.setVisibility(View.VISIBLE);
						initItemValue();
					}
				}
			}else{
				total_quantity.setVisibility(View.GONE);
				viewSwitcher.setVisibility(View.GONE);	
				sub_cate_itempricedis.setVisibility(View.GONE);
				txt_buy.setVisibility(View.GONE);
				txt_bycross.setVisibility(View.GONE);
				percent_amount.setVisibility(View.GONE);
				if(Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())){
					viewSwitcher.setVisibility(View.VISIBLE);
					additem.setVisibility(View.VISIBLE);
					initItemValue();
				}
			}

			// The discount layout needs both prices valid, non-zero and different: the discounted
			// price is shown as the main price and the original in txt_buy, with a percentage
			// unless calcDiscount returns " 0".
			if(Utility.isValid(resPrice.price) && Utility.isValid(resPrice.discounted_price) && Utility.getStringtoFloat(resPrice.price)!=0 && Utility.getStringtoFloat(resPrice.discounted_price)!=0 && !resPrice.price.equalsIgnoreCase(resPrice.discounted_price)){
				sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, resPrice.discounted_price));
				txt_buy.setText(Utility.getPricewithSymbol(currencysymbol, resPrice.price));
				String discount="";
				if (!Utility.calcDiscount(resPrice.price, resPrice.discounted_price).equalsIgnoreCase(" 0"))
					discount=Utility.calcDiscount(resPrice.price, resPrice.discounted_price)+ " % "+getResources().getString(R.string.megopublish_itemperleft);
				else
					discount="";
				percent_amount.setText(discount);
			}else
				if(Utility.isValid(resPrice.price) && Utility.getStringtoFloat(resPrice.price)!=0){
					sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, resPrice.price));
					percent_amount.setVisibility(View.GONE);
					txt_bycross.setVisibility(View.GONE);
					txt_buy.setVisibility(View.GONE);
				}
			// Variant images replace the pager pages, which also replaces theme1item with the new
			// last page.
			if(resPrice.images!=null && resPrice.images.size()>0){
				initPaging(resPrice.images);
			}
			updateAddButton();

		}
	}
	/**
	 * Same add-button or counter toggle as initItemValue, but without the visibility check and
	 * without attaching listeners.
	 */
	private void updateAddButton(){
		int count=((ItemDetailActivity) getActivity()).getCount();
		if(count > 0){
			additem.setVisibility(View.GONE);
			ll_countview.setVisibility(View.VISIBLE);
			txt_itemcount.setText(String.valueOf(count));
		}else{
			additem.setVisibility(View.VISIBLE);
			ll_countview.setVisibility(View.GONE);
		}
	}

	/**
	 * it refreshes the cart controls
	 */
	@Override
	public void CartRefresh(boolean isRemove) {
		initItemValue();
	}

	/**
	 * it is used to initialized
	 * custom icon from parent
	 * Object
	 * @param mainView
	 */
	private void initCustomIcon(MecomMainView mainView) {
		// Adds no more than three icons: i becomes 1, 2, 3 after each add, and the loop breaks at
		// 3.
		if(mainView.custom_icon!=null && mainView.custom_icon.size()>0){
			custom_icon_main.setVisibility(View.VISIBLE);
			int i=0;
			for(String url:mainView.custom_icon){
				ImageView customImage = new ImageView(getActivity());
				customImage.setClickable(false);
				ImageLoader.loadImage1(url,customImage,(int)getActivity().getResources().getDimension(R.dimen.megopublish_custom_icon_size),(int)getActivity().getResources().getDimension(R.dimen.megopublish_custom_icon_size));
				customImage.setPadding(0, 0, (int)getActivity().getResources().getDimension(R.dimen.custom_icon_padding), 0);
				custom_icon_main.addView(customImage);
				if(++i>2){
					break;
				}
			}
		}
	}
	/**
	 * Makes the layout's toolbar the activity's support action bar, styles it with the app color
	 * and the item title, then writes the title into btn_title.
	 */
	private void init_actionBarAdvance(String title,View view) {
		try {

			String mainpage_header_title=parent_view!=null && parent_view.tittle!=null?parent_view.tittle:"";
			final Toolbar toolbar_title = (Toolbar) view.findViewById(R.id.toolbar);
			btn_title = (TextView) view.findViewById(R.id.btn_title);
			((AppCompatActivity)getActivity()).setSupportActionBar(toolbar_title);
			Utility.setThemeActionBar_Advance(toolbar_title, getActivity(), ((AppCompatActivity) getActivity()).getSupportActionBar(), 0,mainpage_header_title,MainApplication.getAppStyle().colorType);
			setTitle(title, toolbar_title);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The title is shown as HTML in the stored title color, and only when the toolbar was found.
	 */
	private void setTitle(String title,Toolbar toolbar_title) {
		AppPreference preference=new AppPreference(getActivity());
		ActionBar actionBar=((AppCompatActivity) getActivity()).getSupportActionBar();
		Utility.setDisplayTitle(actionBar);
		if (toolbar_title != null) {
			btn_title.setText(Utility.getHtmlTitle(preference.getString("main_page_titlecolor"), title));
		}
	}

	/**
	 * it returns the index of the preselected add-on item
	 * in the field keys, or -1
	 */
	private int getDrobdownId(ArrayList<AddOnDetail> details, Field field) {
		if(details!=null){
			for(AddOnDetail detail:details){
				if(detail!=null && detail.dropdownid!=null && field.dropdown_id!=null && detail.dropdownid.equalsIgnoreCase(field.dropdown_id)){
					for(int i=0;i<field.fields_keys.size();i++){
						if(field.fields_keys.get(i).equalsIgnoreCase(detail.itemid)){
							isaddOnField=true;
							return i;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Draws parent_view's stock state first, then prices: prevprice is the original price and
	 * currentinappprice the current one.
	 */
	private void setInitPriceData() {
		init_priceStock();
		Float pprice=0f;
		try {
			pprice=Float.parseFloat(parent_view.prevprice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Float dprice=0f;
		try {
			dprice=Float.parseFloat(parent_view.currentinappprice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same discount rule as the variant path: both valid, non-zero and different. With only
		// the original price valid and non-zero, it is shown alone.
		if(Utility.isValid(parent_view.prevprice) && Utility.isValid(parent_view.currentinappprice) && Utility.getStringtoFloat(parent_view.prevprice)!=0 && Utility.getStringtoFloat(parent_view.currentinappprice)!=0 && !parent_view.prevprice.equalsIgnoreCase(parent_view.currentinappprice)){
			sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.currentinappprice));
			txt_buy.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.prevprice));
			String discount="";
			if (!Utility.calcDiscount(parent_view.prevprice, parent_view.currentinappprice).equalsIgnoreCase(" 0"))
				discount=Utility.calcDiscount(parent_view.prevprice, parent_view.currentinappprice)+ " % "+getResources().getString(R.string.megopublish_itemperleft);
			else
				discount="";
			percent_amount.setText(discount);
		}else
			if(Utility.isValid(parent_view.prevprice) && Utility.getStringtoFloat(parent_view.prevprice)!=0){
				sub_cate_itempricedis.setVisibility(View.VISIBLE);
				sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.prevprice));
				percent_amount.setVisibility(View.GONE);
				txt_bycross.setVisibility(View.GONE);
				txt_buy.setVisibility(View.GONE);
			}
	}

	/**
	 * Decides price and stock visibility from parent_view; a zero or unparsable original price
	 * hides everything except a configured booking, then updateAddButton sets the add button or
	 * counter.
	 */
	private void init_priceStock() {
		Float pprice=0f;
		try {
			pprice=Float.parseFloat(parent_view.prevprice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(pprice!=0){
			// Needs a stock status and a quantity other than "0"; "Available" shows the cart frame
			// whether or not the item is in the cart, and the not-available status shows the
			// out-of-stock text.
			if(pprice!=0 && parent_view.stockstatus !=null && !"0".equalsIgnoreCase(parent_view.stock_quantity)){
				sub_cate_itempricedis.setVisibility(View.VISIBLE);
				txt_buy.setVisibility(View.VISIBLE);
				txt_bycross.setVisibility(View.VISIBLE);
				percent_amount.setVisibility(View.VISIBLE);
				if(parent_view.stockstatus.equalsIgnoreCase("Available")){
					additem.setVisibility(View.VISIBLE);

					if(Utility.isValid(parent_view.stock_quantity) && Integer.parseInt(parent_view.stock_quantity)<6 && Integer.parseInt(parent_view.stock_quantity)>0){
						total_quantity.setText(getResources().getString(R.string.megopublish_itemleft,parent_view.stock_quantity));
						total_quantity.setVisibility(View.VISIBLE);
					}else{
						total_quantity.setVisibility(View.GONE);
					}
					viewSwitcher.setVisibility(View.VISIBLE);
					initItemValue();
				}else if(parent_view.stockstatus.equalsIgnoreCase(getResources().getString(R.string.megopublish_notavailable))){
					total_quantity.setText(getResources().getString(R.string.megopublish_outofstock));
					total_quantity.setVisibility(View.VISIBLE);
					viewSwitcher.setVisibility(View.GONE);
				}
			}else{
				total_quantity.setVisibility(View.VISIBLE);
				total_quantity.setText(getResources().getString(R.string.megopublish_notavailable));
				viewSwitcher.setVisibility(View.GONE);
				sub_cate_itempricedis.setVisibility(View.GONE);
				txt_buy.setVisibility(View.GONE);
				txt_bycross.setVisibility(View.GONE);
				percent_amount.setVisibility(View.GONE);
				if(Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())){
					viewSwitcher.setVisibility(View.VISIBLE);
					additem.setVisibility(View.VISIBLE);
					initItemValue();
				}
			}
		}else{
			total_quantity.setVisibility(View.GONE);
			viewSwitcher.setVisibility(View.GONE);
			sub_cate_itempricedis.setVisibility(View.GONE);
			txt_buy.setVisibility(View.GONE);
			txt_bycross.setVisibility(View.GONE);
			percent_amount.setVisibility(View.GONE);
			if(Utility.isClassPresent("com.syrofen.booking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isCubeStorePublishConfigured(parent_view.product_cubeid, MainApplication.getStoreId())){
				viewSwitcher.setVisibility(View.VISIBLE);
				additem.setVisibility(View.VISIBLE);
				initItemValue();
			}
		}
		updateAddButton();
	}


	/**
	 * Places a native ad into the ads_native_main frame through the ad engine.
	 */
	public void init_ads(View view) {
		System.out.println("MegoBaseTheme15Basic.init_ads");
		FrameLayout ads_native_main=(FrameLayout) view.findViewById(R.id.ads_native_main);
		EngineHandler.getInstance(getActivity()).makeNativeAdExoress(ads_native_main, 320, 150, 5);
	}
	/**
	 * Both next buttons appear only when the activity holds a non-empty item list; they stay
	 * hidden otherwise.
	 */
	public void initNextButton(View view) {
		ArrayList<MecomMainView> allmallayList=((ItemDetailActivity) getActivity()).allitemsList;
		if(allmallayList!=null && allmallayList.size()>0){
			main_nextbutton=(LinearLayout) view.findViewById(R.id.main_nextbutton);
			main_nextbutton.setVisibility(View.VISIBLE);
			Utility.getDrawableTheme(main_nextbutton, Color.parseColor(MainApplication.getAppStyle().colorType));
			main_nextbutton.setOnClickListener(this);	

			main_nextbutton2=(LinearLayout) view.findViewById(R.id.main_nextbutton2);
			main_nextbutton2.setVisibility(View.VISIBLE);
			Utility.getDrawableTheme(main_nextbutton2, Color.parseColor(MainApplication.getAppStyle().colorType));
			main_nextbutton2.setOnClickListener(this);	
		}
	}
	/**
	 * Loads the item after the current position: at position 4 in a list of 5, nextpos 5 is not
	 * below 5, so nothing happens. Errors are printed.
	 */
	public void callNextButton() {
		try {
			System.out.println("MyTimerTaskDialog.run check value main test call prompt 5");
			int pro_pos=((ItemDetailActivity) getActivity()).position;
			int nextpos=pro_pos+1;
			ArrayList<MecomMainView> allproductlist=((ItemDetailActivity) getActivity()).allitemsList;
			System.out.println("MegoBaseTheme15Basic.callNextButton check value paaswdqawedf"+nextpos+"\t\t"+allproductlist.size());
			if(nextpos < allproductlist.size() ){
				if(allproductlist!=null && allproductlist.size()>0){

					Utility.getDrawableTheme(main_nextbutton, Color.parseColor(MainApplication.getAppStyle().colorType));
					main_nextbutton.setOnClickListener(this);
				}
				if(nextpos > -1 && ((ItemDetailActivity) getActivity()).allitemsList !=null && ((ItemDetailActivity) getActivity()).allitemsList.size()>0 && ((ItemDetailActivity) getActivity()).allitemsList.get(nextpos)!=null){
					MecomMainView obj=((ItemDetailActivity) getActivity()).allitemsList.get(nextpos);
					((ItemDetailActivity) getActivity()).getitemDetail(true, obj.product_cubeid, obj.tittle, obj.id);
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens the video in the YouTube app through its scheme; when no app handles that, the same id
	 * opens on the YouTube website.
	 */
	public void watchYoutubeVideo(String id){
		if(Utility.isValid(id)){
			Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("vnd.youtube:" + id));
			Intent web=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
			try {
				startActivity(intent);
			  } catch (ActivityNotFoundException ex) {
				  startActivity(web);
			}
		}
	}
	/**
	 * Checks again at tap time whether the video is saved; if it is, a toast says so, otherwise
	 * the download starts and a success clears the icon and sets the flag. Errors change nothing.
	 */
	public void onClickDownload(String filePath) {
		isFile_downloaded=FileReadWrite.isVideo_exist(getActivity(), video_url_main, parent_view.tittle);
		System.out.println("MegoBaseTheme15Basic.onClickDownload check is downloaded "+isFile_downloaded);
		if(!isFile_downloaded){
		DownloadVideo lazyImageLoader=new DownloadVideo(getActivity(), filePath, true,parent_view.product_cubeid,parent_view.imageUrl,parent_view.tittle,parent_view.subtittle);
		EngineConstant.isFirst=false;
		lazyImageLoader.startVideoDownload(filePath, new VideoDownload() {
			
			@Override
			public void onSuccess() {
				main_download.setSelected(false);
				System.out.println("MegoBaseTheme15Basic.onSuccess check false call ");
				isFile_downloaded=true;
			}
			
			@Override
			public void onError() {
				
			}
		});

	}else
		Toast.makeText(getActivity(), "This video is already saved.", Toast.LENGTH_SHORT).show();
}
	/**
	 * Only logs; no deletion is done here.
	 */
	public void callVideoDelete() {
		System.out.println("ItemDetailActivity.finish check it call for delete item 3");
	}
	/**
	 * Interface callbacks that this screen leaves empty; video refreshes, request errors and
	 * rating replies change nothing.
	 */
	@Override
	public void VideoRefresh(boolean isAdded, String img_url, int request_code) {
		
	}
	@Override
	public void onErrorObtained(String error, int requestcode) {
		
	}
	@Override
	public void getRatingResponse(String url, int request_code) {
		
	}
	@Override
	public void getRatingError(String url, int request_code) {
		
	}
	/**
	 * it inilized 
	 * method to handle custom Tag
	 * @param view
	 */
	public void iniCustomTag(View view) {
		ArrayList<CustomTag> customTag=parent_view.customTag;

		FlowLayout listview=(FlowLayout) view.findViewById(R.id.list_tag);
		listview.setVisibility(View.VISIBLE);
		if(customTag!=null){
			for(int i=0;i<customTag.size();i++){
				CustomTag customTag1=customTag.get(i);
				if(customTag1.type!= null){
					View childView=null;
					if(customTag1.type.equalsIgnoreCase("url")){
						childView=	LayoutInflater.from(getActivity()).inflate(R.layout.megopublish_custom_icon_tag, null);
						ImageView customicon_tag=(ImageView) childView.findViewById(R.id.customicon_tag1);
						Utility.makeImageRequest(customicon_tag, null, customTag1.label, getActivity());					
					}else{
						childView=	LayoutInflater.from(getActivity()).inflate(R.layout.megopublish_custom_title_tag, null);
						TextView customtext_tag=(TextView) childView.findViewById(R.id.customtext_tag1);
						Utility.getDrawableTheme(customtext_tag, Color.parseColor(customTag1.color));
						customtext_tag.setText(customTag1.label);
					}
					childView.setTag(customTag1);
					childView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							CustomTag tag=(CustomTag) v.getTag();
							System.out.println("MegoBaseTheme15Basic.onClick check body click "+tag.label);
							MegoPublishSDK.callCategory(getActivity(),tag.boxid,tag.label);
						}
					});
					listview.addView(childView);
				}
			}
		}
		System.out.println("MegoBaseTheme15Basic.initBottomSuggestion check size customTag "+(customTag!=null?customTag.size():0));
	}
	/**
	 * Fills the horizontal suggestion row from products stored in the local database, passing the
	 * activity's item list too; the section shows only when that list is non-empty.
	 */
	public void initBottomSuggestion(View view) {
		ArrayList<MecomMainView> allmallayList=((ItemDetailActivity) getActivity()).allitemsList;
		RecyclerView recyclerView=(RecyclerView) view.findViewById(R.id.list_suggestion);
		MegoPublishDatabase database=new MegoPublishDatabase(getActivity());
		ArrayList productses=database.getAllProducts();
		System.out.println("MegoBaseTheme15Basic.initBottomSuggestion check size values "+productses.size());
		if(productses!=null && productses.size()>0){
			bottom_suggestion.setVisibility(View.VISIBLE);
			LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
			recyclerView.setAdapter(new MegopublishSuggestionAdapter(productses, allmallayList, getActivity()));
			recyclerView.setHasFixedSize(true);
			recyclerView.smoothScrollBy(MainApplication.width/3, 0);
			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setLayoutManager(linearLayoutManager);
		}
		recyclerView.smoothScrollBy(MainApplication.width/3, 0);
		recyclerView.setNestedScrollingEnabled(false);
	}
	/**
	 * Fills the similar row from the activity's list, skipping the current product by cube id; the
	 * size check after each add stops at 11 entries.
	 */
	public void initBottomSimilarProducts(View view) {
		RecyclerView recyclerView=(RecyclerView) view.findViewById(R.id.list_similar_products);
		ArrayList<MecomMainView> allmallayList=((ItemDetailActivity) getActivity()).allitemsList;
		ArrayList<MecomMainView> similarList=new ArrayList<>();
		System.out.println("ItemDetailActivity.initmainDetail  check values from direct initBottomSimilarProducts"+allmallayList.size());
		if(allmallayList!=null && allmallayList.size()>0){
			for(int i=0;i<allmallayList.size();i++){
				if(!parent_view.product_cubeid.equalsIgnoreCase(allmallayList.get(i).product_cubeid)){

					similarList.add(allmallayList.get(i));
				}
				if(similarList.size()> 10){
					break;
				}
			}
			System.out.println("ItemDetailActivity.initmainDetail  check values from direct initBottomSimilarProducts t"+similarList.size());
			if(similarList!=null && similarList.size()>0){
				similar_products.setVisibility(View.VISIBLE);
			}
			LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
			recyclerView.setAdapter(new MegopublishSimilarAdapter(similarList, allmallayList, getActivity()));
			recyclerView.setHasFixedSize(true);
			recyclerView.smoothScrollBy(MainApplication.width/3, 0);
			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setLayoutManager(linearLayoutManager);
		}
		recyclerView.smoothScrollBy(MainApplication.width/3, 0);
		recyclerView.setNestedScrollingEnabled(false);
	}
	/**
	 * Shows the timeline section and appends the table view that TimeLineTable builds for this
	 * title once its callback delivers it.
	 */
	public void AddTimeLineTable(View view) {
			LinearLayout time_line_layout=(LinearLayout) view.findViewById(R.id.time_linelayout);
			time_line_layout.setVisibility(View.VISIBLE);
			TimeLineTable timeLineTable=new TimeLineTable(getActivity(), parent_view.tittle);
			timeLineTable.getTableView(new ViewCallBack() {
				
				@Override
				public void onSuccess(View view) {
					time_line_layout.addView(view);
					
				}
			});			
	}
}
