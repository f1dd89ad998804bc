/*
 * Holds the fields for an earn-history request; only action starts with a value, and the
 * constructor assigns nothing.
 */
package syrofen.crosspromotion.rest.outgoing;

import android.content.Context;

public final class GetHistoryData {

    public String tokenkey;
    public String action = "EarnHistory";
    public String mewardid;

    public GetHistoryData(Context context) {
    }
}
