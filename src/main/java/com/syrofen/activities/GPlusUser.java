/*
 * Mutable holder of a signed-in account's profile strings. The names and gender start as "NA" and
 * the age as "21", so they have values even when sign-in supplied nothing; the e-mail and image
 * path start null.
 */
package com.syrofen.activities;

/**
 * A Google account's profile as the Google sign-in helpers pass it on.
 */
public final class GPlusUser {
	private String firstName = "NA", lastName = "NA", emailId, age = "21", gender = "NA", localImgPath;

	/**
	 * The channel is fixed, not stored.
	 */
	public String getChannel() { return "Google"; }
	public String getFirstName() { return firstName; }
	public void setFirstName(String v) { firstName = v; }
	public String getLastName() { return lastName; }
	public void setLastName(String v) { lastName = v; }
	public String getEmailId() { return emailId; }
	public void setEmailId(String v) { emailId = v; }
	public String getAge() { return age; }
	public void setAge(String v) { age = v; }
	public String getGender() { return gender; }
	public void setGender(String v) { gender = v; }
	public String getLocalImgPath() { return localImgPath; }
	public void setLocalImgPath(String v) { localImgPath = v; }
}
