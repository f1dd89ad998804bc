/*
 * Dialog that lets the user pick a country, state, city or locality for a cart address. A
 * setDetails call decides which of the four lists is needed. processRequest then shows a cached
 * list from AddressDataLists or asks the server through RestApiController, which answers through
 * onResponseObtained or onErrorObtained. The list is shown with SearchAdapter and filtered as the
 * user types. Picking an item, an empty reply or an error all end in sendResult, which caches the
 * list after a pick, tells IOnItemSelected and dismisses the dialog.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.AddressListResponse;
import com.syrofen.megowallet.slave.rest.outgoing.AddressList;
import com.syrofen.megowallet.slave.rest.outgoing.CityRequest;
import com.syrofen.megowallet.slave.rest.outgoing.CountryRequest;
import com.syrofen.megowallet.slave.rest.outgoing.FindLocalityRequest;
import com.syrofen.megowallet.slave.rest.outgoing.StateRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SearchDialog extends Dialog implements View.OnClickListener, Response {


    /**
     * Search types, passed back to IOnItemSelected and to the AddressDataLists cache to say which
     * list an item came from.
     */
    static final int SEARCH_COUNTRY = 1;
    static final int SEARCH_STATE = 2;
    static final int SEARCH_CITY = 3;
    static final int SEARCH_LOCALITY = 4;
    private EditText filterText;
    private RecyclerView list;
    private SearchAdapter mAdapter;
    private int mType;
    /**
     * Ids of the chosen country and state; they decide between the country, state and city lists.
     */
    private String mCountryId;
    private  String mStateId;
    /**
     * Names used only for the locality search, which needs all three.
     */
    private String mCountry;
    private String mState;
    private String mCity;
    /**
     * Full list from the last load; filtering always starts from it, and sendResult caches it.
     */
    private ArrayList<AddressList> data = new ArrayList<>();
    private Context mContext;
    private IOnItemSelected mOnItemSelected;
    private TextView dialogTitle;
    private CartPrefrence cartPrefrence;

    /**
     * requestWindowFeature must run before setContentView, and initViews needs the inflated
     * layout, hence this order. Nothing is loaded until setDetails is called.
     */
    SearchDialog(@NonNull Context context, IOnItemSelected onItemClickListener) {
        super(context);
        setCanceledOnTouchOutside(false);

        mContext = context;
        mOnItemSelected = onItemClickListener;
        cartPrefrence=CartPrefrence.getInstance(getActivityContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.address_search_layout);
        initViews();
    }

    private Context getActivityContext(){
        return mContext;
    }

    private void initViews(){
        DisplayMetrics displayMetrics = MeCartUtill.getDisplay(getContext());
        filterText = (EditText)findViewById(R.id.ed_searchbox);
        filterText.addTextChangedListener(filterTextWatcher);

        list = (RecyclerView) findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new DividerItemDecoration(getActivityContext()));


        dialogTitle = (TextView)findViewById(R.id.dialogTitle);

        View v= findViewById(R.id.rootLayout);
        ViewGroup.LayoutParams params=v.getLayoutParams();
        // The root is sized to 40 percent of screen height less 100 px, and to screen width less
        // 100 px; on a 1080x1920 screen that is 980 by 668. params and getLayoutParams() are the
        // same object, so both lines change it in place.
        params.height = (int)(displayMetrics.heightPixels * 0.4) - 100;
        v.getLayoutParams().width = displayMetrics.widthPixels - 100;
    }

    /**
     * Each change filters the full data list, not the previous filtered result, so deleting
     * characters widens the list again. Text typed before a list is loaded is ignored because
     * mAdapter is still null.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(mAdapter != null){
                mAdapter.updateData(SearchAdapter.filter(data, s.toString()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Picks the search type from the current details and loads its list,
     * from the cache when possible, otherwise from the server.
     */
    private void processRequest(){
        // A locality lookup by name takes precedence and is never read from the cache; the other
        // lists go by the most specific id that is set.
        if(mCountry != null && mState != null && mCity != null){
            mType = SEARCH_LOCALITY;
            makeLocalityRequest();
        }
        else {
            if (mStateId != null)
                mType = SEARCH_CITY;
            else if (mCountryId != null)
                mType = SEARCH_STATE;
            else
                mType = SEARCH_COUNTRY;

            if(AddressDataLists.getInstance().isPrevious(mType, mCountryId, mStateId)){
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
                initSearch(AddressDataLists.getInstance().getList(mType));
            }
            else {
                if (mStateId != null)
                    makeCityRequest();
                else if (mCountryId != null)
                    makeStateRequest();
                else
                    makeCountryRequest();
            }
        }
        setTitle(null);

        dialogTitle.setText(getDialogTitle());
    }
    
    /**
     * Clears the names so processRequest takes the id branch. A null stateId with a countryId
     * loads states, and both null loads countries.
     */
    public void setDetails(String countryId, String stateId){
        mCountry = null;
        mState = null;
        mCity = null;
        mCountryId = countryId;
        mStateId = stateId;
        
        processRequest();
    }
    
    /**
     * Empty strings leave the earlier value in place, and the arguments must not be null. If any
     * name is still null after this, processRequest falls back to the id branch with whatever ids
     * were set before.
     */
    public void setDetails(String country, String state, String city){
        if(!country.equals(""))
            mCountry = country;

        if(!state.equals(""))
            mState = state;

        if(!city.equals(""))
            mCity = city;

        processRequest();

    }


    private String getDialogTitle(){
        if(mType == SEARCH_COUNTRY)
            return "Select Country";
        else if(mType == SEARCH_STATE)
            return "Select State";
        else if(mType == SEARCH_CITY)
            return "Select City";
        return "Select Locality";
    }

    
    

    /**
     * Detaches the watcher so later text changes no longer filter the list.
     */
    @Override
    public void onStop() {
        filterText.removeTextChangedListener(filterTextWatcher);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Sends the three names together with the store id from CartPrefrence.
     */
    private void makeLocalityRequest(){
        FindLocalityRequest request = new FindLocalityRequest(getActivityContext());
        RestApiController controller = new RestApiController(getActivityContext(), SearchDialog.this,
                RestApiController.CART_LOCALITY, false);

        request.countryName = mCountry;
        request.stateName = mState;
        request.cityName = mCity;
      request.storeid =cartPrefrence.getStoreId();
        controller.makeLocalityRequest(request);
    }

    private void makeCountryRequest(){
        CountryRequest request = new CountryRequest(getActivityContext());
        request.type = "allcountry";

        RestApiController controller = new RestApiController(getActivityContext(), SearchDialog.this,
                RestApiController.CART_COUNTRY, false);
        controller.makeCountryRequest(request);


    }

    private void makeStateRequest(){
        StateRequest request = new StateRequest(getActivityContext());
        request.id = mCountryId;

        RestApiController controller = new RestApiController(getActivityContext(), SearchDialog.this,
                RestApiController.CART_STATE, false);
        controller.makeStateRequest(request);
    }

    private void makeCityRequest(){
        CityRequest request = new CityRequest(getActivityContext());
        RestApiController controller = new RestApiController(getActivityContext(), SearchDialog.this,
                RestApiController.CART_CITY, false);

        request.id = mStateId;
        controller.makeCityRequest(request);
    }

    /**
     * Which list arrived is judged by mType, not requestId, so calling setDetails again before the
     * answer changes how it is handled. An empty or missing list closes the dialog with null. A
     * country list with exactly one entry is chosen at once, without showing the list. A parse
     * failure is only printed, leaving the dialog open with the progress bar hidden.
     */
    @Override
    public void onResponseObtained(Object responseData, int requestId, boolean fromAsset) {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);

        Gson gson = new Gson();
        try {
            AddressListResponse responseGson = gson.fromJson(responseData.toString(), AddressListResponse.class);
            if (responseGson == null || responseGson.data == null || responseGson.data.size() == 0) {
                sendResult(null);
                return;
            }

            if(mType == SEARCH_COUNTRY && responseGson.data.size() == 1) {
                this.data = responseGson.data;
                sendResult(responseGson.data.get(0));
            }
            else
                initSearch(responseGson.data);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * A new adapter is built for each loaded list. Taps resolve through the adapter's current,
     * possibly filtered, list, so the index matches the visible row.
     */
    private void initSearch(ArrayList<AddressList> data){
        this.data = data;
        mAdapter = new SearchAdapter();
        mAdapter.updateData(data);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                sendResult(mAdapter.getDetails(index));
            }
        });
        list.setAdapter(mAdapter);
    }

    /**
     * Caches the full list under the current type and ids only when an item was picked, so an
     * empty or failed load is not cached. In those cases the listener gets null details. The
     * dialog is then dismissed.
     */
    private void sendResult(AddressList details){
        if(details != null)
            AddressDataLists.getInstance().setList(mType, mCountryId, mStateId,  data);

        if (mOnItemSelected != null) {
            mOnItemSelected.onItemSelected(mType, details);
        }

        dismiss();
    }

    /**
     * Shows the server's msg field when the error body is JSON that has one, then closes the
     * dialog with null, as for an empty reply.
     */
    @Override
    public void onErrorObtained(String errorData, int requestId) {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        if(errorData != null){
            try {
                JSONObject object = new JSONObject(errorData);
                if(object.has("msg")){
                    Toast.makeText(getActivityContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendResult(null);
    }
    
    /**
     * details is null when the load was empty or returned an error; type is one of the SEARCH
     * constants.
     */
    interface IOnItemSelected{
        void onItemSelected(int type, AddressList details);
    }
}
