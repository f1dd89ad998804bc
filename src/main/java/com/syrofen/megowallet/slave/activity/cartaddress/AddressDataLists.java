/*
 * Caches the country, state, city and locality lists for cascading address pickers in one instance
 * shared by the whole process. setList stores a freshly loaded level, empties the levels below it
 * and remembers which country and state those lists belong to. isPrevious tells whether a cached
 * level still matches a query, so a reload can be skipped, and getList hands the list back.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import com.syrofen.megowallet.slave.rest.outgoing.AddressList;

import java.util.ArrayList;

class AddressDataLists {
     ArrayList<AddressList> countryList = new ArrayList<AddressList>();
     ArrayList<AddressList> stateList = new ArrayList<AddressList>();
    private String lastQueriedCountryId;
    ArrayList<AddressList> cityList = new ArrayList<AddressList>();
    private String lastQueriedStateId;
    ArrayList<AddressList> localityList = new ArrayList<AddressList>();
    /**
     * Created eagerly and shared, so the lists stay cached across screens until clear runs.
     */
    private static AddressDataLists addressDataLists = new AddressDataLists();

    static AddressDataLists getInstance() {
        return addressDataLists;
    }


    /**
     * Lists are kept by reference, and a state, city or locality list handed in earlier is emptied
     * in place when a later call replaces or resets its level.
     */
    public void setList(int listId, String countryId, String stateId, ArrayList<AddressList> mainLists) {


        switch (listId) {

            // A new country list leaves the remembered country and state ids unchanged.
            case 1:
                stateList.clear();
                cityList.clear();
                localityList.clear();

                countryList = mainLists;

                break;
            case 2:
                lastQueriedCountryId = countryId;
                stateList.clear();
                cityList.clear();
                localityList.clear();
                stateList = mainLists;
                break;

            case 3:
                lastQueriedCountryId = countryId;
                lastQueriedStateId = stateId;
                cityList.clear();
                localityList.clear();

                cityList = mainLists;

                break;
            case 4:
                localityList.clear();
                localityList = mainLists;

                break;
        }
    }

    /**
     * The ids must be non-null for any level above 1, since equals is called on them. For example,
     * after setList(2, "c1", null, states) with a country list present, isPrevious(2, "c1", null)
     * is true and isPrevious(2, "c2", null) is false.
     */
    boolean isPrevious(int id, String countryId, String stateId) {
        boolean isfetch = false;

        if (id == 1) {
            if (countryList.size() > 0) {
                isfetch = true;
            }

        } else if (id == 2) {
            if (!countryId.equals(lastQueriedCountryId) || countryList.size() <= 0) {
                isfetch = false;
            } else if (stateList.size() <= 0) {
                isfetch = false;

            } else {
                isfetch = true;
            }

        } else {

            // Any id other than 1 or 2 is checked as the city level.
            if (!(countryId.equals(lastQueriedCountryId)) || (countryList.size() <= 0)) {
                isfetch = false;
            } else if (!(stateId.equals(lastQueriedStateId)) || (stateList.size() <= 0)) {
                isfetch = false;
            } else if (cityList.size() <= 0) {
                isfetch = false;

            } else {

                isfetch = true;
            }


        }

        return isfetch;
    }


    /**
     * Any id other than 1 or 2 returns the city list; the locality list is never returned here.
     */
    ArrayList<AddressList> getList(int listId) {
        if (listId == 1) {
            return countryList;
        } else if (listId == 2) {
            return stateList;

        }
        return cityList;
    }

    public void clear() {
        countryList.clear();
        stateList.clear();

        cityList.clear();

        localityList.clear();

        lastQueriedStateId = null;

        lastQueriedCountryId = null;
    }

    private AddressDataLists() {

    }
}
