/*
 * Holds one saved contact and delivery address and converts it to and from the string kept in
 * profile custom fields. toString writes the @Expose fields as JSON in Base64, and toAddress reads
 * either that form or an older "#"-separated form with ten parts. isEmpty decides whether a stored
 * string holds a usable address. getDefaultAddress uses isEmpty to pick one address from the
 * profile fields in MegoUserDBase. setField fills the object from form keys and sends unknown keys
 * to custom_fields.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.beans.ProfileCustomField;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

public class Address implements Serializable{



    @Expose
    public String cube_id;
    @Expose
    public String store_id;
    @Expose
    public String store_type;

    // user store position
    @Expose
    public String user_store;
    @Expose
    public String label;
    @Expose
    public String locality;

    @Expose
    public String city;
    @Expose
    public String state;
    @Expose
    public String country;
    @Expose
    public String countrycode;

    @Expose
    public String postal;
    @Expose
    public String email;
    /**
     * The JSON key is "firstname" although the field is user_name; "age" and "phone" below work
     * the same way, so JSON from other code must use those keys.
     */
    @Expose
    @SerializedName("firstname")
    public String user_name;
    @Expose
    public String lastname;
    @Expose
    @SerializedName("age")
    public String agegroup;
    @Expose
    public String gender;

    @Expose
    public String birthday;
    @Expose
    public String anniversary;
    @Expose
    public String is_default;
    @Expose
    @SerializedName("phone")
    public String number;
    @Expose
    public String relationship;
    /**
     * Not written by toString; it is rebuilt from is_default each time toAddress succeeds.
     */
    public boolean is_def = false;
    @Expose
    public boolean isnoverify;


    //use it with Address Text Fields
    @Expose
    public ArrayList<ProfileCustomField> custom_fields = new ArrayList<>();
    @Expose
    public String address;


    public static final String ADDRESS_SEPARATOR = "#";
    public static final String ADDRESS_ISEPARATOR = ",";
    //---------------------------------------------------------------------------------------------------------
    public Address(String cube_id){

        this.cube_id=cube_id;
    }

    @Override
    public String toString() {
        // Copies the flag into the exposed field so the default mark survives serialization.
        is_default=String.valueOf(is_def);
        if(locality!=null&&locality.equals("ByPass")){
            locality="";
        }
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String metaJSON = gson.toJson(this);
        System.out.println("Address.toString "+metaJSON);
        // Decoding in toAddress and isEmpty uses the same flag value, so the three calls must
        // change together.
        byte[] encrypt= Base64.encode(metaJSON.getBytes(),10);
        String eString=new String(encrypt, Charset.forName("UTF-8"));
        System.out.println("Address.toString "+eString);
        // Decodes the string just built back into this object, so after toString the fields hold
        // exactly what was written, for example locality cleared from "ByPass" to "".
        toAddress(eString);

        return eString;

    }
    /**
     * Returns false for null, "", "NA", a decoded value that is blank or "NA", a null parse
     * result, or any exception; otherwise it loads the fields and returns true.
     */
    public boolean toAddress(String address){
        if(address==null||address.equals("")||address.equalsIgnoreCase("NA"))
            return false;
        try{
            String arr []=address.split(ADDRESS_SEPARATOR);
            // The older form is used only when splitting on "#" gives exactly ten parts and the
            // first, the name, is usable; parts at indexes 5 and 8 are skipped.
            if(arr.length==10&&isValid(arr[0])){
                user_name=arr[0];
                number=arr[1];
                country=arr[2];
                state=arr[3];
                city=arr[4];
                this.address=arr[7];
                locality=arr[6];
                // This form has no default part, so the flag comes from whatever is_default
                // already holds, and is false when that is null.
                is_def=Boolean.parseBoolean(is_default);
                store_id=arr[9];
            }else {
                // Any other value is read as the Base64 JSON that toString writes; a string that
                // is not valid Base64 throws and ends in the catch below.
                byte[] Decode=Base64.decode(address.getBytes(),10);
               String eString=new String(Decode);
                System.out.println("Address.toAddress "+eString);
                if(eString.trim().equals("")||eString.trim().equalsIgnoreCase("NA"))
                    return false;
                // A plain Gson reads every matching key, not only @Expose ones, and still maps
                // "firstname", "age" and "phone" through @SerializedName.
                Gson gson=new Gson();
                Address adress1=gson.fromJson(eString,Address.class);
                if(adress1==null)
                    return false;
                // Fields are copied one by one, so a field added to the class must be added here
                // too or it will not load; custom_fields takes the parsed list itself.
                this.label = adress1.label;
                this.is_default = adress1.is_default;
                this.cube_id = adress1.cube_id;
                this.store_id = adress1.store_id;
                this.user_store = adress1.user_store;
                // Parsed from the is_default just copied; a missing value or anything other than
                // "true", ignoring case, gives false.
                this.is_def = Boolean.parseBoolean(is_default);
                this.country = adress1.country;
                this.state = adress1.state;
                this.city = adress1.city;
                this.locality = adress1.locality;
                this.email = adress1.email;
                this.user_name = adress1.user_name;
                this.lastname = adress1.lastname;
                this.agegroup = adress1.agegroup;
                this.gender = adress1.gender;
                this.number = adress1.number;
                this.birthday = adress1.birthday;
                this.address = adress1.address;
                this.postal = adress1.postal;
                this.relationship = adress1.relationship;
                this.anniversary = adress1.anniversary;
                this.countrycode = adress1.countrycode;
                this.custom_fields = adress1.custom_fields;
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    public String delete(){
        return "";
    }
    /**
     * Returns true when the string holds no usable address: null, "", "NA", a decoded value that
     * is blank or "NA", or JSON whose country is not valid.
     */
    public static boolean isEmpty(String address){
        System.out.println("Address.isEmpty "+address);

        if(address==null||address.equals("")||address.equalsIgnoreCase("NA"))
            return true;
            String eString = null;
            try{
                byte[] Decode=Base64.decode(address.getBytes(),10);
                eString=new String(Decode);
                System.out.println("Address.toAddress "+eString);
                if(eString.trim().equals("")||eString.trim().equalsIgnoreCase("NA"))
                    return true;
                Gson gson=new Gson();
                Address adress1=gson.fromJson(eString,Address.class);
                if(adress1==null||!Address.isValid(adress1.country))
                    return true;
            }catch (Exception e){
                // split the raw value
                String arr [] = address.split(ADDRESS_SEPARATOR);
                // Reached when decoding or parsing throws; the value then counts as an address
                // only in the ten-part "#" form with a valid name.
                if (arr.length != 10 || !isValid(arr[0])) {
                    return true;
                }
            }
        // Reached only by JSON with a usable country, or by an undecodable value that passed the
        // older-form check.
        return false;
    }

    /**
     * Returns the address marked default among the profile custom fields. With one address it
     * returns that one; with several but none marked, it returns the first with is_def forced
     * true. It returns null when no field holds an address.
     */
    public static Address getDefaultAddress(Context context){

         ArrayList<ProfileCustomField> Adresslist = new ArrayList<ProfileCustomField>();
        HashMap<String,ProfileCustomField> addressmap = new HashMap<String, ProfileCustomField>();



        MegoUserDBase userDBase=new MegoUserDBase(context);
        ArrayList<String> cubeIds=userDBase.fetchAllCubeIds();
        System.out.println("Test AddressDetailNew.addAllAddresses "+cubeIds.toString());
        ArrayList<ProfileCustomField> allCustomFields=userDBase.fetchProfileCustomFields();
        // A field is kept only when isEmpty says it holds an address; its id seeds the Address,
        // and toAddress may replace it.
        for (int countf=0;countf<allCustomFields.size();countf++){
            String adress=allCustomFields.get(countf).value;
            if(!isEmpty(adress)){
                System.out.println("AddressDetailNew.addAllAddresses adding details "+adress);
                Address schemes = new Address(allCustomFields.get(countf).id);
                Adresslist.add(allCustomFields.get(countf));

                schemes.toAddress(adress);
                System.out.println("AddressDetailNew.addAllAddresses adding details "+schemes.is_def);
                addressmap.put(schemes.cube_id,allCustomFields.get(countf));
            }
        }

        if(Adresslist.size()>0 ) {

            // A single address is returned whatever its default flag.
            if(Adresslist.size()==1){
                System.out.println("Test Address.getDefaultAddress if ");
                Address schemes = new Address(Adresslist.get(0).id);
                schemes.toAddress(Adresslist.get(0).value);
                return schemes;
            }else {
                System.out.println("Test Address.getDefaultAddress else ");

                // Each candidate is parsed again; the first with is_def true wins, so when two are
                // marked, the earlier field in the list is returned.
                for (int i = 0; i < Adresslist.size(); i++) {
                    System.out.println("Test Address.getDefaultAddress else 1");
                    Address schemes = new Address(Adresslist.get(i).id);
                    System.out.println("Test Address.getDefaultAddress else 2");
                    schemes.toAddress(Adresslist.get(i).value);
                    System.out.println("Test Address.getDefaultAddress " + schemes.user_name + " " + schemes.is_def);
                    if (schemes.is_def) {
                        System.out.println("Test Address.getDefaultAddress else 3");
                        return schemes;
                    }
                }
                Address schemes1 = new Address(Adresslist.get(0).id);
                schemes1.toAddress(Adresslist.get(0).value);
                // Only the returned object is marked; the stored value is not changed.
                schemes1.is_def = true;
                return schemes1;
            }

        }

        return null;
    }
    /**
     * True for any string other than null, "" or "NA"; the "NA" test ignores case.
     */
    public static boolean isValid(String str){

        System.out.println("Address.isValid "+str);
        return (str==null||str.equals("")||str.equalsIgnoreCase("NA")?false:true);
    }
    /**
     * Matching on the key is exact and case-sensitive, so a key spelled differently falls to the
     * default branch.
     */
    public void setField(String key, String value){
        System.out.println("Address.setField"+key+"  "+value);
        switch (key){
            case "firstname":
                user_name=value;
                break;
            case "lasttname":
                lastname=value;
                break;
            case "age":
                agegroup=value;
                break;
            case "gender":
                gender=value;
                break;
            case "phoneno":
                number=value;
                break;
            case "addressline1":
                address=value;
                break;
            case "addressline2":
                if(isValid(address))
                    address=address+ADDRESS_SEPARATOR+value;
                else
                    address=ADDRESS_SEPARATOR+value;
                break;
            case "postalcode":
                postal=value;
                break;
            case "email":
                email=value;
                break;
            case "birthday":
                birthday=value;
                break;
            case "anniversary":
                anniversary=value;
                break;
            case "countrycode":
                countrycode=value;
                break;
            case "relationship":
                relationship=value;
                break;
            default:
                // An unknown key with a usable value becomes a custom field named "Address Field"
                // with the key as its id; the same key set twice adds two entries.
                if(isValid(value)) {
                    ProfileCustomField field = new ProfileCustomField();
                    field.id = key;
                    field.name = "Address Field";
                    field.value = value;
                    custom_fields.add(field);
                }
        }
    }

}
