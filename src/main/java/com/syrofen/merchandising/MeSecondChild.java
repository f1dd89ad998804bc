/*
 * Holds one third-level shop item as mutable string fields with plain getters and setters and no
 * child list. MeParentAdatper places it directly after its MeFirstChild in the group's rows and
 * draws it with its own layout.
 */
package com.syrofen.merchandising;

/**
 * A shop item on the third level of the tree.
 */
public class MeSecondChild {

	/**
	 * Used as the box id for the purchase dialog, for the subscription or partial period lookup,
	 * and for the coin or store purchase.
	 */
	private String id;
	private String groupid;
	private String icon;
	private String name;
	private String inappprice;
	private String inappid;
	private String currency;
	/**
	 * Null becomes "permanent" in the dialog, but the store purchase receives the raw value, null
	 * included.
	 */
	private String inapptype;
	/**
	 * When used as the coin price, it is parsed as a float and truncated before the balance check,
	 * so "12.9" counts as 12 coins.
	 */
	private String coin;
	private String discountTypeCoin;
	private String discountCoin;
	private String discountedPrice;
	/**
	 * Takes the place of coin in the button and the charge whenever it parses as a number above
	 * zero.
	 */
	private String discountedCredits;
	private String discountPrice;
	private String discountTypePrice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInappprice() {
		return inappprice;
	}

	public void setInappprice(String inappprice) {
		this.inappprice = inappprice;
	}

	public String getInappid() {
		return inappid;
	}

	public void setInappid(String inappid) {
		this.inappid = inappid;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getInapptype() {
		return inapptype;
	}

	public void setInapptype(String inapptype) {
		this.inapptype = inapptype;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getDiscountTypeCoin() {
		return discountTypeCoin;
	}

	public void setDiscountTypeCoin(String discountTypeCoin) {
		this.discountTypeCoin = discountTypeCoin;
	}

	public String getDiscountCoin() {
		return discountCoin;
	}

	public void setDiscountCoin(String discountCoin) {
		this.discountCoin = discountCoin;
	}

	public String getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(String discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public String getDiscountedCredits() {
		return discountedCredits;
	}

	public void setDiscountedCredits(String discountedCredits) {
		this.discountedCredits = discountedCredits;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getDiscountTypePrice() {
		return discountTypePrice;
	}

	public void setDiscountTypePrice(String discountTypePrice) {
		this.discountTypePrice = discountTypePrice;
	}
}
