/*
 * Prepares a PayU checkout: from payment parameters, a salt and a merchant key it computes the SDK
 * hashes the PayU UI needs, then launches PayUBaseActivity for a result. setPaymentBrick stores
 * the salt and key in fields before it calls generateHashFromSDKValue, which reads the key field
 * for every command hash, so that order must be kept. The hash helpers share the checksum and
 * postData fields, and each call overwrites them, so calls on one instance must not overlap. The
 * caller's context is held weakly and must be an Activity that is still alive when setPaymentBrick
 * runs.
 */
package com.syrofen.megowallet.slave.payu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PostData;
import com.payu.payuui.PayUBaseActivity;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class MegoPayController {
    public static final String SURL = "http://payments.example/api/paymentsuccess";
    public static final String FURL = "http://payments.example/api/paymentfail";
    /**
     * Held weakly so this controller does not keep the screen alive; get() returns null once the
     * context has been collected.
     */
    private WeakReference<Context> context ;
    private String salt;
    private String key;
    private PostData postData;

    /**
     * Starts as null and is set to "default" during hashing unless already set; only a value other
     * than "default" turns on the stored-card hashes.
     */
    private String userToken;

    public MegoPayController(Context context) {
        this.context =  new WeakReference<Context>(context);
    }

    private PayUChecksum checksum;


    /**
     * Computes all hashes, puts the mobile-SDK details hash on the params, then starts the PayU
     * activity with the config, params, hashes and salt as extras.
     */
    public void setPaymentBrick(PaymentParams payment_params , String salt , String key) {
        this.salt = salt;
        this.key = key;

        PayuHashes payuHashes = generateHashFromSDKValue(payment_params, salt);

        // PaymentParams carries only the payment-related-details hash; the full hash set travels
        // separately in the payu_hashes extra.
        payment_params.setHash(payuHashes.getPaymentRelatedDetailsForMobileSdkHash());



        // context.get() is called here and again for startActivityForResult, and both calls need
        // the context still alive. The later cast throws ClassCastException unless the context is
        // an Activity. The result comes back to that Activity's onActivityResult with request code
        // 100.
        Intent intent = new Intent(this.context.get(), PayUBaseActivity.class);

        PayuConfig payuConfig = new PayuConfig();


            payuConfig.setEnvironment(1);


        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", payment_params);
        intent.putExtra("payu_hashes", payuHashes);

            intent.putExtra("salt", salt);


        ((Activity)this.context.get()).startActivityForResult(intent, 100);


    }

    /**
     * Builds the payment hash from the transaction fields, then one hash per SDK command. A hash
     * is stored in payuHashes only when its PostData code is 0, so a failed command leaves that
     * hash unset instead of stopping the rest.
     */
    private PayuHashes generateHashFromSDKValue(PaymentParams paymentParams, String salt) {
        PayuHashes payuHashes = new PayuHashes();
        postData = new PostData();

        // payment Hashes
        checksum = null;
        // The payment hash uses the key from paymentParams, while the command hashes below use the
        // key field set by setPaymentBrick.
        checksum = new PayUChecksum();
        checksum.setAmount(paymentParams.getAmount());
        checksum.setKey(paymentParams.getKey());
        checksum.setTxnid(paymentParams.getTxnId());
        checksum.setEmail(paymentParams.getEmail());
        checksum.setSalt(salt);
        checksum.setProductinfo(paymentParams.getProductInfo());
        checksum.setFirstname(paymentParams.getFirstName());
        checksum.setUdf1(paymentParams.getUdf1());
        checksum.setUdf2(paymentParams.getUdf2());
        checksum.setUdf3(paymentParams.getUdf3());
        checksum.setUdf4(paymentParams.getUdf4());
        checksum.setUdf5(paymentParams.getUdf5());

        postData = checksum.getHash();
        if (postData.getCode() == 0) {
            payuHashes.setPaymentHash(postData.getResult());
        }
        
        // checksum for payment related details
        // user token should be either user credentials or default
        userToken = userToken == null ? "default" : userToken;

        postData = calculateHash(key, "payment_related_details_for_mobile_sdk", userToken, salt); // Assign post data first then check for success
        if (postData != null && postData.getCode() == 0) {
            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
        }


        // vas
        postData = calculateHash(key, "vas_for_mobile_sdk", "default", salt); // Assign post data first then check for success
        if (postData != null && postData.getCode() == 0) {
            payuHashes.setVasForMobileSdkHash(postData.getResult());
        }


        // getIbibaCodes
        postData = calculateHash(key, "get_merchant_ibibo_codes", "default", salt); // Assign post data first then check for success
        if (postData != null && postData.getCode() == 0) {
            payuHashes.setMerchantIbiboCodesHash(postData.getResult());
        }


        // The card list, save, delete and edit hashes are computed only for a real user token and
        // are skipped for "default".
        if (!userToken.contentEquals("default")) {
            // get user card
            postData = calculateHash(key, "get_user_cards", userToken, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setStoredCardsHash(postData.getResult());
            }


            // save user card
            postData = calculateHash(key, "save_user_card", userToken, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setSaveCardHash(postData.getResult());
            }


            // delete user card
            postData = calculateHash(key, "delete_user_card", userToken, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setDeleteCardHash(postData.getResult());
            }


            // edit user card
            postData = calculateHash(key, "edit_user_card", userToken, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setEditCardHash(postData.getResult());
            }
        }

        // calculate hash for check offer status
        if (paymentParams.getOfferKey() != null) {
            String offer_key_value = paymentParams.getOfferKey();

            postData = calculateHash(key, "offer_key", offer_key_value, salt);
            if (postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }
        }
        // Both offer blocks write the same field, so when both succeed the check_offer_status
        // hash, which runs second, is the one kept.
        if (paymentParams.getOfferKey() != null) {
            postData = calculateHash(key, "check_offer_status", paymentParams.getOfferKey(), salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }
        }

        return payuHashes;
    }





    /**
     * Hashes one PayU command with its single variable, key and salt, replacing the shared
     * checksum. Callers treat the returned PostData as holding the hash in its result when its
     * code is 0.
     */
    private PostData calculateHash(String key, String command, String variable, String salt) {
        checksum = null;
        checksum = new PayUChecksum();
        checksum.setKey(key);
        checksum.setCommand(command);
        checksum.setVar1(variable);
        checksum.setSalt(salt);

        return checksum.getHash();
    }

    private final class StringUniqueIdentifierGenerator {
        private SecureRandom secureRandom;
        private Random random;

        private StringUniqueIdentifierGenerator() {
            secureRandom = new SecureRandom();
            random = new Random();
        }

        public String nextSessionTxnId() {
            return new BigInteger(130, secureRandom).toString(32);
        }

        public int nextTxnrandomId(){
            int max = 1047;
            int min = 113;
            return random.nextInt((max - min) + 1) + min;
        }
    }

}
