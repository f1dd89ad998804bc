/*
 * A Fragment base type whose public methods are empty hooks or return fixed defaults (true, an
 * empty string, 0), so a caller can send cart, tax, promo, coin, address and snackbar updates to
 * any instance and get a harmless result. It keeps two address views that its getters return as
 * stored. removeFragement takes it off its FragmentManager only while it is added, and
 * onCreateView defers to Fragment.
 */
package com.syrofen.megowallet.slave.fragements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.util.List;

public class BaseFragement extends Fragment {

    /**
     * Protected so subclasses can assign them; the getters hand back whatever is stored here, null
     * until something sets them.
     */
    protected View deliveryAddress,cardbillingAddress;


    public void updateSnackBar(View snackbar,boolean status,String append, String name){

    }

    /**
     * Returns true for every input without touching any view.
     */
    public boolean setSnackBarVisibility(boolean status,List<CartItem> lst){
        return true;
    }

    public void updateCartSummaryAdapter(Context context,List<CartItem> lst){

    }

    public void toggleViews(boolean toggle){

    }

    public void updateEstimateAmount(boolean eligible, double amt, int pos, String name){

    }

    public void updateTaxes(Context context,List<TaxeNew> lst){

    }

    /**
     * The default promo value is an empty string and the default coin count is 0.
     */
    public String getPromoValue() {return "";}

    public int getRedeemCoin(){
        return 0;
    }

    public void onTextChanged(EditText txt, String curCode){

    }

    public void updateEditTexts(){

    }

    public void updateTotalAmount(double total,String curCode){

    }

    public void onActivityCouponResult(String text){

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment inflates nothing unless a layout id was passed to its constructor, so this type
        // alone supplies no view.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    public void updateAddress(Address  add, MegoCartCallback.CartAddress.BillingDetails billingDetails, boolean sameAddress, boolean isShippingAddress, boolean makeDefaultAddress) {
        // Prints a trace line only; no field or view changes.
        System.out.println("<<activity call fetch 6  updateAddress  BaseFra");

    }


    public View  getShippingAddressView(){
        return deliveryAddress;
    }

    public View getBillingAddressView(){
        return cardbillingAddress;
    }


    /**
     * Removes this fragment through its FragmentManager, which runs the teardown callbacks in
     * order. A fragment no longer added (its screen already destroyed) is left as it is.
     */
    public void removeFragement() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }


}
