/*
 * Holds one child feature as Gson decodes it from JSON, with each field bound to the key named in
 * its annotation and a plain getter and setter for each field. FeatureDetailParent keeps a list of
 * these under its childrens key.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureDetailChild {

	@Expose
	@SerializedName("featureName")
	private String featureName;

	@Expose
	@SerializedName("featureId")
	private String featureId;

	@Expose
	@SerializedName("featureInappId")
	private String featureInappId;

	/**
	 * Price, trial period, count and credit all arrive as strings, so callers must parse them
	 * themselves. A key missing from the response leaves its field null.
	 */
	@Expose
	@SerializedName("featureInapppprice")
	private String featureInappPrice;

	@Expose
	@SerializedName("featureCurrencyType")
	private String featureCurrencyType;

	@Expose
	@SerializedName("featureDescription")
	private String featureDescription;

	@Expose
	@SerializedName("featureType")
	private String featureType;

	@Expose
	@SerializedName("fetaturetrialPreiod")
	private String featureTrialPeriod;

	@Expose
	@SerializedName("featureTotalCount")
	private String featureTotalCount;

	@Expose
	@SerializedName("featuretotalcredit")
	private String featureTotalCredit;

	/**
	 * The parent flag is kept as text rather than a boolean, so comparisons must use the exact
	 * string found in the response.
	 */
	@Expose
	@SerializedName("featureisparent")
	private String featureisparent;

	@Expose
	@SerializedName("featureparentid")
	private String featureParentId;

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public String getFeatureId() {
		return featureId;
	}

	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}

	public String getFeatureInappId() {
		return featureInappId;
	}

	public void setFeatureInappId(String featureInappId) {
		this.featureInappId = featureInappId;
	}

	public String getFeatureInappPrice() {
		return featureInappPrice;
	}

	public void setFeatureInappPrice(String featureInappPrice) {
		this.featureInappPrice = featureInappPrice;
	}

	public String getFeatureCurrencyType() {
		return featureCurrencyType;
	}

	public void setFeatureCurrencyType(String featureCurrencyType) {
		this.featureCurrencyType = featureCurrencyType;
	}

	public String getFeatureDescription() {
		return featureDescription;
	}

	public void setFeatureDescription(String featureDescription) {
		this.featureDescription = featureDescription;
	}

	public String getFeatureType() {
		return featureType;
	}

	public void setFeatureType(String featureType) {
		this.featureType = featureType;
	}

	public String getFeatureTrialPeriod() {
		return featureTrialPeriod;
	}

	public void setFeatureTrialPeriod(String featureTrialPeriod) {
		this.featureTrialPeriod = featureTrialPeriod;
	}

	public String getFeatureTotalCount() {
		return featureTotalCount;
	}

	public void setFeatureTotalCount(String featureTotalCount) {
		this.featureTotalCount = featureTotalCount;
	}

	public String getFeatureTotalCredit() {
		return featureTotalCredit;
	}

	public void setFeatureTotalCredit(String featureTotalCredit) {
		this.featureTotalCredit = featureTotalCredit;
	}

	/**
	 * The getter and setter use the name FeatureIsParent while the field keeps the lower-case
	 * featureisparent. Gson reaches the field by reflection through its annotation, not through
	 * these methods.
	 */
	public String getFeatureIsParent() {
		return featureisparent;
	}

	public void setFeatureIsParent(String featureisparent) {
		this.featureisparent = featureisparent;
	}

	public String getFeatureParentId() {
		return featureParentId;
	}

	public void setFeatureParentId(String featureParentId) {
		this.featureParentId = featureParentId;
	}

}
