/*
 * Opens PagesLibraryActivity from any Context, passing the boxId and pageType extras that its
 * onCreate requires.
 */
package engage.mego.com.pageslibrary;

import android.content.Context;
import android.content.Intent;

public class PagesLibraryManager {
    private Context context;
    public PagesLibraryManager(Context context) {
        this.context = context;
    }

    public void callPages(String boxId, String pageType) {
        Intent intent = new Intent(context, PagesLibraryActivity.class);
        // These keys must match the ones read in PagesLibraryActivity.onCreate.
        intent.putExtra("boxId", boxId);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }
}
