/*
 * Plain mutable holder of a signed-in account's profile strings, with a getter and setter per
 * field. Every field starts null, so anything the sign-in flow did not set reads as null; no
 * defaults or checks are applied.
 */
package com.syrofen.activities;

/**
 * A Facebook account's profile as FacebookAuth4x passes it on.
 */
public final class FacebookUser {
	private String id, emailId, firstName, lastName, age, gender, localImgPath;

	public String getId() { return id; }
	public void setId(String v) { id = v; }
	public String getEmailId() { return emailId; }
	public void setEmailId(String v) { emailId = v; }
	public String getFirstName() { return firstName; }
	public void setFirstName(String v) { firstName = v; }
	public String getLastName() { return lastName; }
	public void setLastName(String v) { lastName = v; }
	public String getAge() { return age; }
	public void setAge(String v) { age = v; }
	public String getGender() { return gender; }
	public void setGender(String v) { gender = v; }
	public String getLocalImgPath() { return localImgPath; }
	public void setLocalImgPath(String v) { localImgPath = v; }
}
