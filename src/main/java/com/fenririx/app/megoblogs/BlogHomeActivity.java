/*
 * Hosts the blog home page: onCreate inflates the layout and swaps a new BlogHomePage fragment
 * into its container.
 */
package com.fenririx.app.megoblogs;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.fenririx.app.bloghomepage.BlogHomePage;

public class BlogHomeActivity extends AppCompatActivity {

    private FrameLayout homePageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_blog);
        homePageContainer = (FrameLayout)findViewById(R.id.homePageContainer);
        setHomePageContainer();
    }

    public void setHomePageContainer(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager != null){
            // replace removes whatever fragment already sits in the container, and a fresh
            // BlogHomePage is built on every call.
            fragmentManager.beginTransaction().replace(R.id.homePageContainer,new BlogHomePage()).commit();
        }
    }
}
