/*
 * Fragment that shows a placeholder screen with one message under a themed toolbar that carries a
 * title. The message depends on isnetwork: 1 shows the no-connection string, 0 shows the no-data
 * string, and any other value leaves the layout's own text. title and isnetwork come from a
 * constructor and are written to the saved state bundle. When the fragment is recreated through
 * the empty constructor, onCreate reads them back before onCreateView uses them.
 */
package com.syrofen.megopublish.view.Details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

public class MegoBaseThemeNoDataBasic extends Fragment {
    /**
     * -1 is the default and selects neither message in onCreateView.
     */
    private int isnetwork = -1;
    private String title;
    private boolean fromdirect;

    /**
     * Found in init_actionBarAdvance, so setTitle only works after that method has run.
     */
    private TextView btn_title;

    public MegoBaseThemeNoDataBasic(String title) {
        this.title = title;
    }

    public MegoBaseThemeNoDataBasic(String title, int isnetwork) {
        this.title = title;
        this.isnetwork = isnetwork;
    }

    public MegoBaseThemeNoDataBasic() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            // The -1 default keeps the layout's text if the key is absent.
            isnetwork = savedInstanceState.getInt("isnetwork", -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putInt("isnetwork", isnetwork);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.megopublish_nodata_item, container, false);
        TextView tv = (TextView) view.findViewById(R.id.nodatatextview);

        if (isnetwork == 1) {
            tv.setText(getResources().getString(R.string.megopublish_noconnection));
        } else if (isnetwork == 0) {
            tv.setText(getResources().getString(R.string.megopublish_nodataproduct));
        }
        init_actionBarAdvance(title, view);
        return view;
    }

    /**
     * Makes the layout's toolbar the activity's support action bar, themes it with the app colour,
     * then writes the title; the host activity must be an AppCompatActivity or the casts throw.
     */
    public void init_actionBarAdvance(String title, View v) {
        // setting the actionbar
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        btn_title =(TextView) v.findViewById(R.id.btn_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        Utility.setThemeActionBar_Advance(toolbar, getActivity(),
                ((AppCompatActivity) getActivity()).getSupportActionBar(), 0, this.title,
                MainApplication.getAppStyle().colorType);
        setTitle(title, toolbar);
    }

    public void setTitle(String title, Toolbar toolbar) {

        AppPreference ap = new AppPreference(getActivity());
        Utility.setDisplayTitle(((AppCompatActivity) getActivity()).getSupportActionBar());
        // The title text is set only when the layout has a toolbar; its colour comes from the
        // main_page_titlecolor preference, wrapped by Utility.getHtmlTitle.
        if (toolbar != null) {
            btn_title.setText((Utility.getHtmlTitle(ap.getString("main_page_titlecolor"), title)));
        }

    }

}
