package com.fenririx.app.megoblogs.customfield;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenririx.app.megoblogs.customfield.bean.BlogCustom;

/**
 * Builds the view of a blog's custom fields: one row per field, stacked in a new vertical layout.
 */
public class BlogAddCustomField {

    private Context context;

    public BlogAddCustomField(Context context) {
        this.context = context;
    }

    /** A "Table" format (any case), or none, draws the rows bordered. */
    public View getCustomFields(BlogCustom custom) {
        BlogCustomViewWrapper customViewWrapper = new BlogCustomViewWrapper(context,
                custom.format == null || custom.format.equalsIgnoreCase("Table"));
        LinearLayout fieldLayout = new LinearLayout(context);
        fieldLayout.setOrientation(LinearLayout.VERTICAL);
        customViewWrapper.addAllFields(custom.fields, fieldLayout);
        return fieldLayout;
    }
}
