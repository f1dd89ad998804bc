/*
 * Shows the details of one past order: it reads an order summary passed in the launching Intent,
 * fetches the full order detail from the server, and fills a theme-specific layout with products,
 * taxes, totals and a delivery-progress indicator. onCreate picks the action bar and layout from
 * the stored theme id, initView binds views and styles the buttons, and getOrderDetail starts the
 * request. The result arrives in onResponseObtained, which fills totals and lists and then calls
 * manageView for the text fields and the progress views. The same two Response callbacks also
 * serve the invoice-email request started through OnClickEmailInvoice and sendInvoice, told apart
 * by request code. The theme id read from CartPrefrence drives most branches, so each theme's
 * layout must contain the view ids its branches look up.
 */
package com.syrofen.megowallet.slave.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.adapters.OrderDetailAdapter;
import com.syrofen.megowallet.slave.adapters.ProgressUpdater;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.rest.incoming.InvoiceMailResponse;
import com.syrofen.megowallet.slave.rest.incoming.OrderDetailResponse;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.rest.outgoing.InvoiceMailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.OrderDetailRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;

/**
 * Implements Response so each RestApiController created here can report back through
 * onResponseObtained and onErrorObtained with the request code it was built with.
 */
public class OrderDetail extends BaseActivity implements Response {


	private RecyclerView productRecycler;
	private OrderDetailAdapter adapter;
	private TaxAdapter taxAdapter;
	private RecyclerView taxRecycler;
	private LinearLayoutManager mLayoutManager;
	private LinearLayoutManager mTaxLayoutManager;
	private TextView totalAmount,  total_item;
	
	/**
	 * Comes from the Intent extra "data"; its id is shown as the order number, its transactionid
	 * keys both server requests, and most ProgressUpdater calls take it whole.
	 */
	private OrderSummaryData orderDetailSummary;
	private CartPrefrence cartPrefrence;

	/**
	 * Which of these views exist, and whether they are TextViews, ImageViews or a SeekBar, depends
	 * on the inflated theme layout; manageView casts them per theme.
	 */
	private View iv_progress_update, dot_accept, dot_inprog,
			dot_deliver, dot_dispatch,ll_progress_container,ll_accepted,ll_inprogress,ll_dispatched,ll_delivery,
			prog_inprog, prog_dispatch, prog_deliver;
private TextView dot_accept_txt,dot_inprog_txt,dot_dispatch_txt,dot_deliver_txt;
	private View v_dev_1,v_dev_2,v_dev_3;
	private Button btn_email_invoice;
	/**
	 * Loading view that is hidden, while v_container is shown, as soon as any response or
	 * order-detail error comes back.
	 */
	private View v_inflated;
	private ViewGroup v_container;
	private TextView contactno_txt,seller_txt, orderno_txt, paymentmethod_txt, date_txt, address_txt,orderno_txt_head;
	private TextView txt_product_name;
	private View ll_calling_team, tax_card_view, grand_total_view;
	private TextView tv_total_currency, tv_est_currency;
	private TextView est_total_amount;
	
	/**
	 * Built in onCreate from the stored decimal precision and reused for every amount on the
	 * screen.
	 */
	private NumberFormat decimalFormat;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences must be loaded first, because the theme id chooses the action bar before
		// any layout is set.
		cartPrefrence=CartPrefrence.getInstance(this);
		int themeId=cartPrefrence.getThemeId();
		// Themes 9 and 1 get custom action bars that also read the preferences; every other theme
		// gets a plain title.
		if (themeId==5)
			MeCartUtill.setActionBar(this, "OREDER DETAILS");
		else if (themeId==10)
			MeCartUtill.setActionBar(this, "OREDER DETAILS");
		else if (themeId==6||themeId==4||themeId==8)
			MeCartUtill.setActionBar(this, "Order Details");
		else if (themeId==9)
			MeCartUtill.setCustomActionBar(this, "ORDER ID", cartPrefrence);
		else if (themeId==1)
			MeCartUtill.setCustomActionBarHouzz(this, "Order Details", cartPrefrence);
		else if (themeId==13)

			MeCartUtill.setActionBar(this,"ORDER ID");
		else
			MeCartUtill.setActionBar(this, "Order Details");
		// test_main supplies the container; setView then inflates the theme layout into it, and
		// this must happen before initView so its findViewById calls can reach the theme's views.
		setContentView(R.layout.test_main);
		v_container = (ViewGroup) findViewById(R.id.cart_summary_container);
		v_inflated = findViewById(R.id.view_cart);
		setView(this, v_container, themeId);
		mContext = getApplicationContext();
		// A missing extra leaves this null, while getOrderDetail reads its transactionid at once,
		// so callers must always pass the summary.
		orderDetailSummary = (OrderSummaryData) getIntent().getSerializableExtra("data");
		decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, cartPrefrence.getDecimalPrecision());
		// initView runs before getOrderDetail so the adapters exist by the time the response
		// callback hands them data.
		initView(themeId);
		getOrderDetail();
	}

	/**
	 * Binds the shared views, colors the email-invoice and call buttons for the theme, attaches
	 * both recyclers to their adapters, and shows or hides the customer-care number.
	 */
	private void initView(final int themeId) {
		grand_total_view = findViewById(R.id.totalamt);
		ll_calling_team = findViewById(R.id.btn_contact);
		tv_total_currency = (TextView) findViewById(R.id.tv_total_currency);
		tv_est_currency = (TextView) findViewById(R.id.tv_est_currency);
		iv_progress_update = findViewById(R.id.iv_progress_update);
		btn_email_invoice = (Button) findViewById(R.id.btn_email_invoice);
		productRecycler = (RecyclerView) findViewById(R.id.product_recycler);
		taxRecycler = (RecyclerView) findViewById(R.id.tax_recycler);
		tax_card_view = findViewById(R.id.card3);
		total_item = (TextView) findViewById(R.id.total_item);
		/*
		 * Set the theme color on the buttons
		 */
		if (themeId==3) {
			btn_email_invoice.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
			// The JELLY_BEAN check picks setBackground on API 16 and later and the older
			// setBackgroundDrawable below it; both paths apply the same drawable.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				ll_calling_team.setBackground(MeCartUtill.circularDrawable(this, cartPrefrence.getThemeColor()));
			}
			else
			{
				ll_calling_team.setBackgroundDrawable(MeCartUtill.circularDrawable(this, cartPrefrence.getThemeColor()));
			}
		}else if (themeId==7||themeId==12) {
			// Theme 12 uses flat theme-color fills, while theme 7 builds drawables through
			// initThemeDrawable, with the size_4 dimension for the email button.
			if (themeId==12) {
				btn_email_invoice.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
				ll_calling_team.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
			}
			else
			{
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
					ll_calling_team.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
				}
				else
				{
					ll_calling_team.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
					btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
				}
			}
		}else if (themeId==4) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_6)));
				// Theme 4 gives the call button a fixed color literal instead of the theme color.
				ll_calling_team.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, "#5BCC40"));
			}
			else
			{
				ll_calling_team.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, "#5BCC40"));
				btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_6)));
			}
		}else if (themeId==2) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_10)));
				// findViewById returns null when the inflated layout has no view with that id, so
				// the call button is only styled when this layout has one.
				if (ll_calling_team!=null)
					ll_calling_team.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
			}
			else
			{
				if (ll_calling_team!=null)
					ll_calling_team.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
				btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_10)));
			}
		}else if (themeId==8) {
			btn_email_invoice.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
		}
		else if (themeId==13) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
				if (ll_calling_team!=null)
					ll_calling_team.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
			}
			else
			{
				if (ll_calling_team!=null)
					ll_calling_team.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
				btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
			}
		}else if (themeId==11) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				// Theme 11 makes both buttons circular, the call button in a fixed color literal.
				btn_email_invoice.setBackground(MeCartUtill.circularDrawable(OrderDetail.this,cartPrefrence.getThemeColor()));
				if (ll_calling_team!=null)
					ll_calling_team.setBackground(MeCartUtill.circularDrawable(OrderDetail.this,"#5BCC40"));

			}
			else
			{
				if (ll_calling_team!=null) {
					ll_calling_team.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this,"#5BCC40"));
					btn_email_invoice.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this,cartPrefrence.getThemeColor()));
				}

			}
		}
		else if (themeId==15) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				// Theme 15 styles only the email button, using the size_25 dimension.
				btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),mContext.getResources().getDimension(R.dimen.size_25)));

			}
			else
			{
				if (ll_calling_team!=null)
					btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),mContext.getResources().getDimension(R.dimen.size_25)));
			}
		}
		else
		{
			// Reached by themes 1, 5, 6, 9, 10, 14 and any id without its own branch.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
				if (ll_calling_team!=null)
					ll_calling_team.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));

			}
			else
			{
				if (ll_calling_team!=null)
					ll_calling_team.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
				btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
			}
			// Theme 9 also tints card_view222222 with the theme color at 70 percent opacity; there
			// is no null check, so its layout must contain that view.
			if (themeId==9){
				View v = findViewById(R.id.card_view222222);
				v.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
				v.setAlpha(0.7f);
			}
		}

		// Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
		// attached to two RecyclerViews.
		mLayoutManager = new LinearLayoutManager(this);
		mTaxLayoutManager = new LinearLayoutManager(this);
		productRecycler.setLayoutManager(mLayoutManager);
		taxRecycler.setLayoutManager(mTaxLayoutManager);
		adapter = new OrderDetailAdapter(OrderDetail.this);
		taxAdapter = new TaxAdapter(this, true);
		productRecycler.setAdapter(adapter);
		taxRecycler.setAdapter(taxAdapter);
		totalAmount = (TextView) findViewById(R.id.totalAmount);
		est_total_amount = (TextView) findViewById(R.id.est_total_amount);
		dot_accept = findViewById(R.id.dot_accept);
		dot_inprog = findViewById(R.id.dot_Inprog);
		dot_dispatch = findViewById(R.id.dot_dispatch);
		dot_deliver = findViewById(R.id.dot_deliver);
		contactno_txt = (TextView) findViewById(R.id.contactno_txt);
		// The same isNotNull test on the customer-care number also decides below whether the call
		// button is visible.
		if (MeCartUtill.isNotNull(cartPrefrence.getCustomerCareNo())) {
			contactno_txt.setText(cartPrefrence.getCustomerCareNo());
		}
		else
		{
			contactno_txt.setVisibility(View.GONE);
		}
		orderno_txt = (TextView) findViewById(R.id.orderno_txt);
		paymentmethod_txt = (TextView) findViewById(R.id.paymentmethod_txt);
		date_txt = (TextView) findViewById(R.id.date_txt);
		address_txt = (TextView) findViewById(R.id.address_txt);
		seller_txt = (TextView) findViewById(R.id.seller_txt);
		orderno_txt_head = (TextView) findViewById(R.id.orderno_txt_head);
		if (ll_calling_team!=null)
		{
			if (MeCartUtill.isNotNull(cartPrefrence.getCustomerCareNo())) {
				ll_calling_team.setVisibility(View.VISIBLE);
			}
			else
				ll_calling_team.setVisibility(View.GONE);

		}
	}

	/**
	 * Fills the order's text fields from the server response, then drives the progress indicator
	 * through the ProgressUpdater method that matches the theme.
	 */
	private void manageView(OrderDetailResponse response) {
		// The order number comes from the Intent summary, not from the response.
		orderno_txt.setText("#" + orderDetailSummary.id);
		if (response.sellerName != null)
			seller_txt.setText(response.sellerName);
		if (response.paymentmode != null)
			paymentmethod_txt.setText(response.paymentmode);
		// The date string is split on '#': for "A#B", themes 8 and 12 show "A B" and every other
		// theme shows only "A".
		if (cartPrefrence.getThemeId()==8||cartPrefrence.getThemeId()==12)
		{
			if (response.date != null){
				date_txt.setText(response.date.replace("#", " "));
			}
		}
		else
		{
			if (response.date != null){
				date_txt.setText(response.date.split("#")[0]);
			}
		}

		if (response.address != null)
			address_txt.setText(response.address);

		// Only some layouts have this view; any exception from setting its text is swallowed so
		// the rest of the screen still fills.
		txt_product_name = (TextView) findViewById(R.id.txt_product_name);
		if(txt_product_name!=null){
			try{
				txt_product_name.setText(response.orderName);
			}
			catch (Exception e){}
		}
		
		// Themes 1 and 10 look up the same four row views; theme 1 also makes the progress
		// container visible, and theme 10 additionally passes the dot views as TextViews.
		if (cartPrefrence.getThemeId()==1||cartPrefrence.getThemeId()==10) {
			ll_progress_container = findViewById(R.id.ll_progress_container);
			ll_accepted = findViewById(R.id.ll_accepted);
			ll_inprogress = findViewById(R.id.ll_inprogress);
			ll_dispatched = findViewById(R.id.ll_dispatched);
			ll_delivery = findViewById(R.id.ll_delivery);
            if (cartPrefrence.getThemeId()==1) {
				ll_progress_container.setVisibility(View.VISIBLE);
				ProgressUpdater.houzzTheme(mContext, orderDetailSummary, ll_accepted, ll_inprogress, ll_dispatched, ll_delivery,cartPrefrence.getThemeColor());
			}
			else {
				ProgressUpdater.orderProgressSkyBlue(orderDetailSummary, ll_accepted,
						ll_inprogress, ll_dispatched, ll_delivery,
						(TextView)dot_accept, (TextView)dot_inprog, (TextView)dot_dispatch, (TextView)dot_deliver,cartPrefrence.getThemeColor());
			}
		}
		else if (cartPrefrence.getThemeId()==2) {
			// Theme 2 passes each dot view twice, once as a View and once cast to TextView.
			ProgressUpdater.illuanaTheme(this, orderDetailSummary, dot_accept, dot_inprog,dot_dispatch, dot_deliver,cartPrefrence.getThemeColor(), (TextView)dot_accept, (TextView)dot_inprog, (TextView)dot_dispatch, (TextView)dot_deliver);
		}
		else if (cartPrefrence.getThemeId()==5) {
			// Theme 5 looks up the connector views between the dots before updating progress.
			prog_inprog = findViewById(R.id.prog_Inprog);
			prog_dispatch = findViewById(R.id.prog_dispatch);
			prog_deliver = findViewById(R.id.prog_deliver);
			ProgressUpdater.newTheme(mContext, orderDetailSummary, dot_accept, prog_inprog, dot_inprog,
					prog_dispatch, prog_deliver, dot_dispatch, dot_deliver);
		}	
		else if (cartPrefrence.getThemeId()==6) {
			// Theme 6 also colors the order number, its heading and the payment method text with
			// the theme color.
			ll_progress_container = findViewById(R.id.ll_progress_container);
			ll_accepted = findViewById(R.id.ll_accepted);
			ll_inprogress = findViewById(R.id.ll_inprogress);
			ll_dispatched = findViewById(R.id.ll_dispatched);
			ll_delivery = findViewById(R.id.ll_delivery);
			orderno_txt.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			orderno_txt_head.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			paymentmethod_txt.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			ProgressUpdater.PinterestTheme(mContext, orderDetailSummary, ll_accepted,
					ll_inprogress, ll_dispatched, ll_delivery,
					cartPrefrence.getThemeColor());
		}	else if (cartPrefrence.getThemeId()==8) {
			// Theme 8 binds its dot texts from the dot_* ids, except the last, which comes from
			// dot_deliver_txt, plus three divider views.
			ll_accepted = findViewById(R.id.ll_accepted);
			ll_inprogress = findViewById(R.id.ll_inprogress);
			ll_dispatched = findViewById(R.id.ll_dispatched);
			ll_delivery = findViewById(R.id.ll_delivery);
			dot_accept_txt = (TextView) findViewById(R.id.dot_accept);
			dot_inprog_txt = (TextView) findViewById(R.id.dot_Inprog);
			dot_dispatch_txt = (TextView) findViewById(R.id.dot_dispatch);
			dot_deliver_txt = (TextView) findViewById(R.id.dot_deliver_txt);
			v_dev_1 = findViewById(R.id.v_dev_1);
			v_dev_2 = findViewById(R.id.v_dev_2);
			v_dev_3 = findViewById(R.id.v_dev_3);
			ProgressUpdater.googleTheme(orderDetailSummary, ll_accepted,
					ll_inprogress, ll_dispatched, ll_delivery,
					dot_accept_txt,v_dev_1, v_dev_2,v_dev_3,
					dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt,cartPrefrence.getThemeColor());
		}
		else if (cartPrefrence.getThemeId()==9) {
			((SeekBar)iv_progress_update).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch, so the user cannot drag the SeekBar;
					// only blueTheme sets its position.
					return true;
				}
			});

			// The thumb and track are tinted with the theme color only on API 16 and later, since
			// SeekBar.getThumb exists from that level on.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				((SeekBar)iv_progress_update).getThumb().setColorFilter(Color.parseColor(cartPrefrence.getThemeColor()), PorterDuff.Mode.MULTIPLY);
				((SeekBar)iv_progress_update).getProgressDrawable().setColorFilter(Color.parseColor(cartPrefrence.getThemeColor()), PorterDuff.Mode.SRC_IN);
			}
			ProgressUpdater.blueTheme(orderDetailSummary,
					(SeekBar)iv_progress_update);
		}
		else if (cartPrefrence.getThemeId()==4) {
			// Theme 4 expects all four dot views to be ImageViews.
			ProgressUpdater.maximTheme(mContext, (ImageView) dot_accept,
					(ImageView) dot_inprog, (ImageView) dot_dispatch,
					(ImageView) dot_deliver, orderDetailSummary);
		}
		else if (cartPrefrence.getThemeId()==3||cartPrefrence.getThemeId()==11||cartPrefrence.getThemeId()==14) {
			// Themes 3, 11 and 14 have separate label views, with _txt ids, next to each dot.
			dot_accept_txt = (TextView) findViewById(R.id.dot_accept_txt);
			dot_inprog_txt = (TextView) findViewById(R.id.dot_inprog_txt);
			dot_dispatch_txt = (TextView) findViewById(R.id.dot_dispatch_txt);
			dot_deliver_txt = (TextView) findViewById(R.id.dot_deliver_txt);
			if (cartPrefrence.getThemeId()==11||cartPrefrence.getThemeId()==14) {
				// These themes are driven by delivery_status alone rather than the whole summary;
				// theme 11 (the leo1st layout) is told apart by the last argument.
				ProgressUpdater.orderProgressLeo1st(mContext, orderDetailSummary.delivery_status,
						dot_accept,
						dot_inprog,
						dot_dispatch,
						dot_deliver,
						dot_accept_txt, dot_inprog_txt,
						dot_dispatch_txt,
						dot_deliver_txt,
						cartPrefrence.getThemeColor(),
						cartPrefrence.getThemeId() == 11 ? true : false
				);
			}
			else {
				// Theme 3 passes the whole summary rather than only its delivery status.
				ProgressUpdater.forLeo(mContext, orderDetailSummary, dot_accept, dot_inprog, dot_dispatch,
						dot_deliver, dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt,cartPrefrence.getThemeColor());
			}

		}

		else if (cartPrefrence.getThemeId()==12||cartPrefrence.getThemeId()==15) {
			// Themes 12 and 15 bind the dot ids directly as TextViews and use the row views as
			// status markers.
			ll_accepted = findViewById(R.id.ll_accepted);
			ll_inprogress = findViewById(R.id.ll_inprogress);
			ll_dispatched = findViewById(R.id.ll_dispatched);
			ll_delivery = findViewById(R.id.ll_delivery);
			dot_accept_txt = (TextView) findViewById(R.id.dot_accept);
			dot_inprog_txt = (TextView) findViewById(R.id.dot_Inprog);
			dot_dispatch_txt = (TextView) findViewById(R.id.dot_dispatch);
			dot_deliver_txt = (TextView) findViewById(R.id.dot_deliver);
			if (cartPrefrence.getThemeId()==15)
			{
				// Theme 15 passes the theme color for both of its color arguments.
				ProgressUpdater.orderProgressTrullia(mContext, orderDetailSummary.delivery_status, ll_accepted,
						ll_inprogress, ll_dispatched, ll_delivery, dot_accept_txt,
						dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt,cartPrefrence.getThemeColor(),cartPrefrence.getThemeColor());
			}
			else {
				// Theme 12 casts the row views to ImageView and passes a fixed color string as its
				// second color.
				ProgressUpdater.orderProgressLeo2nd(mContext, orderDetailSummary.delivery_status, (ImageView) ll_accepted,
						(ImageView) ll_inprogress, (ImageView) ll_dispatched, (ImageView) ll_delivery, dot_accept_txt,
						dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt, cartPrefrence.getThemeColor(),
						"#ffffff");
			}
		}


		else if (cartPrefrence.getThemeId()==13) {
			// Theme 13 uses both the _txt labels and the connector views between the dots.
			dot_accept_txt = (TextView) findViewById(R.id.dot_accept_txt);
			dot_inprog_txt = (TextView) findViewById(R.id.dot_inprog_txt);
			dot_dispatch_txt = (TextView) findViewById(R.id.dot_dispatch_txt);
			dot_deliver_txt = (TextView) findViewById(R.id.dot_deliver_txt);
			prog_inprog = findViewById(R.id.prog_Inprog);
			prog_dispatch = findViewById(R.id.prog_dispatch);
			prog_deliver = findViewById(R.id.prog_deliver);

			ProgressUpdater.forMaxim2(mContext, orderDetailSummary, (ImageView)dot_accept, (ImageView)dot_inprog, (ImageView)dot_dispatch,
					(ImageView)dot_deliver, dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt,
					prog_inprog, prog_dispatch, prog_deliver,cartPrefrence.getThemeColor(),"#000000");
		}
		else
		{
			// Reached by theme 7 and by any theme id not handled above; every view is cast to
			// ImageView.
			prog_inprog = findViewById(R.id.prog_Inprog);
			prog_dispatch = findViewById(R.id.prog_dispatch);
			prog_deliver = findViewById(R.id.prog_deliver);

			ProgressUpdater.forOther(mContext, orderDetailSummary, (ImageView)dot_accept, (ImageView)prog_inprog, (ImageView)dot_inprog,
					(ImageView)prog_dispatch, (ImageView)prog_deliver, (ImageView)dot_dispatch,
					(ImageView)dot_deliver,cartPrefrence.getThemeColor());
		}
	}

	/**
	 * Home finishes the activity; every item returns true, so none falls through to the default
	 * menu handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		}
		return true;
	}


	/**
	 * Whatever the request, the loading view is hidden and the container shown first, looking
	 * either one up again if its field is still null.
	 */
	@Override
	public void onResponseObtained(Object response, int requestCode,
			boolean fromAsset) {
		if(v_inflated == null) 
			v_inflated = findViewById(R.id.view_cart);
		v_inflated.setVisibility(View.GONE);
		
		if(v_container == null) 
			v_container = (ViewGroup) findViewById(R.id.cart_summary_container);
		v_container.setVisibility(View.VISIBLE);
		if (requestCode == RestApiController.REST_ORDER_DETAIL) {
			if (response != null) {
				// The raw response is turned into text and parsed with Gson into the order-detail
				// model.
				OrderDetailResponse orderDetailResponse = new Gson().fromJson(response.toString(), OrderDetailResponse.class);
				// Themes 1 and 4 show the currency symbol in separate TextViews next to plain
				// formatted numbers; other themes let MeCartUtill.setValue format each amount with
				// the stored preferences.
				if(cartPrefrence.getThemeId()==1||cartPrefrence.getThemeId()==4){
					tv_total_currency.setText(cartPrefrence.getCurrencySymbol());
					tv_est_currency.setText(cartPrefrence.getCurrencySymbol());
					totalAmount.setText(decimalFormat.format(Double.valueOf(orderDetailResponse.totalpricecalculate)));
					// The paid amount is shown only when present and above zero; a value of "0" or
					// a missing value hides the grand-total row instead.
					if (orderDetailResponse.totalpaidamount != null && Double.valueOf(orderDetailResponse.totalpaidamount) > 0)
						est_total_amount.setText(decimalFormat.format(Double.valueOf(orderDetailResponse.totalpaidamount)));
					else if(grand_total_view != null) grand_total_view.setVisibility(View.GONE);
				} else {
					totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat,orderDetailResponse.totalpricecalculate));
					if (orderDetailResponse.totalpaidamount != null && Double.valueOf(orderDetailResponse.totalpaidamount) > 0)
						est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat,orderDetailResponse.totalpaidamount));
					else if(grand_total_view != null)	grand_total_view.setVisibility(View.GONE);
				}
				// Hands the product list, together with the total_item view, to the adapter.
				adapter.setData(orderDetailResponse.product, total_item);
				// An empty tax list hides the tax card, if the layout has one, instead of leaving
				// an empty list.
				if (orderDetailResponse.taxes.size() > 0)
					taxAdapter.setList(orderDetailResponse.taxes);
				else
					if(tax_card_view != null) tax_card_view.setVisibility(View.GONE);
				// Text fields and progress are filled last, after the totals and lists are set.
				manageView(orderDetailResponse);
			}
		} else if (requestCode == RestApiController.REST_INVOCIE_MAIL && response != null) {
			// A successful invoice mail only shows the message text returned by the server.
			InvoiceMailResponse mailResponse = new Gson().fromJson(response.toString(), InvoiceMailResponse.class);
			Toast.makeText(getApplicationContext(), mailResponse.msg, Toast.LENGTH_SHORT).show();

		}
				
	}

	/**
	 * A failed invoice mail only shows a toast; a failed order-detail request still swaps the
	 * loading view for the container, so the screen does not stay on the loading state.
	 */
	@Override
	public void onErrorObtained(String error, int requestCode) {
		if (requestCode == RestApiController.REST_INVOCIE_MAIL) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.invoice_failed), Toast.LENGTH_SHORT).show();

		} else {
			if(v_inflated == null) 
				v_inflated = findViewById(R.id.view_cart);
			v_inflated.setVisibility(View.GONE);
			
			if(v_container == null) 
				v_container = (ViewGroup) findViewById(R.id.cart_summary_container);
			v_container.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Requests the order detail keyed by the summary's transactionid; the result returns to this
	 * activity under REST_ORDER_DETAIL.
	 */
	private void getOrderDetail() {
		if (MeCartUtill.isOnline(this)) {
			OrderDetailRequest request = new OrderDetailRequest(this);
			RestApiController controller = new RestApiController(
					this, this, RestApiController.REST_ORDER_DETAIL, true);
			request.tranactionid = orderDetailSummary.transactionid;
			controller.getInVoice(request);
		} else {
			// When offline no request is made, so neither callback runs.
			Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Anonymous users type an address into a CartDialog whose OK button sends the invoice;
	 * registered users have their stored email sent directly.
	 */
	public void OnClickEmailInvoice(View v) {
		if(MeCartUtill.isOnline(this)) { 
			if(MegoUser.isAnonymous()) { 
				final CartDialog dialog = new CartDialog(this,	R.style.CartDialogTheme, "NA", "", new CartDialog.CustomDialogListener() {
					@Override
					public void onClickOk(String emailId) { 
						sendInvoice(emailId);
					}
					@Override
					public void onClickCancel() {}
				}, CartDialog.DILAOG_INVOICE);
				dialog.show();

			} else {
				try {
					if(MegoUser.isRegistered(this)) {
						MegoUserData megoUserData = MegoUserData.getInstance(this);
						String emailId = megoUserData.getUserEmailId();
						// Only an address that matches the platform's email pattern is saved to
						// the preferences and used; otherwise nothing is sent and no message is
						// shown.
						if(android.util.Patterns.EMAIL_ADDRESS.matcher(emailId).matches()){ 
							cartPrefrence.setEmailId(emailId);
							sendInvoice(cartPrefrence.getEmailId()); 
						}
					} 
				} catch (MegoUserException e) { 
					// A MegoUserException from the registration check or the user data is only
					// printed, so no invoice is sent.
					e.printStackTrace(); 
				}
			}
		} else {
			Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Inflates one layout per theme id from 1 to 15; any other id gets the same layout as theme 7.
	 */
	private void setView(Context context, ViewGroup viewContainer, int themeId) {
		switch (themeId){
			case 1:
				addView(viewContainer,View.inflate(context,R.layout.houzz_order_detail, null));
				break;

			case 2:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_illuana, null));
				break;
			case 3:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_leo, null));
				break;
			case 4:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_maxim, null));
				break;
			case 5:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_new, null));
				break;
			case 6:
				addView(viewContainer,View.inflate(context,R.layout.pinterest_orderdetailview, null));
				break;
			case 7:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview, null));
				break;
			case 8:
				addView(viewContainer,View.inflate(context,R.layout.google_orderdetailview, null));
				break;
			case 9:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_blue, null));
				break;
			case 10:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_skyblue, null));
				break;
			case 11:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_leo1st, null));
				break;
			case 12:
				addView(viewContainer,View.inflate(context,R.layout.order_detail_leosecond, null));
				break;
			case 13:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_maximtwo, null));
				break;
			case 14:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_maximone, null));
				break;
			case 15:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview_trulia, null));
				break;
			default:
				addView(viewContainer,View.inflate(context,R.layout.orderdetailview, null));
				break;
		}
	}
		
	/**
	 * Clears the container before adding, so it holds only the newest theme layout; a null
	 * container leaves everything unchanged.
	 */
	private void addView(ViewGroup viewContainer, View inflate) {
		if(viewContainer != null) { 
			if(viewContainer.getChildCount() > 0) 
				viewContainer.removeAllViews();
			 viewContainer.addView(inflate);
		}
	}
	
	
	
	@Override
	public void onBackPressed() {
		// finish is called again after the default back handling ends the activity.
		super.onBackPressed();
		this.finish();
	}

	/**
	 * ACTION_CALL dials the customer-care number directly; nothing happens when no number is
	 * stored.
	 */
	public void onClickMakeCall(View view){
		final String number = cartPrefrence.getCustomerCareNo();
		if(MeCartUtill.isNotNull(number)) {
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				// Without the CALL_PHONE permission no call is placed
				return;
			}
			startActivity(callIntent);

		}
	}

	private void sendInvoice(final String emailID) {
		if(orderDetailSummary == null) return;
		if(!MeCartUtill.isNotNull(emailID)) {
			Toast.makeText(this, getResources().getString(R.string.invoice_mail_id), Toast.LENGTH_SHORT).show();
		} else if(!(emailID.contains("@") && emailID.contains("."))) {
			Toast.makeText(this, getResources().getString(R.string.invoice_mail_id), Toast.LENGTH_SHORT).show();
		} else {
			InvoiceMailRequest requestMail = new InvoiceMailRequest(this);
			requestMail.transactionid = orderDetailSummary.transactionid;
			requestMail.email = emailID;
			RestApiController controller = new RestApiController(this, this, RestApiController.REST_INVOCIE_MAIL, true);
			// The sending_email string is given to the controller along with the request, and the
			// reply arrives under REST_INVOCIE_MAIL.
			controller.getInvoiceMailStatus(requestMail, getResources().getString(R.string.sending_email));

		}
	}

}
