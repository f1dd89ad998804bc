/*
 * Decides whether an app event earns a reward by checking locally stored rules and posts the
 * qualifying rule ids to the server. For each stored rule of the event, sendCoupon and send check
 * the date window, the allowed locations (from the device's last known position) and the rule's
 * properties, then make one RestApiController request for all rules that passed. Property checks
 * compare a stored or dynamic target against the values the caller sent; values of non-persistent
 * properties are added up in a temporary table within a retention window and cleared once a rule
 * matches. Server replies come back through the Response callbacks and go on to the coupon
 * listener, the success listener and a DialogCreator. The instance keeps per-call state in fields
 * (message, billamount, listeners), so calls on one instance should not overlap.
 */
package com.syrofen.megoeventsdkintializer;

import android.content.Context;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoevent.CoupenActionListener;
import com.syrofen.megoevent.DialogCreator;
import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.DynamicPersist;
import com.syrofen.megoeventbuilder.bean.EventValidity;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventbuilder.bean.IsucessListener;
import com.syrofen.megoeventbuilder.bean.Location;
import com.syrofen.megoeventbuilder.bean.Property;
import com.syrofen.megoeventbuilder.bean.TempPersistence;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventrestful.incoming.CoupenSuccessRequest;
import com.syrofen.megoeventrestful.incoming.SucessRequest;
import com.syrofen.megoeventrestful.incoming.UniqueCoinGeneratorRequest;
import com.syrofen.megoeventrestful.incoming.UniqueRegistrarRequest;
import com.syrofen.megoeventrestful.incoming.UniqueSucessRequest;
import com.syrofen.megoeventrestful.outgoing.CoupenSuccessResponse;
import com.syrofen.megoeventrestful.outgoing.SucessResponse;
import com.syrofen.megoeventrestful.outgoing.UniqueCoinGeneratorResponse;
import com.syrofen.megoeventrestful.outgoing.UniqueRegistrarResponse;
import com.syrofen.megoeventsSocket.Response;
import com.syrofen.megoeventsSocket.RestApiController;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.syrofen.megoeventssdkhandler.UniqueHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own Response, so every RestApiController it creates reports back to
 * onResponseObtained or onErrorObtained with the request code it was built with.
 */
public class RewardGenerator implements Response {
    /**
     * Passed unchanged to DialogCreator when a success reply carries messages.
     */
    public boolean isMevolife= true;

    /**
     * Bill amount sent with the request; reset at the start of each send so an earlier call's
     * value is not reused.
     */
    private String billamount;
    /*===========================================
     * Private Variables
     ===========================================*/
    private WeakReference<Context> reference;
    /**
     * Store for events, rules, properties, locations and temporary totals, built from the Context
     * at construction.
     */
    private MewardDbHandler dbHandler;
    /**
     * Public and created lazily in getLocation; a caller may set it beforehand.
     */
    public LocationManager locationManager;
    /**
     * Set only by send(handler, listener) and kept afterwards, so later sends and replies on this
     * instance still report to it.
     */
    private IsucessListener isucessListener;

    /**
     * Last location failure reason from validateLocations; sendCoupon clears it and passes it to
     * onFailure when it has more than two characters.
     */
    private String message;
    /**
     * Only set by the second constructor; without it coupon results and errors are not reported to
     * anyone.
     */
    private CoupenActionListener coupenActionListener;

    /*===========================================
     * Constructor
     ===========================================*/
    public RewardGenerator(Context context) {
        // The Context is held weakly, so reference.get() returns null once the Context has been
        // collected.
        reference = new WeakReference<Context>(context);
        dbHandler = new MewardDbHandler(reference.get());
    }
    /*===========================================
     * Constructor  with coupen listener
     ===========================================*/
    public RewardGenerator(Context context,CoupenActionListener couponActionListener) {
        // Same setup as the first constructor, plus the listener that receives coupon success and
        // failure.
        reference = new WeakReference<Context>(context);
        dbHandler = new MewardDbHandler(reference.get());
        this.coupenActionListener =couponActionListener;
    }
  /*===========================================
   * Last known location from the first enabled provider that has one
   ===========================================*/

    public Location getLocation() {
        // Stays null when no enabled provider has a last known fix; validateLocations then treats
        // the position as unknown.
        Location location = null;
        if(locationManager==null){
            locationManager = (LocationManager) reference.get().getSystemService(Context.LOCATION_SERVICE);
        }

        // All providers are tried in the order the system lists them; the first one that is
        // enabled and has a cached fix wins.
        List<String> providers = locationManager.getAllProviders();
        for (String provider : providers) {
            try{
                // Any exception while querying a provider, such as a refused location permission,
                // is swallowed and the next provider is tried.
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                android.location.Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }

                // Coordinates are stored as strings because the bean keeps them that way;
                // validateLocations parses them back to float.
                location= new com.syrofen.megoeventbuilder.bean.Location();
                location.longitude=""+l.getLongitude();
                location.latitude=""+l.getLatitude();

                // Stops at the first usable fix; later providers are not compared for accuracy or
                // age.
                break;
            }catch (Exception e){

            }
        }
        return location;
    }

    /**
     * Returns true when the rule has no stored locations (no location limit), or when the current
     * position lies within the radius of at least one stored location; otherwise false, with
     * message set to a reason.
     */
    public boolean validateLocations(String eventId,String rule_id){


        // Uses a fresh local handler that shadows the field; it reads the same store through the
        // current Context.
        MewardDbHandler  dbHandler = new MewardDbHandler(reference.get());
        ArrayList<com.syrofen.megoeventbuilder.bean.Location> location= dbHandler.fetchAllLocation(eventId,rule_id);
        if(location!=null &&location.size()>0)
        {
            try {
                // Zero stands for "no position", so an unknown location fails the check below.
                float currentLat = 0, currentLong = 0;

                com.syrofen.megoeventbuilder.bean.Location l = getLocation();
                if(l!=null){
                    currentLong= Float.parseFloat(l.longitude);
                    currentLat=Float.parseFloat(l.latitude);
                }
                else
                {
                    message="Unable to detect location.";
                }


                // A coordinate of exactly 0 is treated as missing, so a real fix on the equator or
                // prime meridian also fails here.
                if(currentLong==0||currentLat==0)
                    return false;

                for (int i = 0; i < location.size(); i++) {

                    float locationLat= Float.parseFloat(location.get(i).latitude);
                    float locationLong= Float.parseFloat(location.get(i).longitude);

                    // The radius is read as whole meters and compared with the meter result of
                    // distFrom.
                    int radius= Integer.parseInt(location.get(i).radius);

                    float distance= distFrom(currentLat,currentLong,locationLat,locationLong);

                    // Any one location in range is enough; the loop returns at the first hit.
                    if(distance<=radius){
                        return true;
                    }
                    else {
                        // Overwritten on each out-of-range location, so the message only records
                        // that no location matched.
                        message="This coupon is not valid for this location.";
                    }

                }

            }catch (Exception e)
            {

            }


            // Also reached when any stored coordinate or radius fails to parse, since the catch
            // drops to here.
            return false;
        }

        return true;
    }


    /**
     * Haversine great-circle distance in meters on a sphere of radius 6371 km. Example: two points
     * 0.01 degree of latitude apart give dLat of about 0.000174533 rad and a result of about 1112
     * m.
     */
    public static float distFrom(float lat1, float lng1, float lat2, float lng2) {
        double earthRadius = 6371000; //meters
        double dLat = Math.toRadians(lat2-lat1);
        double dLng = Math.toRadians(lng2-lng1);

        double a =  Math.sin(dLat/2) * Math.sin(dLat/2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLng/2) * Math.sin(dLng/2);
        // c is the central angle in radians; atan2 keeps it stable for both very close and
        // far-apart points.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        float dist = (float) (earthRadius * c);

        return dist;
    }

    /**
     * Returns true when the current time lies strictly between startDate and endDate, both epoch
     * milliseconds in strings. A null validity or one that fails to parse counts as always valid.
     */
    public boolean iseventvalid(EventValidity eventvalidity) {
        if(eventvalidity!=null){
            try{
                long startDate = Long.parseLong(eventvalidity.startDate);
                long endDate= Long.parseLong(eventvalidity.endDate);

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(startDate);

                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(endDate);


                Calendar currentDate = Calendar.getInstance();

                // Both ends are exclusive: at exactly startDate or endDate the event is not valid.
                // Example: start 1000, end 2000 accepts only times 1001 to 1999 ms.
                if(currentDate.after(cal)&& currentDate.before(cal2)){
                    return true;
                }
                return false;
            }catch(Exception e){
                // An unparsable date is not treated as a failure: the event passes.
                return true;
            }

        }
        // No validity window means the event has no date limit.
        return true;

    }
    /**
     * Always true; the event time string is not checked.
     */
    public boolean isTimeValid(String eventTimes) {
        return  true;

    }

    /**
     * String overload; always true regardless of the value.
     */
    public boolean iseventvalid(String eventValidity) {
        return true;
    }

    /*===========================================
     * Send coupon success when any rule matches
     ===========================================*/
    public void sendCoupon(MegoRewardHandler rewardHandler){

        // Clears what a previous call left so a stale reason or amount is not reported.
        message = null;
        billamount = null;
        String eventID = rewardHandler.eventID;
        String eventStatus = rewardHandler.eventStatus;

        ArrayList<String> ruleIds = new ArrayList<String>();

        ArrayList<Events> event = dbHandler.getEvent(eventID,eventStatus);
        if(event!=null&& event.size()>0){
            for(int i=0;i<event.size();i++){
                // The checks run in order, and location is checked last, so message is only set
                // for events whose dates already pass.
                if(event.get(i)!=null&&iseventvalid(event.get(i).eventvalidity)&& isTimeValid(event.get(i).eventtime)
                        && validateLocations(event.get(i).eventId,event.get(i).ruleId))
                {
                    ArrayList<Property> property =  dbHandler.getProperties(event.get(i).ruleId,event.get(i).eventId);
                    if(property!=null&& property.size()>0)
                    {
                        // eventiselse picks AND or OR across the rule's properties; see
                        // checkStatus.
                        boolean propertyMatchstatus = checkStatus(rewardHandler, property,event.get(i).eventiselse);
                        if(propertyMatchstatus){
                            // Once a rule matches, the added-up totals for its non-persistent
                            // properties are cleared so the next reward starts from zero.
                            deleteTempPersistenceProperties(property);
                            // For "auto" rewards the bill amount is the value of the first custom
                            // property the caller sent, whatever its id; a later matching auto
                            // rule overwrites it.
                            if(event.get(i).rewardsType.equalsIgnoreCase("auto")){
                                billamount= ""+rewardHandler.customProperties.get(0).propertyValue;
                            }
                            ruleIds.add(event.get(i).ruleId);
                        }

                    }
                    else
                    {
                        // A rule with no properties matches as soon as its date and location
                        // checks pass.
                        ruleIds.add(event.get(i).ruleId);
                    }

                }
            }

        }

        // All matching rules go out in one request; the reply returns to onResponseObtained with
        // SENDCOUPUNSUCESS.
        if(ruleIds.size()>0)
        {
            new RestApiController(reference.get(),this,RestApiController.SENDCOUPUNSUCESS).sendCouponSucess(new CoupenSuccessRequest(reference.get(),rewardHandler.product,eventID,ruleIds,billamount));
        }
        else {
            if(coupenActionListener!=null){
                // Prefers the location reason when one was recorded, else a generic message.
                if(message!=null&&message.length()>2)
                    coupenActionListener.onFailure(message);

                else
                    coupenActionListener.onFailure("Coupon Conditions does not matched.");
            }

        }

    }
    /*===========================================
     * send with success listener
     ===========================================*/
    public  void send(MegoRewardHandler rewardHandler,IsucessListener sucessListener)
    {
        // Stored before sending so onResponseObtained and onErrorObtained can reach it.
        this.isucessListener=sucessListener;
        send(rewardHandler);
    }
    /*===========================================
     * send
     ===========================================*/
    public  void  send(MegoRewardHandler rewardHandler){
        // Same rule walk as sendCoupon, but it does not clear message and reports no failure when
        // no rule matches; only success or a server error reaches the listeners.
        billamount = null;
        String eventID = rewardHandler.eventID;
        String eventStatus = rewardHandler.eventStatus;

        ArrayList<String> ruleIds = new ArrayList<String>();

        ArrayList<Events> event = dbHandler.getEvent(eventID,eventStatus);

        System.out.println("4566 Value is here ");
        // Records the event id, status and the sent properties through AuthLogger by wrapping them
        // in an Exception.
        AuthLogger.logException(new Exception("Got value is here "+eventID+" and event status "+eventStatus+"property "+rewardHandler.customProperties.toString()));

        if(event!=null&& event.size()>0) {
            for(int i=0;i<event.size();i++){

                System.out.println("4566 Value is here "+ iseventvalid(event.get(i).eventvalidity));
                System.out.println("4566 Value is here "+ iseventvalid(event.get(i).eventvalidity));
                System.out.println("4566 Value is here "+validateLocations(event.get(i).eventId,event.get(i).ruleId));

                // Same order of checks as in sendCoupon; the println calls above also run
                // iseventvalid and validateLocations, so validateLocations runs twice per event.
                if(event.get(i)!=null&& iseventvalid(event.get(i).eventvalidity)&& isTimeValid(event.get(i).eventtime)
                        && validateLocations(event.get(i).eventId,event.get(i).ruleId))
                {
                    ArrayList<Property> property =  dbHandler.getProperties(event.get(i).ruleId,event.get(i).eventId);
                    if(property!=null&& property.size()>0)
                    {
                        boolean propertyMatchstatus = checkStatus(rewardHandler, property,event.get(i).eventiselse);
                        if(propertyMatchstatus){
                            deleteTempPersistenceProperties(property);
                            if(event.get(i).rewardsType.equalsIgnoreCase("auto")){
                                billamount= ""+rewardHandler.customProperties.get(0).propertyValue;
                            }
                            ruleIds.add(event.get(i).ruleId);
                        }

                    }
                    else
                    {
                        ruleIds.add(event.get(i).ruleId);
                    }

                }

            }
        }

        if(ruleIds.size()>0)
        {
            // The reply comes back with SENDSUCCESS and falls to the else branch of
            // onResponseObtained, which handles SucessResponse.
            new RestApiController(reference.get(),this,RestApiController.SENDSUCCESS).sendSucessStatus(new SucessRequest(reference.get(),eventID,ruleIds, eventStatus,billamount));
        }
    }
    /*===========================================
     * delete Temp Presistence Properties
     ===========================================*/
    private void deleteTempPersistenceProperties(ArrayList<Property> property) {
        // Only properties with isPersistence 0 have rows in the temporary table; others are left
        // alone.
        for(int i=0;i<property.size();i++){
            if(property.get(i).isPersistence==0){
                deleteTempPersistenceDataBase(property.get(i).eventID,property.get(i).propertyId);
            }
        }
    }
    /*===========================================
         * MEGO MULTIREWARD CODE STARTS
    ===========================================*/


    public void registerForUniqueIds(UniqueHandler handler){

        // The reply is parsed into UniqueRegistrarResponse in onResponseObtained and then left
        // unused.
        new RestApiController(reference.get(),this,RestApiController.REGISTERFORUNIQUEIDS).registerForUniqueId(new UniqueRegistrarRequest(handler,reference.get()));

    }

    /**
     * Reply code SENGUNIQUESUCCESS; onResponseObtained parses it into UniqueCoinGeneratorResponse
     * without passing it on.
     */
    public void sendUniqueIdsResponse(UniqueHandler handler){
        new RestApiController(reference.get(),this,RestApiController.SENGUNIQUESUCCESS).uniqueIdCoinGenerator(new UniqueCoinGeneratorRequest(handler,reference.get()));
    }
    /**
     * Builds the request from the given Context while the controller uses the stored one; the
     * reply has no branch of its own and is handled as a SucessResponse.
     */
    public void checkUniqueIdsResponse(Context context){
        UniqueSucessRequest sucessRequest = new UniqueSucessRequest(context);
        new RestApiController(reference.get(),this,RestApiController.CHECKUNIQUESUCESS).sendSucessMessages(sucessRequest);

    }

    /*===========================================
             * MEGO MULTIREWARD CODE ENDS
        ===========================================*/
    /*===========================================
     * check all status like and or
     ===========================================*/
    private boolean checkStatus(MegoRewardHandler rewardHandler,ArrayList<Property> property,String eventiselse) {

        // Defaults to 0 (OR) when eventiselse is null or not a number.
        int eventIsElse =0;

        try{
            eventIsElse= Integer.parseInt(eventiselse);

        }catch (Exception e){

        }

        // One entry per property, true when its target and the caller's value match under the
        // property's check.
        ArrayList<Boolean> valuesArray = new ArrayList<Boolean>();
        for(int i=0;i<property.size();i++)
        {
            Property  pro = property.get(i);
            Object staticValues = getDatabaseStaticValue(pro);
            Object  dynamicValues = getValue(pro.propertyId,rewardHandler,pro.isPersistence,pro);
            Object  range = getDatabaseStaticValue2(pro);

            System.out.println("Value is here 1 "+staticValues);
            System.out.println("Value is here 2 "+dynamicValues);



            System.out.println("4566 Value is here 3 finallll"+ calculateEquality(staticValues,dynamicValues,range,pro.propertyValueType,pro.checkAction));
            System.out.println("4566 Value is here 3 finallll2 "+eventiselse);
            // A missing target or a missing caller value counts as a miss without comparing.
            if(staticValues!=null&&dynamicValues!=null&&calculateEquality(staticValues,dynamicValues,range,pro.propertyValueType,pro.checkAction)){
                valuesArray.add(true);
            }
            else
                {
                valuesArray.add(false);
            }
        }

        // Modes 1 and 2 need every property to match. Example: results [true, false, true] give
        // false under "1" and true under "0".
        if(eventIsElse == 1 || eventIsElse==2) {
            if (!valuesArray.contains(false))
                return true;
        }
            else
            {
                // Any other mode is OR: one matching property is enough.
                if(valuesArray.contains(true))
                    return  true;
                else {
                    return  false;
                }
            }

        // Reached only in AND mode when some property failed.
        return false;
    }

    /**
     * Upper bound for RANGE checks; may be null, in which case calculateEquality uses 0.
     */
    private Object getDatabaseStaticValue2(Property property) {
        return dbHandler.getPropertyRangeValue(property.propertyId);
    }

    /*===========================================
       * get static values for static and dynamic persistence
         dynamic values can be like used , purchased
       ===========================================*/
    private Object getDatabaseStaticValue(Property property) {
        // Manual properties carry their target in the property itself; dynamic ones look it up in
        // the dynamic persistence table by property id.
        if(property.propertyType== Property.VALUEMANUAL){
            return property.value;
        }
        else if(property.propertyType== Property.VALUEDYNAMIC)
        {
            DynamicPersist persistence = dbHandler.getDynamicPersistence(property.propertyId);
            if(persistence!=null){
                return persistence.propertyValue;
            }
        }
        // Unknown property types, or a dynamic property with no stored row, give null, which
        // checkStatus treats as a miss.
        return null;
    }
    /*===========================================
     * equality check
     ===========================================*/
    private boolean calculateEquality(Object staticValues, Object dynamicValues,Object staticValues2, int dataType, int action) {
        // dataType 0 compares integers, 2 compares strings ignoring case, 1 compares booleans; any
        // other type, unknown action or exception gives false.
        try {
            System.out.println("4566 value obtained is here property type"+ dataType);
            System.out.println("4566 value obtained is here checkaction"+ action);
//===========================================
            if(dataType == 0)
            {
                // A target that is not an integer throws here and the catch returns false.
                int value1 =  Integer.parseInt(staticValues.toString());
                int value2 = 0;
                // A caller value that is neither Integer nor String stays 0 for the comparison.
                if(dynamicValues instanceof Integer){
                     value2 =  (int)dynamicValues;

                }
                else if(dynamicValues instanceof String){
                     value2  = Integer.parseInt(dynamicValues.toString());
                }
                int value3 = 0;
                if(staticValues2!=null)
                {
                    value3  = Integer.parseInt(staticValues2.toString());
                }

                // value1 is the stored target and value2 the caller's value, so each comparison
                // reads as caller against target.
                if(action == Property.EQUALTO)
                {
                    System.out.println("4566 value obtained is here proerptyone"+value1);
                    System.out.println("4566 value obtained is here proerptytwoe"+value2);

                    return value1==value2?true:false;
                }
                else if(action ==Property.EQUALGREATERTHAN)
                {
                    System.out.println("4566 value obtained is here proerptyonegr"+value1);
                    System.out.println("4566 value obtained is here proerptytwoegr"+value2);

                    // EQUALGREATERTHAN passes when the caller's value is at least the target.
                    // Example: target "100" and value 150 give 100 <= 150, true.
                    return value1<=value2?true:false;
                }
                else if(action ==Property.EQUALLESSTHAN){

                    // EQUALLESSTHAN passes when the caller's value is at most the target.
                    return value1>=value2?true:false;

                }
                else if(action == Property.RANGE)
                {
                    // RANGE uses the target as lower bound and the range value as upper bound,
                    // both inclusive. Example: target 10, range 20, value 15 gives true; value 21
                    // gives false.
                    return (value2>=value1&&value2<=value3)?true:false;
                }

//===========================================
            }
            else if(dataType == 2)
            {

                // Values are compared through toString, so the caller's Integer 5 matches a stored
                // "5".
                if(staticValues.toString().equalsIgnoreCase(dynamicValues.toString()))
                {


                    return true;
                }
                else
                {
                    return false;
                }

            }
            else if (dataType==1)
            {
                boolean value1 = Boolean.parseBoolean(staticValues.toString());
                // The caller's value must be a Boolean; anything else makes the cast throw and the
                // catch returns false.
                boolean  value2 =(boolean)dynamicValues;
                if(value1 == value2)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

        }catch (Exception e)
        {

        }

        // Also returned for an unknown dataType or an integer action that is none of the four
        // handled.
        return false;
    }
    /*===========================================
     insert into persistence table if propresistence field is false
     ===========================================*/
    private void insertTempPersistenceDataBase( String eventId ,Property staticValue,Object dynamicValues){

        // Each (event, property) pair holds at most one running total in the temporary table.
        TempPersistence persistence = dbHandler.getTempPersistence(eventId,staticValue.propertyId);
        // The first value starts a new total stamped with the start of today.
        if(persistence==null){
            persistence= new TempPersistence();
            persistence.eventID=eventId;
            persistence.propertyID = staticValue.propertyId;
            persistence.value=""+dynamicValues;;
            persistence.timeStamp=addTimeStamp();
            dbHandler.createTempPersistence(persistence);
        }
        else {
            // retainPeriod decides whether the existing total is still open; see
            // checkPersistenceLimit.
            boolean checkPersistence = checkPersistenceLimit(persistence,staticValue.retainPeriod);
            if(checkPersistence)
            {
                // Adds the new value to the stored total. Example: stored "30" plus 20 stores
                // "50".
                persistence .value= ""+addTwoStrings(persistence.value,""+dynamicValues);
                dbHandler.updateTempPersistence(persistence.eventID,persistence.propertyID,persistence.value);
            }
            else
            {
                // An expired total is removed and the call re-enters to start a new one with this
                // value alone.
                deleteTempPersistenceDataBase(eventId, staticValue.propertyId);
                insertTempPersistenceDataBase(eventId, staticValue,dynamicValues);
            }

        }
    }

    private void deleteTempPersistenceDataBase(String eventId, String propertyId) {

        dbHandler.deleteTempPersistence(eventId,propertyId);
    }

    /*===========================================
        check for retnsion to delete
        ===========================================*/
    private boolean checkPersistenceLimit(TempPersistence persistence,long retanPeriod){
        // The timestamp is the midnight stamp written by addTimeStamp, so the window counts from
        // the start of the day the total began.
        long  olddisTime= Long.parseLong(persistence.timeStamp);
        long currentDistime= System.currentTimeMillis();
        // The window is retanPeriod plus 60000 times retanPeriod milliseconds. Example:
        // retainPeriod 5 gives 5 + 300000 = 300005 ms after that midnight.
        olddisTime=olddisTime+(retanPeriod+60*1000*retanPeriod);
        if(currentDistime<=olddisTime){
            return true;
        }
        return false;
    }

    /*===========================================
        add timestamp
        ===========================================*/
    private String addTimeStamp() {
        // Clearing hour, minute, second and millisecond gives midnight of today in the default
        // time zone.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0); // start of the day
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Stored as a string of epoch milliseconds, parsed back by checkPersistenceLimit.
        return ""+cal.getTimeInMillis();
    }

    /*===========================================
        adding two stirng values
        ===========================================*/
    private int addTwoStrings(String persistencevalue, String value) {
       // A side that fails to parse counts as 0. Example: "12" and "abc" give 12.
       int value1 = 0;
        int value2=  0;

        try{
            value1 = Integer.valueOf(Integer.parseInt(persistencevalue));
        }catch (Exception e){

        }

        try{
            value2 = Integer.valueOf(Integer.parseInt(value));
        }catch (Exception e){

        }

        // int addition; a sum above Integer.MAX_VALUE wraps to a negative number.
        return value1 + value2;
    }


    /*===========================================
        equality check without range value
        ===========================================*/
    private boolean calculateEquality(Object staticValues, Object dynamicValues, int dataType, int action) {
        // Same rules as the range overload but without RANGE; integer actions other than the three
        // handled give false.
        try {
            if(dataType == 0)
            {
                int value1 =  Integer.parseInt(staticValues.toString());
                int value2 = 0;
                if(dynamicValues instanceof Integer){
                    value2 =  (int)dynamicValues;

                }
                else if(dynamicValues instanceof String){
                    value2  = Integer.parseInt(dynamicValues.toString());
                }


                if(action == Property.EQUALTO)
                {
                    return value1==value2?true:false;
                }
                else if(action ==Property.EQUALGREATERTHAN)
                {
                    return value1<=value2?true:false;

                }
                else if(action ==Property.EQUALLESSTHAN){
                    return value1>=value2?true:false;
                }


            }
            else if(dataType == 2)
            {

                if(staticValues.toString().equalsIgnoreCase(dynamicValues.toString())){
                    return true;
                }
                else {
                    return false;
                }

            }
            else if (dataType==1)
            {
                boolean value1 = Boolean.parseBoolean(staticValues.toString());
                boolean  value2 =(boolean)dynamicValues;
                if(value1 == value2){
                    return true;
                }
                else {
                    return false;
                }
            }

        }catch (Exception e){

        }

        return false;
    }

    /*===========================================
        get persistence database values
        ===========================================*/
    private Object getDataBasePersistenceValue(String eventId, String propertyId) {
        // Reads back the running total that insertTempPersistenceDataBase just wrote.
        TempPersistence persistence = dbHandler.getTempPersistence(eventId,propertyId);
        if(persistence!=null){
            return  persistence.value;
        }
        return null;

    }

    /*===========================================
        get dynmic values for purchahse , used
        ===========================================*/
    private Object getValue(String propertyId,MegoRewardHandler rewardHandler,int isPersistence,Property property) {
        // Caller properties are matched to the rule's property by id, ignoring case.
        ArrayList<CustomProperty> customProperties = rewardHandler.customProperties;
        Object object=null;
        for(int i=0;i<customProperties.size();i++){
            if(customProperties.get(i).propertyId.equalsIgnoreCase(propertyId)){

                // Non-persistent properties add the caller's value to the stored total, and the
                // total is used for the comparison, so the condition can be met over several
                // sends.
                if(isPersistence==0){

                    // Writes before reading, so the returned total already includes this call's
                    // value.
                    insertTempPersistenceDataBase(rewardHandler.eventID,property, customProperties.get(i).propertyValue);

                    // The total comes back as a String; calculateEquality parses it for integer
                    // checks.
                    object=  getDataBasePersistenceValue(rewardHandler.eventID,customProperties.get(i).propertyId);
                }
                else {
                    // Persistent properties use the caller's raw value from the first matching
                    // entry without touching the table.
                    return customProperties.get(i).propertyValue;
                }

            }
        }


        // Null when no caller property has this id, which checkStatus treats as a miss.
        return object;
    }
    /*===========================================
            send response to callbacks
        ===========================================*/
    @Override
    public void onResponseObtained(Object data, int requestCode,boolean isMapRequired) {

        // Dispatches on the request code the controller was created with; the reply is read as
        // JSON text through data.toString().
        Gson gson = new Gson();
        // Parsed but not used or passed on.
        if(requestCode ==RestApiController.REGISTERFORUNIQUEIDS) {
            UniqueRegistrarResponse response = gson.fromJson(data.toString(),UniqueRegistrarResponse.class);
        }
        else if(requestCode ==RestApiController.SENDCOUPUNSUCESS)
        {
            CoupenSuccessResponse response = gson.fromJson(data.toString(),CoupenSuccessResponse.class);
            if(coupenActionListener!=null){
                // A reply that does not parse as JSON throws here, as this branch has no catch.
                coupenActionListener.onSucess(response.discountedProductses);
            }
        }
        else  if(requestCode ==RestApiController.SENGUNIQUESUCCESS) {
            UniqueCoinGeneratorResponse response = gson.fromJson(data.toString(),UniqueCoinGeneratorResponse.class);
        }
        else {
            // Reached by SENDSUCCESS and by any code without its own branch, such as
            // CHECKUNIQUESUCESS.
            try {
                SucessResponse sucessResponse = gson.fromJson(data.toString(), SucessResponse.class);
                if(sucessResponse!=null&&sucessResponse.msg!=null&&sucessResponse.msg.size()>0)
                {
                    if(isucessListener!=null){
                        try{
                            // Credits come from the first message only; if reading them fails the
                            // listener still hears success with "0".
                            isucessListener.onResponse(sucessResponse.msg.get(0).creadits, true);
                        }catch (Exception e){
                            // A failure inside the listener itself also ends up here, so
                            // onResponse can be called twice for one reply.
                            isucessListener.onResponse("0",true);
                        }

                    }
                    // Shows the messages whether or not a success listener is set.
                    new DialogCreator(reference.get(),sucessResponse.msg,isMevolife);
                }


            }catch (Exception e){
            }

        }
    }

    @Override
    public void onErrorObtained(String error, int requestCode) {
        System.out.println("error obtaine  si here"+error);
        // The success listener hears about errors only for send requests, with "0" credits and
        // false.
        if(requestCode == RestApiController.SENDSUCCESS){
              if(isucessListener!=null){
                  isucessListener.onResponse("0",false);
              }
        }
        // The coupon listener gets the error for every request code, including send and the
        // unique-id requests.
        if(coupenActionListener!=null)
        {
            coupenActionListener.onFailure(error);
        }
    }

}
