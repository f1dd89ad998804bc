/*
 * Shows one blog's description screen. onCreate reads the blog object, category id and blog id
 * from the launching intent, builds a themed toolbar, and places the fragment from
 * BlogAppController into the container. The floating button leads to BlogUploadActivity in one of
 * two ways. It goes there directly, or, when MegoUser's callModuleBlog returns true, through a
 * dialog that first opens the account screen and starts the upload screen once that callback
 * reports done. Picasso's cache is cleared in both onStop and onDestroy.
 */
package com.fenririx.app.megoblogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IModuleCallback;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.blogupload.BlogUploadActivity;
import com.fenririx.app.blogutil.BlogUtility;
import com.squareup.picasso.ClearPicassoCache;
import com.squareup.picasso.Picasso;

public class BlogDescriptionActivity extends AppCompatActivity {

    private FrameLayout blogDescriptionContainer;
    private FloatingActionButton fab;
    /**
     * Together with the two ids below, read from the intent extras in onCreate and passed
     * unchanged to the description fragment; each is null when the launcher left out its key.
     */
    private Blogs blogs;
    private GetBlogsDescpResponse blogsDescpResponse;
    private String blogId, blogCategoryId;
    private ActionBar actionBar;
    private TextView actionBarTitle;
    /**
     * Created in onCreate before initHeader, which reads the theme colour from it; creating it
     * later would leave it null when the toolbar is styled.
     */
    private AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlogUtility.setThemeColorInStatusBar(this);
        System.out.println("BlogDescriptionActivity.onCreate");
        setContentView(R.layout.activity_blog_description);
        authorisedPreference = new AuthorisedPreference(this);
        // getSerializableExtra gives null for a missing key, and casting null succeeds, so the
        // fragment may receive a null blog.
        blogs = (Blogs) getIntent().getSerializableExtra("blog_list_key");
        blogCategoryId = getIntent().getStringExtra("blog_category_id_key");
        blogId = getIntent().getStringExtra("blog_id_key");
        initHeader();
        initViews();
        setBlogDescriptionContainer();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops Picasso's cached images whenever the screen stops being visible, and onDestroy
        // repeats the same call.
        ClearPicassoCache.clearCache(Picasso.with(this));
    }

    private void initViews() {
        blogDescriptionContainer = (FrameLayout) findViewById(R.id.blogDescriptionContainer);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    System.out.println("BlogActivityNew.onOptionsItemSelected " +MegoUserData.getInstance(BlogDescriptionActivity.this).getUser_ImgPath() );
                    // The boolean result alone picks the path: true shows the profile-setup
                    // dialog, false opens the upload screen at once; the onComplete callback
                    // passed here does nothing.
                    if(MegoUser.getInstance(BlogDescriptionActivity.this).callModuleBlog("UXSSO7U5L", new IModuleCallback() {
                        @Override
                        public void onComplete() {

                        }
                    })) {
                        showAlertDialog();
                    }
                    else {
                        startActivity(new Intent(BlogDescriptionActivity.this, BlogUploadActivity.class));
                    }

                } catch (MegoUserException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initHeader()
    {
        Toolbar toolbar = (Toolbar)findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Description");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // valid colour string such as #RRGGBB, which would abort onCreate.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
    }

    public void setBlogDescriptionContainer() {
        // The controller decides which fragment fits these values; a null result leaves the
        // container empty instead of failing.
        Fragment fragment = BlogAppController.getInstance(this).getBlogDescriptionFragment(blogs,blogCategoryId,blogId);
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                // replace removes any fragment already in the container before adding this one.
                fragmentManager.beginTransaction().replace(R.id.blogDescriptionContainer, fragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The toolbar's up arrow closes this screen with finish(), returning to whatever
            // launched it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClearPicassoCache.clearCache(Picasso.with(this));
    }

    private void showAlertDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the user has to choose Ok or Cancel.
        builder.setMessage("You need to setup your profile before writing a blog !")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            MegoUser.getInstance(BlogDescriptionActivity.this).showAccount(new IProfileCallback() {
                                @Override
                                public void onDone(MegoUserException e) {
                                    // Runs once the account screen reports done, and opens the
                                    // upload screen whether or not e is set.
                                    Intent intent = new Intent(BlogDescriptionActivity.this, BlogUploadActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } catch (MegoUserException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Profile Setup");
        alert.show();
    }
}
