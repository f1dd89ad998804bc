/*
 * Routes reward, coupon and unique-id actions to a RewardGenerator built from a Context, and
 * checks coupon codes against events stored in the local MewardDbHandler before they are sent.
 * getStatus runs the coupon path: it looks up the event for the code, applies the coin-club rule,
 * builds a MegoRewardHandler and sends it through a fresh ActionPerformer whose listener passes
 * the discounted products or the failure message on to the caller's ICoupenApply.
 */
package com.syrofen.megoeventssdkhandler;

import android.content.Context;

import com.syrofen.megoevent.CoupenActionListener;
import com.syrofen.megoevent.ICoupenApply;
import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megoeventbuilder.bean.Property;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventsdkintializer.RewardGenerator;

import java.util.ArrayList;

public class ActionPerformer {
    RewardGenerator rewardGenerator;
    public ActionPerformer(Context mcontext) {
        rewardGenerator = new RewardGenerator(mcontext);
    }

    public ActionPerformer(Context mcontext, CoupenActionListener coupenActionListener) {
        rewardGenerator = new RewardGenerator(mcontext, coupenActionListener);
    }

    /**
     * Leaves rewardGenerator unset, so only getCoinStatus and getStatus can be called on an
     * instance built this way; the delegating methods need one of the Context constructors.
     */
    public ActionPerformer() {
    }

    public void onActionperformed(MegoRewardHandler megoRewardHandler) {
        rewardGenerator.send(megoRewardHandler);
    }

    public void onCoupenapply(MegoRewardHandler megoRewardHandler) {
        rewardGenerator.sendCoupon(megoRewardHandler);
    }

    public void uniqueIdRegistrar(UniqueHandler uniqueHandler) {
        rewardGenerator.registerForUniqueIds(uniqueHandler);
    }

    public void checkuniqueResponse(Context context) {
        rewardGenerator.checkUniqueIdsResponse(context);
    }

    public void onUniqueIdsActionPerform(UniqueHandler uniqueHandler) {
        rewardGenerator.sendUniqueIdsResponse(uniqueHandler);
    }

    /**
     * Returns true when no event matches the code or its coinClubStatus is null; otherwise true
     * only for a case-insensitive "true". For example, "FALSE" gives false and a missing event
     * gives true.
     */
    public boolean getCoinStatus(Context context, String coupon_str) {
        MewardDbHandler db = new MewardDbHandler(context);
        Events events = db.getEvent(coupon_str);
        if (events!=null&&events.coinClubStatus!=null)
            return events != null && events.coinClubStatus != null && events.coinClubStatus.equalsIgnoreCase("true");
        else return true;

    }

    /**
     * Each outcome ends in exactly one ICoupenApply callback: a missing event, a zone other than
     * "coupon" or a null coinClubStatus all report the invalid-code message.
     */
    public void getStatus(Context context, String coupon_str, boolean isChecked,
                          ICoupenApply iCoupenApply, String mobile_number,
                          ArrayList<Products> products) {
        MewardDbHandler db = new MewardDbHandler(context);
        Events events = db.getEvent(coupon_str);
        System.out.println("value of coupon is here 1 "+coupon_str);
        System.out.println("value of coupon is here 2 "+events);
        if (events == null) iCoupenApply.onFailure("Please enter a valid coupon code.");
        else {
            // Both conditions must hold; an event in the coupon zone whose coinClubStatus is null
            // still falls to the invalid-code failure below.
            if (events.eventZone.equalsIgnoreCase("coupon") && events.coinClubStatus != null) {
                // A coupon whose coinClubStatus is "false" cannot be combined with points, so a
                // checked points option is rejected; with "true", or with the option unchecked,
                // the coupon goes ahead.
                if (events.coinClubStatus.equalsIgnoreCase("false") && isChecked) {
                    iCoupenApply.onFailure("Either coupon or points can be redeemed.");
                }else{
                    ArrayList<Property> propertiesFromDB = db.getPropertyViaEventID(events.eventId);
                    MegoRewardHandler megoRewardHandler = null;
                    // When the event has stored properties, only the last one in the list is used,
                    // paired with the mobile number as its value; for example, properties with ids
                    // A and B send B.
                    if (propertiesFromDB.size() > 0) {
                          megoRewardHandler = new MegoRewardHandler.MewardBuilders().setEventID(events.eventId).
                                setProperties(new CustomProperty(propertiesFromDB.get(propertiesFromDB.size() - 1).propertyId,mobile_number)).setProducts(products).setEventStatus("Complete").build();
                    }
                    else {
                          megoRewardHandler = new MegoRewardHandler.MewardBuilders().setEventID(events.eventId).setEventStatus("Complete")
                                .setProducts(products).build();
                    }
                    // A new performer is needed because only the listener constructor wires a
                    // CoupenActionListener into the RewardGenerator; its callbacks forward
                    // unchanged to iCoupenApply.
                    new ActionPerformer(context,new CoupenActionListener() {
                        @Override
                        public void onSucess(ArrayList<DiscountedProducts> discountedproducts) {
                            iCoupenApply.onSuccess(discountedproducts);
                        }

                        @Override
                        public void onFailure(String response) {
                            iCoupenApply.onFailure(response);
                        }
                    }).onCoupenapply(megoRewardHandler);
                }
            } else iCoupenApply.onFailure("Please enter a valid coupon code.");
        }
    }

}
