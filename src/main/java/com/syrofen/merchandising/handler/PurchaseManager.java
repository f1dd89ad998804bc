/*
 * Sends purchase requests for a box and SKU to the server and turns the replies into success
 * dialogs, buyer callbacks, queued retries and follow-up subscription reports. The initiate
 * methods store boxID and skuID in fields and start an asynchronous request. Its reply comes back
 * through onSuccessResponse or onErrorResponse, tagged with the token that was given to the
 * request controller. Those handlers read the same fields, so a second purchase started before the
 * first reply arrives overwrites them. registerPurchaseError must be called before any reply
 * reaches purchaseError, because that is the only place the listener is set.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.GoogleAccessTokenRequest;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.request.SendSubscriptionOnServerRequest;
import com.syrofen.merchandising.bean.response.PurchaseResponse;
import com.syrofen.merchandising.bean.response.SendSubscriptionOnServerResponse;
import com.syrofen.merchandising.callback.IBuyResponse;
import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

// Response tokens: 3 = purchase, 6 = subscription details sent to server, 8 = Google access token
public class PurchaseManager implements IServerResponse {
    /**
     * Kept for building requests, reading preferences and showing dialogs and toasts from the
     * response handlers.
     */
    Context context;
    IBuyResponse buyResponse;
    /**
     * Failure listener, set only through registerPurchaseError.
     */
    PurchaseError purchaseError;
    /**
     * Box and SKU of the most recently started purchase. The handlers read them back because a
     * reply carries only its token.
     */
    String skuID, boxID;


    public PurchaseManager(Context mContext, IBuyResponse buyResponse_) {
        context = mContext;
        buyResponse = buyResponse_;
    }

    /**
     * Starts a purchase through the default purchase call. Its reply arrives as token 3.
     */
    public void initiatePurchaseRequestMeCoin(String boxID, String skuID) {
        this.boxID = boxID;
        this.skuID = skuID;
        new RestAPIRequestController(context, this,
                3, true)
                .makePurchaseRequest(new PurchaseRequest(context, boxID, skuID));
    }

    /**
     * Starts a purchase through the shop call, with the action field set to
     * "BoxPurchaseThroughInApp". The reply also arrives as token 3, so it is handled by the same
     * branch as the coin purchase.
     */
    public void initiatePurchaseRequestMeShop(String boxID, String skuID) {
        this.boxID = boxID;
        this.skuID = skuID;
        RestAPIRequestController requestController = new RestAPIRequestController(context, this, 3, true);
        PurchaseRequest request = new PurchaseRequest(context, boxID, skuID);
        request.action = "BoxPurchaseThroughInApp";
        requestController.makePurchaseRequestMeShop(request);
    }

    @Override
    public void onSuccessResponse(Object result, int resposeToken) {
        Gson gson;
        // Only tokens 3 and 6 are acted upon; any other token is ignored.
        switch (resposeToken) {
            case 3:
                gson = new Gson();
                try {
                    PurchaseResponse response = gson.fromJson(result.toString(), PurchaseResponse.class);
                    // The seasonal start and end dates for the box are reformatted and
                    // HTML-escaped before success is known, because several branches below may
                    // need the seasonal dialog text.
                    String seasonalFrom = TextUtils.htmlEncode(MeUtility.getInstance().changeToDateMonthYearFormat(MeInappUtility.getInstance().getSeasonalFromDate(context, boxID)));
                    String seasonalTO = TextUtils.htmlEncode(MeUtility.getInstance().changeToDateMonthYearFormat(MeInappUtility.getInstance().getSeasonalToDate(context, boxID)));
                    // Fills the two placeholders of the seasonal content string with the from and
                    // to dates.
                    String seasonalText = String.format(context.getString(R.string.megopro_content_with_season), seasonalFrom, seasonalTO);

                    // Success is judged only by the wording of msg. A message containing
                    // "successfully" (case-sensitive) counts as success; anything else takes the
                    // failure branch.
                    if (response.msg.contains("successfully")) {
                        // The mode flags are tested in this order, so if several are set, the
                        // first match wins. Coin purchases call onBuySuccess before the dialog is
                        // shown. Shop purchases never call it and may instead report a
                        // subscription.
                        if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
                            buyResponse.onBuySuccess(boxID, skuID);

                            // The seasonal text is used only when the box is both present locally
                            // and marked seasonal; otherwise the plain content is shown.
                            if (MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance().isSeasonal(context, boxID)) {
                                MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), seasonalText, context.getString(R.string.megopro_okay));
                            } else {
                                MeUtility.getInstance().showPurchaseSuccessDialog(
                                        context,
                                        context.getString(R.string.megopro_success_title),
                                        context.getString(R.string.megopro_content_without_season),
                                        context.getString(R.string.megopro_okay));
                            }
                        } else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
                            if (MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance().isSeasonal(context, boxID)) {
                                MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), seasonalText, context.getString(R.string.megopro_okay));
                            } else {
                                MeUtility.getInstance().showPurchaseSuccessDialog(
                                        context,
                                        context.getString(R.string.megopro_success_title),
                                        context.getString(R.string.megopro_content_without_season),
                                        context.getString(R.string.megopro_okay));
                            }
                            // When the stored in-app type is "subscription" (any case), the
                            // purchase token saved in preferences is forwarded to the server. That
                            // reply comes back as token 6.
                            if (MePreference.getInstance(context).getInappType().equalsIgnoreCase("subscription")) {
                                String purchaseToken = MePreference.getInstance(context).getPurchaseToken();
                                sendSubscriptionRequestOnServer(context, boxID, skuID, purchaseToken);
                            }
                        } else if (MeConstants.IS_ALL) {
                            // The purchase source comes from the first table, in the order mepro,
                            // mecoin, meshop, that is non-empty and contains the box. If none
                            // matches, purchaseFrom stays empty.
                            String purchaseFrom = "";
                            if (!MeInappUtility.getInstance().isTableBlank(context, "mepro") && MeInappUtility.getInstance().isCubeIDPresent(context, boxID, "mepro")) {
                                purchaseFrom = ProUtility.getInstance(context).getPurchasedFrom(boxID);
                            } else if (!MeInappUtility.getInstance().isTableBlank(context, "mecoin") && MeInappUtility.getInstance().isCubeIDPresent(context, boxID, "mecoin")) {
                                purchaseFrom = ProUtility.getInstance(context).getPurchasedFrom(boxID, "mecoin");
                            } else if (!MeInappUtility.getInstance().isTableBlank(context, "meshop") && MeInappUtility.getInstance().isCubeIDPresent(context, boxID, "meshop")) {
                                purchaseFrom = ProUtility.getInstance(context).getPurchasedFrom(boxID, "meshop");
                            }
                            // "coins" in any case selects the coin path, which notifies the buyer.
                            // Any other value, including the empty default, shows the dialog and
                            // may report a subscription without calling onBuySuccess.
                            if (purchaseFrom.equalsIgnoreCase("coins")) {
                                buyResponse.onBuySuccess(boxID, skuID);
                                if (MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance().isSeasonal(context, boxID)) {
                                    MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), seasonalText, context.getString(R.string.megopro_okay));
                                } else {
                                    MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), context.getString(R.string.megopro_content_without_season), context.getString(R.string.megopro_okay));
                                }
                            } else {
                                if (MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance().isSeasonal(context, boxID)) {
                                    MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), seasonalText, context.getString(R.string.megopro_okay));
                                } else {
                                    MeUtility.getInstance().showPurchaseSuccessDialog(
                                            context,
                                            context.getString(R.string.megopro_success_title),
                                            context.getString(R.string.megopro_content_without_season),
                                            context.getString(R.string.megopro_okay));
                                }
                                if (MePreference.getInstance(context).getInappType().equalsIgnoreCase(
                                        "subscription")) {
                                    String purchaseToken = MePreference
                                            .getInstance(context)
                                            .getPurchaseToken();
                                    sendSubscriptionRequestOnServer(context,
                                            boxID, skuID,
                                            purchaseToken);

                                }
                            }
                        } else if (MeConstants.IS_MESHOP_MECOIN) {
                            // Here the source comes from one lookup instead of the table search
                            // used in the combined mode.
                            String purchaseFrom = MeInappUtility.getInstance().getPurchaseFrom(context, boxID);
                            if (purchaseFrom.equalsIgnoreCase("coins")) {
                                buyResponse.onBuySuccess(boxID, skuID);
                                if (MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance().isSeasonal(context, boxID)) {
                                    MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), seasonalText, context.getString(R.string.megopro_okay));
                                } else {
                                    MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), context.getString(R.string.megopro_content_without_season), context.getString(R.string.megopro_okay));
                                }
                            } else {
                                if (MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance().isSeasonal(context, boxID)) {
                                    MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), seasonalText, context.getString(R.string.megopro_okay));
                                } else {
                                    MeUtility.getInstance().showPurchaseSuccessDialog(context, context.getString(R.string.megopro_success_title), context.getString(R.string.megopro_content_without_season), context.getString(R.string.megopro_okay));
                                }
                                if (MePreference.getInstance(context).getInappType().equalsIgnoreCase("subscription")) {
                                    String purchaseToken = MePreference.getInstance(context).getPurchaseToken();
                                    sendSubscriptionRequestOnServer(context, boxID, skuID, purchaseToken);
                                }
                            }
                        }

                    } else {
                        // The listener gets the server's msg first. Then the request JSON stored
                        // in preferences is queued as pending data for this box with the marker
                        // "1".
                        purchaseError.error(new PurchaseException(response.msg),
                                response.msg);
                        // keep the failed request so it can be retried later
                        String purchaseRequestDataJson = MePreference.getInstance(context).getRequestJson();
                        MeInappUtility.getInstance().insertPendingRequestData(context, purchaseRequestDataJson, "1", boxID);
                    }

                } catch (Exception e) {
                }
                break;

            case 6:
                // Whatever the outcome, the subscription-report reply is shown as a short toast of
                // its msg, since both branches display it. Parse errors are printed and not passed
                // to the listener.
                gson = new Gson();
                try {
                    SendSubscriptionOnServerResponse response = gson.fromJson(result.toString(), SendSubscriptionOnServerResponse.class);
                    if (response.msg.contains("successfully")) {
                        Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onErrorResponse(String message, int resposeToken) {


        // For token 3, transport errors reach both the listener and the buyer's onBuyFailure. For
        // token 6 they reach only the listener, so a failed subscription report never counts as a
        // failed purchase.
        switch (resposeToken) {
            case 3:
                purchaseError.error(new PurchaseException(message), message);
                buyResponse.onBuyFailure(message);
                break;
            case 6:
                purchaseError.error(new PurchaseException(message), message);
                break;
        }
    }

    /**
     * Asks for an access token using the given refresh token and client credentials. Its reply is
     * tagged 8.
     */
    public synchronized void getGoogleAccessToken(Context context, String refresh_token, String client_id, String client_secret) {

        RestAPIRequestController requestController = new RestAPIRequestController(context, this, 8, false);
        GoogleAccessTokenRequest request = new GoogleAccessTokenRequest(context, refresh_token, client_id, client_secret);
        requestController.getGoogleAccessToken(request);
    }

    /**
     * Reports a subscription purchase token for the given box and SKU. It uses the context passed
     * in rather than the field, and the reply arrives as token 6.
     */
    public void sendSubscriptionRequestOnServer(Context context, String boxID, String skuID, String purchaseToken) {
        new RestAPIRequestController(context, this,
                6, false)
                .sendSubscriptionRequestOnServer(new SendSubscriptionOnServerRequest(
                        context, boxID, skuID, purchaseToken));
    }


    /**
     * Receives purchase and subscription-report failures as an exception wrapping the message,
     * together with the message itself.
     */
    public interface PurchaseError {
        void error(PurchaseException e, String message);
    }

    /**
     * Replaces any earlier listener; a manager holds one at a time.
     */
    public void registerPurchaseError(PurchaseError error) {
        this.purchaseError = error;
    }

}
