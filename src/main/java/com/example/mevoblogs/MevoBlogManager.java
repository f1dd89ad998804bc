/*
 * Starts the blog screens from any Context. One method opens the main blog screen, and the other
 * opens the paged list with the filter extras MevoBlogListActivity reads under the same keys.
 */
package com.example.mevoblogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MevoBlogManager {

    private Context context;

    public MevoBlogManager(Context context) {
        this.context = context;
    }

    public void callMevoBlogs(){
        Intent mevoBlog = new Intent(context,MevoBlogMainActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires the new-task flag.
        if (!(context instanceof Activity)) {
            mevoBlog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mevoBlog);
    }

    public void callMevoBlogListActivity(String type,String categoryId,String tag,String profileId,String title){
        Intent intent = new Intent(context,MevoBlogListActivity.class);
        intent.putExtra("blog_type_key",type);
        intent.putExtra("blog_category_id_key",categoryId);
        intent.putExtra("blog_tag_key",tag);
        intent.putExtra("profile_id_key",profileId);
        intent.putExtra("blog_title_key",title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

}
