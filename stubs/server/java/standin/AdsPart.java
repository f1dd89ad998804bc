package standin;

/**
 * The ad engine's configuration (which ad kinds are on, their providers and which screens show them):
 * the host lookup hands it to the app, which keeps it as "ads_config" (base part, BasePart.HOST_EXTRA).
 */
public final class AdsPart {

    public static final String ADS_CONFIG = "ads_config";

    public static void register(Backend b) {
        b.store.put(BasePart.HOST_EXTRA + ADS_CONFIG, Backend.data("ads/ads_config.json"));
    }
}
