/*
 * Lists the user's orders fetched from the server and lets the user cancel one. onCreate picks the
 * action bar title and colors from the stored theme id. It then sets up the RecyclerView with an
 * empty OrderSummaryAdapter and requests the summary. The summary call and the cancel call both
 * report back to this activity's Response methods, which tell them apart by request code. A
 * successful cancellation reloads the summary, and an empty result resets the adapter and shows
 * the no-order text. Public methods open an order's detail screen, place a phone call, or confirm
 * and send a cancellation.
 */
package com.syrofen.megowallet.slave.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.adapters.OrderSummaryAdapter;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.rest.incoming.CancelOrderResponse;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryResponse;
import com.syrofen.megowallet.slave.rest.outgoing.CancelOrderRequest;
import com.syrofen.megowallet.slave.rest.outgoing.OrderSummaryRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

public class OrderSummary extends BaseActivity implements Response{
    private CartPrefrence cartPrefrence;
    /**
     * Replaced by a fresh adapter when the summary comes back empty, so it always refers to the
     * adapter currently attached to bookings_list.
     */
    private OrderSummaryAdapter mAdapter;
    private RecyclerView bookings_list;
    private View rl_order_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate sets the status bar color and registers the receiver that finishes
        // this screen with a refresh result on the close broadcast, so it must run before anything
        // else here.
        super.onCreate(savedInstanceState);
        cartPrefrence = CartPrefrence.getInstance(OrderSummary.this);
        // The action bar is set before setContentView. The theme id picks the title: for example,
        // 13 gives "MY ORDERS", 9 and 1 build custom bars from the preferences, and any unlisted
        // id falls back to "Order Summary".
        if (cartPrefrence.getThemeId() == 8) {
            MeCartUtill.setActionBar(this, "Order Summary");
        }else if(cartPrefrence.getThemeId() == 5){
            MeCartUtill.setActionBar(this, "ORDER SUMMARY");
        }else if(cartPrefrence.getThemeId() == 10){
            MeCartUtill.setActionBar(this, "ORDER SUMMARY");
        }else if (cartPrefrence.getThemeId() == 6) {
            MeCartUtill.setActionBar(this, "Order Summary");
        } else if (cartPrefrence.getThemeId() == 4) {
            MeCartUtill.setActionBar(this, "ORDER SUMMARY");
        } else if (cartPrefrence.getThemeId() == 9) {
            MeCartUtill.setCustomActionBar(OrderSummary.this, "ORDER SUMMARY", cartPrefrence);
        } else if (cartPrefrence.getThemeId() == 1) {
            MeCartUtill.setCustomActionBarHouzz(OrderSummary.this, "Order Summary", cartPrefrence);
        } else if (cartPrefrence.getThemeId() == 15) {
            MeCartUtill.setActionBar(this, "My Orders");
        }else if (cartPrefrence.getThemeId() == 13) {
            MeCartUtill.setActionBar(this, "MY ORDERS");
        }else{
            MeCartUtill.setActionBar(this, "Order Summary");
        }

        setContentView(R.layout.mybookings);

        rl_order_container=findViewById(R.id.rl_order_container);

        mAdapter = new OrderSummaryAdapter(this);
        bookings_list = (RecyclerView) findViewById(R.id.bookings_list);

        // Theme 8 paints both the container and the list white. Theme 13 paints only the container
        // dark #27282C and leaves the list with its layout background. Every other id paints both
        // light gray #DBDBDB.
        if (cartPrefrence.getThemeId() == 8) {
            rl_order_container.setBackgroundColor(Color.WHITE);
            bookings_list.setBackgroundColor(Color.WHITE);
        }else if (cartPrefrence.getThemeId() == 13) {
            rl_order_container.setBackgroundColor(Color.parseColor("#27282C"));
        } else {
            rl_order_container.setBackgroundColor(Color.parseColor("#DBDBDB"));
            bookings_list.setBackgroundColor(Color.parseColor("#DBDBDB"));
        }

        // The adapter is attached while still empty, and rows appear only after the summary
        // request answers.
        bookings_list.setHasFixedSize(true);
        bookings_list.setItemAnimator(new DefaultItemAnimator());
        bookings_list.setLayoutManager(new LinearLayoutManager(this));
        bookings_list.setAdapter(mAdapter);
        orderSummary(OrderSummary.this);
    }

    private void orderSummary(Context context) {
        // When offline, no request is sent and only a toast is shown, so the current list stays as
        // it was.
        if (MeCartUtill.isOnline(OrderSummary.this)) {
            // For Http Rest WebServices
            OrderSummaryRequest mRequest = new OrderSummaryRequest(context); // Required Field
            // The REST_ORDER_SUMMARY request code routes the reply to the matching branch of
            // onResponseObtained or onErrorObtained.
            new RestApiController(context, OrderSummary.this, RestApiController.REST_ORDER_SUMMARY).
                    orderSummary(mRequest,
                            getResources().getString(R.string.updating_details)); // 4 for Order Summary
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseObtained(Object responseObjects, int requestCode, boolean fromAsset) {
        //get the response objects
        if (requestCode == RestApiController.REST_ORDER_SUMMARY) {
            Gson gson = new Gson();
            OrderSummaryResponse OrderSummaryResponse = gson.fromJson(responseObjects.toString(), OrderSummaryResponse.class);
            // A null or empty list empties the list and shows the "no order" view.
            if (OrderSummaryResponse.ordersummary != null && OrderSummaryResponse.ordersummary.size() > 0) {
                mAdapter.updateList(OrderSummaryResponse.ordersummary);
            } else {
                // A new empty adapter replaces the old one instead of clearing it, which also
                // drops rows from an earlier load when a reload after cancellation comes back
                // empty.
                mAdapter = new OrderSummaryAdapter(this);
                bookings_list.setAdapter(mAdapter);

                // Theme 13 also turns the no-order text white so it shows on the dark container.
                if (cartPrefrence.getThemeId() == 13) {
                    TextView textview = (TextView) findViewById(R.id.no_order);
                    textview.setVisibility(View.VISIBLE);
                    textview.setTextColor(getResources().getColor(R.color.cart_white));
                } else {
                    findViewById(R.id.no_order).setVisibility(View.VISIBLE);
                }

            }
        } else if (requestCode == RestApiController.REST_CANCEL_ORDER) {
            Gson gson = new Gson();
            CancelOrderResponse canceeOrderResponse = gson.fromJson(responseObjects.toString(), CancelOrderResponse.class);
            // Only a true status reloads the summary; a false status leaves the list unchanged and
            // shows no message.
            if (canceeOrderResponse.status) {
                orderSummary(OrderSummary.this);
            }
        }
    }

    @Override
    public void onErrorObtained(String error, int requestCode) {
        // Errors carrying any other request code are ignored.
        if (requestCode == RestApiController.REST_ORDER_SUMMARY) {
            Toast.makeText(this, getResources().getString(R.string.error_in_loading_order_summary), Toast.LENGTH_SHORT).show();
        } else if (requestCode == RestApiController.REST_CANCEL_ORDER) {
            Toast.makeText(this, getResources().getString(R.string.cancel_order_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no selection is passed on further; only the home item
        // closes the screen.
        return true;
    }

    public void goToOdrerDetail(OrderSummaryData od) {
        if (MeCartUtill.isOnline(OrderSummary.this)) {
            // The selected order is handed to OrderDetail as the "data" extra; when offline, a
            // toast is shown instead.
            Intent odIntent = new Intent(OrderSummary.this, OrderDetail.class);
            odIntent.putExtra("data", od);
            startActivity(odIntent);
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void makeCall(String vmobile) {
        if (MeCartUtill.isNotNull(vmobile)) {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vmobile));
            // Without CALL_PHONE permission, the method returns without placing the call and
            // without asking for the permission.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    public void onClickCancelOrder(final String transactionid) {
        if (MeCartUtill.isOnline(OrderSummary.this)) {
            // The cancel request for the captured transactionid is sent only when OK is pressed,
            // and its reply arrives under REST_CANCEL_ORDER; the cancel callback does nothing.
            CartDialog cartDialog = new CartDialog(this, R.style.CartDialogTheme,
                    getResources().getString(R.string.are_you_sure_cancel_order), "", new CartDialog.CustomDialogListener() {
                @Override
                public void onClickOk(String result) {
                    final CancelOrderRequest cancelOrderRequest = new CancelOrderRequest(OrderSummary.this);
                    cancelOrderRequest.transactionid = transactionid;
                    new RestApiController(OrderSummary.this, OrderSummary.this, RestApiController.REST_CANCEL_ORDER).getCancelOrderRequest(cancelOrderRequest);
                }

                @Override
                public void onClickCancel() {

                }
            }, CartDialog.DIALOG_CART);
            cartDialog.show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
