/*
 * A map fragment that places a marker at each location passed in its "locations" argument.
 * onCreateView reads that list, stops the host's RecyclerView from stealing gestures over the map,
 * and calls init, which asks the child SupportMapFragment for the map asynchronously. When
 * onMapReady stores the map, updateMapView calls showMarkerNearbyAll, which turns the valid
 * coordinates into PlaceBean objects. Those go to onPlaceUpdate, which redraws the markers, and
 * setMapWithInScreen then fits the camera around them. map_view is assigned only in onMapReady and
 * cleared in onDestroy, so the marker methods depend on that call having happened first.
 */
package com.syrofen.megosegment.segment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.segment.bean.PlaceBean;
import com.syrofen.megosegment.segment.bean.SegmentLocation;
import com.syrofen.megosegment.util.Utility;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public  class PublishNearMeMapFragment  extends Fragment implements OnMapReadyCallback{


    private static final int PERMISSION_REQUEST_CODE = 1;
    private GoogleMap map_view;
    /**
     * showCurrentMarker uses this snippet when gp is null.
     */
    public static final String CURRENTLOC = "Your Current Location";
    private CountDownTimer countDownTimer;
    private  SeekBar distanceseekBar;
    private Intent send_current;
    public CardView card_current,filtercardmain,layout_opnelist,nearbymem,listcardview,sliderlayout;
    private ImageView custom_location,listopen;
    private  long radius;
    private TextView seekradiusheader;
    private LinearLayout ll_nearby_places;
    ArrayList<PlaceBean>placeList1;
    private SpotsDialog spotsDialog;
    LayoutInflater inflater;
    private static Marker customMarker;
    private Context context;
    private Activity activity;
    int screenHeight,screenwidth;


    private BitmapDescriptor bitmapDiscriptor = null;
    /**
     * init derives this value and MAP_ZOOMED from screenHeight, as half and all of it. For
     * example, a height of 1920 gives 960 and 1920.
     */
    private int MAP_NORMAL = 0;
    private int MAP_ZOOMED = 0;
    private Marker prevMarker = null;
    /**
     * This final list is reused: onPlaceUpdate clears it, refills it, and then passes it to the
     * bounds fit.
     */
    private final ArrayList<LatLng> latlngList = new ArrayList<LatLng>();
    private LatLng centerpositionLatlng;
    private boolean isDialogCame = false;
    String destinationName = "", destinationNameSearch = "";
    WorkaroundMapFragment mMap;
    private ArrayList<SegmentLocation>locations;

    LatLng gp = null;

    private boolean isFromCurrent = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.megosegment_contactus_map_fragment, container, false);
        // The fragment must be created with arguments holding an ArrayList of SegmentLocation
        // under "locations". The list is expected to be non-empty, since the log line below reads
        // element 0.
        locations=(ArrayList<SegmentLocation>)getArguments().getSerializable("locations");
        System.out.println("PublishNearMeMapFragment.onCreateView check location values for map"+locations.size()+"\t\t"+String.valueOf(locations.get(0)));
        // The cast assumes that the parent of the host's R.id.main_all_card view is a
        // RecyclerView. The touch handler needs that list to switch its interception on and off.
        RecyclerView rs = (RecyclerView)getActivity().findViewById(R.id.main_all_card).getParent();
        context = getActivity().getApplicationContext();
        activity = getActivity();

        send_current = new Intent();

        init(view);


        ImageView imageview = (ImageView)view.findViewById(R.id.transparent_image);
       if (rs !=null){
           // Keep the parent list from stealing touch gestures meant for the map
           imageview.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event)
               {
                   // DOWN and MOVE block the list from intercepting and return false, so the
                   // gesture still reaches the map beneath the overlay. UP restores interception
                   // and consumes the event. getAction is compared unmasked, so secondary-pointer
                   // actions fall to default and are consumed.
                   int action = event.getAction();
                   switch (action)
                   {
                       case MotionEvent.ACTION_DOWN:
                           rs.requestDisallowInterceptTouchEvent(true);
                           return false;

                       case MotionEvent.ACTION_UP:
                           rs.requestDisallowInterceptTouchEvent(false);
                           return true;

                       case MotionEvent.ACTION_MOVE:
                           rs.requestDisallowInterceptTouchEvent(true);
                           return false;

                       default:
                           return true;
                   }
               }
           });
       }

        return view;
    }



    private void init(View view) {
        MAP_NORMAL = screenHeight / 2;
        MAP_ZOOMED = screenHeight;

        // The map fragment is a child declared in this fragment's layout. getMapAsync calls
        // onMapReady later, so map_view stays null until then.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_viewf);
        mapFragment.getMapAsync(this);

        System.out.println("12345678Init Ready");
    }

    private Marker showCurrentMarker(LatLng latlang, int iconResId, Bitmap iconBitmap) {
        // Anchor 0.5, 0.5 centres the icon on the point rather than resting its bottom edge there.
        bitmapDiscriptor = BitmapDescriptorFactory.fromResource(iconResId);

        Marker markerOption = map_view.addMarker(new MarkerOptions()
                .position(latlang)
                .icon(bitmapDiscriptor)
                .anchor(0.5f, 0.5f));

        // A set gp labels the marker with destinationName; otherwise it gets the current-location
        // text.
        if (gp != null)
            markerOption.setSnippet(destinationName);
        else
            markerOption.setSnippet(CURRENTLOC);

        return markerOption;
    }



    public  void onPlaceUpdate(final ArrayList<PlaceBean> placeList) {
        System.out.println("<<<<<<<<<<<onPlaceUpdate called initially");
        // The dialog is dismissed before the null check, so even a null list closes it.
        if (spotsDialog != null)
            spotsDialog.dismiss();


        if (placeList == null) {
            return;
        }
        System.out.println("<<<<<<<<<<<onPlaceUpdate Called");
        // Clearing the map removes every earlier marker. Resetting latlngList and prevMarker
        // alongside it means each update starts from an empty set.
        map_view.clear();

        if (latlngList != null) {
            latlngList.clear();
        }
        prevMarker = null;

        placeList1 = new ArrayList<>();
        placeList1.addAll(placeList);

        int j = 0;

        for (PlaceBean place : placeList1) {

            /*
             * Show all Nearby Marker
             */

            latlngList.add(new LatLng(place.latitude, place.longitude));

            bitmapDiscriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.megosegment_nearme_location_nearby);

            Marker markerOption = map_view.addMarker(new MarkerOptions()
                    .position(new LatLng(place.latitude, place.longitude))
                    .icon(bitmapDiscriptor)
                    .anchor(0.5f, 0.5f));

            // Titles are the marker's index in placeList1, so the first place is "0" and the
            // second is "1".
            markerOption.setTitle("" + j);
            j++;

        }


        // The camera is fitted to every point added in the loop above.
        setMapWithInScreen(latlngList);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        System.out.println("12345678OnMap Ready");

        map_view = googleMap;
        map_view.getUiSettings().setCompassEnabled(true);
        map_view.getUiSettings().setZoomControlsEnabled(false);
        map_view.getUiSettings().setAllGesturesEnabled(true);
        // The compass is enabled and then disabled, and the later call leaves it off.
        map_view.getUiSettings().setCompassEnabled(false);

        // Markers are drawn only here, once the map object exists.
        updateMapView();


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("1989OnonPause called ");
    }


    @Override
    public void onDestroy() {
        if (map_view != null) {
            // Markers are removed while the reference is still valid, and the reference is dropped
            // before the superclass finishes destruction.
            map_view.clear();

        }

        map_view = null;

        super.onDestroy();


    }


    protected final void searchLocationByName(String locationName) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);


    }




    /**
     * Locations whose latitude or longitude fails Utility.isValid are skipped. A location with a
     * non-numeric value is skipped as well, and the other markers are still shown.
     */
    private void showMarkerNearbyAll(LatLng currentLoc) {

        try {

            ArrayList<PlaceBean> placeBeenNearBy = new ArrayList<>();

            if(locations!=null&&locations.size()>0){
                for(SegmentLocation loc:locations){
                    // Each location gets its own PlaceBean, and only its latitude and longitude
                    // are filled in.
                    PlaceBean placeBean=new PlaceBean();
                    if(Utility.isValid(loc.latitude) && Utility.isValid(loc.longitude)){
                        try {
                            placeBean.latitude = Double.parseDouble(loc.latitude);
                            placeBean.longitude = Double.parseDouble(loc.longitude);
                            // The bean is added only after both values parse. For example, "12.5"
                            // and "77.6" produce a place, while "12.5" with "abc" throws before
                            // the add, so no half-filled place is kept.
                            placeBeenNearBy.add(placeBean);
                        } catch (NumberFormatException nfe) {
                            System.out.println("Error on Show Marker===" + nfe.getMessage());
                        }
                    }
                }
            }
            // onPlaceUpdate is called only when at least one place is valid. When none are, the
            // map is left untouched and any dialog stays open.
            if (placeBeenNearBy != null && placeBeenNearBy.size() > 0) {
                onPlaceUpdate(placeBeenNearBy);
            }

        } catch (Exception e) {
            System.out.println("Error on Show Marker===" + e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home-as-up button sets RESULT_CANCELED with the empty send_current intent on the
            // host activity, then falls through to the default handling.
            getActivity().setResult(Activity.RESULT_CANCELED, send_current);

        }
        return super.onOptionsItemSelected(item);
    }

    private void setMapWithInScreen(List<LatLng> pointList) {
        try {

            // Building bounds from an empty list would throw, and the catch below would log it.
            // onPlaceUpdate is reached only with at least one point.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : pointList) {
                builder.include(latLng);
            }

            // The padding is 80 pixels on each side. This form of newLatLngBounds throws if the
            // map has not been laid out yet, and that case also lands in the catch.
            map_view.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80));

            if (pointList.size() == 1) {

                // With a single place, this animation runs after the bounds fit. The final view is
                // zoom 14 centred on that place.
                map_view.animateCamera(CameraUpdateFactory.newLatLngZoom(pointList.get(0), 14));
            }
        } catch (Exception e) {
            System.out.println("Exception at bound==" + e.getMessage());
        }
    }

    /**
     * Update  MapView Method
     */
    private void updateMapView() {
        // This passes null as currentLoc, and showMarkerNearbyAll builds its markers only from
        // locations.
        showMarkerNearbyAll(null);

    }




}
