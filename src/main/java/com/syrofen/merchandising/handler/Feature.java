/*
 * Tree node for a Pro feature list: each Feature may hold child Features, and its other values are
 * kept as text without checks.
 */
package com.syrofen.merchandising.handler;

import java.util.List;

/**
 * A Pro feature row for the comparison list, with its children.
 */
public class Feature {

	private String id;
	private String groupId;
	private String name;
	private String type;
	private String trial;
	private String count;
	/**
	 * getChild returns this same list and setChild stores the given one, so changes made through
	 * either reach this node; it is null until set.
	 */
	private List<Feature> child;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTrial() {
		return trial;
	}

	public void setTrial(String trial) {
		this.trial = trial;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<Feature> getChild() {
		return child;
	}

	public void setChild(List<Feature> child) {
		this.child = child;
	}
}
