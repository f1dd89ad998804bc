package rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import rest.AdCategoryBean;
import rest.AdStatusBean;

/**
 * The ads configuration stored under "ads_config": which ad kinds are on and who serves them
 * (configuration), and which screens show them (showads).
 */
public class EngineConfigResponse {

    @SerializedName("configuration")
    public ArrayList<AdStatusBean> configuration;

    @SerializedName("showads")
    public ArrayList<AdCategoryBean> showads;
}
