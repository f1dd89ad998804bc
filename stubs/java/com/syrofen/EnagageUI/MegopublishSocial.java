/*
 * Stand-in for the engagement SDK's social bar (likes and other expressions of a post), see
 * com.syrofen.engage.slave.MegoEngageController: without the module no category shows it, so the bar is an
 * empty row and expression updates change nothing.
 */
package com.syrofen.EnagageUI;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syrofen.models.UpdateExpression;

public class MegopublishSocial {

    private final Context context;

    public MegopublishSocial(Context context, String categoryId, String imageUrl, String tokenKey, String postId, String title) {
        this.context = context;
    }

    public View getSocialView() {
        return new LinearLayout(context);
    }

    public void updateEspressions(UpdateExpression updateExpression) {
    }
}
