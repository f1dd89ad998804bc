/*
 * Holds one top-level feature as Gson decodes it from JSON: the same string fields as
 * FeatureDetailChild plus a list of child features. Gson fills the fields by reflection from the
 * annotated keys, and the getters and setters only expose them without any checks.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeatureDetailParent {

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
	 * All values, including price, counts and credit, are kept as strings and stay null when their
	 * key is absent.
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
	@SerializedName("featuretrialPreiod")
	private String featureTrialPeriod;

	@Expose
	@SerializedName("featureTotalCount")
	private String featureTotalCount;

	@Expose
	@SerializedName("featuretotalcredit")
	private String featureTotalCredit;

	/**
	 * Kept as text rather than a boolean, so callers must compare against the exact value in the
	 * response.
	 */
	@Expose
	@SerializedName("featureisparent")
	private String featureIsParent;

	@Expose
	@SerializedName("featureparentid")
	private String featureParentId;

	@SerializedName("childrens")
	private ArrayList<FeatureDetailChild> childrens;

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

	public String getFeatureIsParent() {
		return featureIsParent;
	}

	public void setFeatureIsParent(String featureIsParent) {
		this.featureIsParent = featureIsParent;
	}

	public String getFeatureParentId() {
		return featureParentId;
	}

	public void setFeatureParentId(String featureParentId) {
		this.featureParentId = featureParentId;
	}

	/**
	 * Returns the list itself, not a copy, so changes made through it change this object. It is
	 * null when no children were decoded.
	 */
	public ArrayList<FeatureDetailChild> getFeatureChild() {
		return childrens;
	}

	/**
	 * Stores the given list by reference, so the caller and this object keep sharing it.
	 */
	public void setFeatureChild(ArrayList<FeatureDetailChild> childrens) {
		this.childrens = childrens;
	}

}
