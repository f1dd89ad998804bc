/*
 * Fragment whose whole view is the inflated demo_v_fragblue layout, logging each view creation to
 * standard output.
 */
package com.fenririx.app.demos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenririx.app.megoblogs.R;

public class Demov4FragBlue extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("Demov4FragBlue.onCreateView");
        // The view is not attached here; the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.demo_v_fragblue, container, false);
        return v;
    }
}
