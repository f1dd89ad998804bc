/*
 * Shows the back view of the body with named muscle points for one gender, inside the pager built
 * by AnatomyFragment. onCreateView reads the "isMale" and "title" arguments. initViews sets which
 * text view is visible and hides both image views. The matching point list is then given to that
 * gender's NoteImageView through NoteImageAdapterImpl. Finally NoteImageLoaderAsync is started
 * with that gender's back image URL.
 */
package com.ralveren;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralveren.adaptors.AnatomyItem;
import com.ralveren.adaptors.NoteImageAdapterImpl;
import com.ralveren.utility.NoteImageLoaderAsync;
import com.zechassault.zonemap.view.NoteImageView;

import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

public class BackAnatomy extends Fragment {

    private View view;
    private NoteImageView backPos;
    private NoteImageView backPosFemale;
    private List<AnatomyItem> pointsBack;

    private boolean isBackBitmapLoaded;
    private boolean isBackBitmapFemaleLoaded;
    private boolean isMale;
    private String title;
    private TextView textOne, textTwo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.anatomy_back, container, false);
        // Both arguments are set by AnatomyFragment. isMale must be read before initViews, which
        // branches on it.
        isMale = getArguments().getBoolean("isMale");
        title = getArguments().getString("title");
        // initViews has to run before the adapters are set, because it assigns backPos and
        // backPosFemale.
        initViews();
        if (isMale) {
            setUpPointsMale();
            // The adapter gets the point list built just above. Points are never added to both
            // image views.
            backPos.setAdapter(new NoteImageAdapterImpl(pointsBack, getActivity()));
            backPos.setAllowTransparent(false);
        } else {
            setUpPointsFemale();
            backPosFemale.setAdapter(new NoteImageAdapterImpl(pointsBack, getActivity()));
            backPosFemale.setAllowTransparent(false);
        }
        getBackImages();
        return view;
    }

    private void getBackImages() {
        System.out.println("BackAnatomy.getFrontImages isMale " + isMale);
        if (isMale) {
            if (!isBackBitmapLoaded) {
                // The loader receives the image view, the text view shown for this gender and a
                // false flag.
                new NoteImageLoaderAsync(getActivity(), backPos,textOne, false).execute(
                        "http://media.example/anatomy/male_back.jpg");
            }
        } else {
            System.out.println("BackAnatomy.getFrontImages f1");
            if (!isBackBitmapFemaleLoaded) {
                new NoteImageLoaderAsync(getActivity(), backPosFemale,textTwo, false).execute(
                        "http://media.example/anatomy/female_back.jpg");
            }
        }
    }


    private void initViews() {
        backPos = (NoteImageView) view.findViewById(R.id.back_pos_male);
        backPosFemale = (NoteImageView) view.findViewById(R.id.back_pos_female);
        textOne = (TextView) view.findViewById(R.id.textOne);
        textTwo = (TextView) view.findViewById(R.id.textTwo);
        if (isMale) {
            textOne.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.GONE);
            // Both image views start hidden, whichever gender is shown. Only the text view differs
            // between the two branches.
            backPos.setVisibility(View.GONE);
            backPosFemale.setVisibility(View.GONE);
        } else {
            textOne.setVisibility(View.GONE);
            textTwo.setVisibility(View.VISIBLE);
            backPos.setVisibility(View.GONE);
            backPosFemale.setVisibility(View.GONE);
        }
    }

    /**
     * Each AnatomyItem pairs a muscle name with a PointF position. All coordinates here lie
     * between 0 and 1.
     */
    private void setUpPointsMale() {
        pointsBack = new ArrayList<AnatomyItem>();
        pointsBack.add(new AnatomyItem("Glutes", new PointF(0.43f, 0.485f), null, null));
        pointsBack.add(new AnatomyItem("Triceps", new PointF(0.35f, 0.32f), null, null));
        pointsBack.add(new AnatomyItem("Hamstrings", new PointF(0.61f, 0.60f), null, null));
        // The comparison ignores case, so "body parts workout" also matches. On a match only
        // Glutes, Triceps and Hamstrings are listed (3 points); any other title adds Calves and
        // Lower back (5 points).
        if (!title.equalsIgnoreCase("Body Parts Workout")) {
            pointsBack.add(new AnatomyItem("Calves", new PointF(0.56f, 0.85f), null, null));
            pointsBack.add(new AnatomyItem("Lower back", new PointF(0.45f, 0.41f), null, null));
        }
    }

    /**
     * This is the same muscle list as the male one. The Triceps point differs most, at (0.28,
     * 0.29) instead of (0.35, 0.32). Calves and Lower back are shifted slightly.
     */
    private void setUpPointsFemale() {
        pointsBack = new ArrayList<AnatomyItem>();
        pointsBack.add(new AnatomyItem("Glutes", new PointF(0.43f, 0.485f), null, null));
        pointsBack.add(new AnatomyItem("Triceps", new PointF(0.28f, 0.29f), null, null));
        pointsBack.add(new AnatomyItem("Hamstrings", new PointF(0.61f, 0.6f), null, null));
        // Same title rule as for the male list: "Body Parts Workout" leaves 3 points, and any
        // other title gives 5.
        if (!title.equalsIgnoreCase("Body Parts Workout")) {
            pointsBack.add(new AnatomyItem("Calves", new PointF(0.58f, 0.83f), null, null));
            pointsBack.add(new AnatomyItem("Lower back", new PointF(0.46f, 0.41f), null, null));
        }
    }
}
