/*
 * Wraps SDK start-up and the storing of one dynamic property value. intializeSdk hands the stored
 * Context to SdkConnector, and intializeDynamicId writes a CustomProperty into the local database
 * as an update when a row for its id exists, or as a new row otherwise.
 */
package com.syrofen.megoeventssdkhandler;

import android.content.Context;

import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.DynamicPersist;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventsdkintializer.SdkConnector;

public class ActionSdkIntializer {
    private MewardDbHandler mewardDbHandler;
    private Context mcontext;

    public ActionSdkIntializer(Context mcontext) {
        this.mewardDbHandler = new MewardDbHandler(mcontext);
        this.mcontext = mcontext;
    }

    public void intializeSdk() {
        SdkConnector sdkConnector = new SdkConnector(mcontext);
        sdkConnector.intialize();
    }

    /**
     * A null argument is ignored; otherwise the value is stored as a string, so a null
     * propertyValue is saved as the text "null" and 42 as "42".
     */
    public void intializeDynamicId(CustomProperty megoRewardProperties) {

        if (megoRewardProperties != null) {

            DynamicPersist dynamicPersist = new DynamicPersist(megoRewardProperties.propertyId, "" + megoRewardProperties.propertyValue);
            // The existence check keeps one row per propertyId, so calling this twice with the
            // same id replaces the value instead of adding a second row.
            if (mewardDbHandler.isDynamicpropertyExists(megoRewardProperties.propertyId))
                mewardDbHandler.updateDynamicPersistence(dynamicPersist);
            else mewardDbHandler.createDynamicPersistence(dynamicPersist);
        }

    }
}
