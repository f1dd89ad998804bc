/*
 * Shows the no_data_fragment layout as a fragment, with no arguments, state or data loading; its
 * lifecycle methods only log and inflate the layout into the given container without attaching it.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenririx.app.megoblogs.R;

public class NoDataFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("NoDataFragment.onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("Check NoDataFragment.onCreateView");
        return inflater.inflate(R.layout.no_data_fragment,container,false);
    }
}
