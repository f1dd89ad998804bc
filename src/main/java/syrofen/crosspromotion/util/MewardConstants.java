/*
 * Shared constants for the cross-promotion code: integer codes for feature purchase kinds and
 * detail views, plus string codes for content, action and landing-page types and for server action
 * names. changeOccur is the only mutable field, a process-wide flag that CustomDialog sets to true
 * when a share target is picked.
 */
package syrofen.crosspromotion.util;

public class MewardConstants {

    public static boolean changeOccur = false;

    public static final int FEATUREONETIME = 0;
    public static final int FEATUREONESUBSCRIPTION = 1;
    public static final int FEATUREONEPARTIALUNLOCK = 2;

    public static final String CONTENT_TYPE_BANNER = "Banner";
    public static final String CONTENT_TYPE_TEXT = "Text";
    public static final String CONTENT_TYPE_TEXT_ICON = "TextIcon";

    /**
     * The install and both share action strings equal the matching PKG_TYPE values in
     * MewardUtility, so either set can be compared against the same data.
     */
    public static final String ACTION_TYPE_INSTALL = "install";
    public static final String ACTION_TYPE_SHARE_TWO = "twowayShare";
    public static final String ACTION_TYPE_SHARE = "onewayShare";
    public static final String ACTION_TYPE_INHOUSE_ACTION = "inhouse";
    public static final String ACTION_TYPE_THIRD_PARTY_ACTION = "thirdparty";

    public static final String LANDING_PAGE_MEDIA = "media";
    public static final String LANDING_PAGE_TEXT = "text";
    public static final String LANDING_PAGE_CUSTOM = "custom";
    public static final String LANDING_PAGE_TEXT_MEDIA_BOTH = "textmediaboth";

    /**
     * Some names here match fields in RestConstant but hold different values, for example
     * ACTION_GETCAMPAIGN and ACTION_REDEEMCOINS, so the class a caller imports decides which
     * string is used.
     */
    public static final String ACTION_GETCAMPAIGN = "GetCampaignList";
    public static final String ACTION_GETCREDITS = "Getcoins";
    public static final String ACTION_GETCOINS = "CoinsPurchase";
    public static final String ACTION_HISTORY = "coinEarnHistory";
    public static final String ACTION_REDEEMCOINS = "RedemFeatures";
    public static final String ACTION_UPDATED_PURCHEASED = "FeaturePurchase";
    public static final String ACTION_AUTHENTICATION = "authentication";
    public static final String ACTION_UPDATECOINS = "CoinsPurchaseUpdate";
    public static final String ACTION_REDEEMCOINS_HISTORY = "coinRedeemHistory";

    public static final String ONE_TIME = "permanent";

    public static final int COIN_HISTORY = 1;
    public static final int COIN_PURCHASED = 2;
    public static final int CAMPAIGN_DETAIL = 3;
    public static final int EARNED_DETAIL = 4;
    public static final int REDEEMED_DETAIL = 5;
    public static final String COIN_TYPE_KEY = "cointypekey";

}
