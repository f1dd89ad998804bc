/*
 * Shows the front view of a body for one sex, chosen from the fragment arguments, with labelled
 * muscle points placed over a downloaded image. onCreateView reads the arguments and looks up the
 * views, hiding both image views and showing the placeholder text for the chosen sex. It then
 * builds the point list and attaches it through an adapter to the matching NoteImageView. Last, it
 * starts NoteImageLoaderAsync, which reveals that image view and hides the placeholder text once
 * the bitmap arrives.
 */
package com.ralveren;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralveren.adaptors.AnatomyItem;
import com.ralveren.adaptors.NoteImageAdapterImpl;
import com.ralveren.utility.NoteImageLoaderAsync;
import com.zechassault.zonemap.view.NoteImageView;

import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

public class FrontAnatomy extends Fragment {

    /**
     * Chosen once from the arguments; it selects the image view, placeholder text, point set and
     * image URL used.
     */
    private boolean isMale;
    private NoteImageView frontPos;
    private NoteImageView frontPosFemale;
    /**
     * Rebuilt by each setUpPoints call; each item pairs a label with a PointF whose coordinates
     * here all lie between 0 and 1.
     */
    private List<AnatomyItem> pointsFront;
    private String title;

    private boolean isFrontBitmapLoaded, isFrontBitmapFemaleLoaded;
    private View view;
    TextView textOne, textTwo;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.anatomy_front, container, false);

        // getArguments must not be null here; a missing "isMale" key reads as false and so selects
        // the female layout.
        isMale = getArguments().getBoolean("isMale");
        title = getArguments().getString("title");

        // Must run before the branches below, which call methods on the views it looks up.
        initViews();

        // The point list must exist before the adapter is created, because the adapter is built
        // from it; the image view stays GONE until the loader sets it VISIBLE.
        if (isMale) {
            setUpPointsMale();
            frontPos.setVisibility(View.GONE);
            frontPos.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
            frontPos.setAllowTransparent(false);
        } else {
            frontPosFemale.setVisibility(View.GONE);
            setUpPointsFemale();
            frontPosFemale.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
            frontPosFemale.setAllowTransparent(false);
        }

        // The adapter is already attached, so the loaded bitmap appears with its points as soon as
        // the view is revealed.
        getFrontImages();
        return view;
    }

    private void getFrontImages() {

        System.out.println("FrontAnatomy.getFrontImages isMale " + isMale);
        if (isMale) {
            if (!isFrontBitmapLoaded) {
                // textOne is the placeholder that onPostExecute hides on success; true makes the
                // loader show a progress dialog.
                NoteImageLoaderAsync obj = new NoteImageLoaderAsync(getActivity(), frontPos, textOne, true);
                obj.execute("http://assets.example/gumapp/male_front.jpg");
            }

        } else {
            System.out.println("FrontAnatomy.getFrontImages f1");
            if (!isFrontBitmapFemaleLoaded) {
                NoteImageLoaderAsync obj = new NoteImageLoaderAsync(getActivity(), frontPosFemale, textTwo, true);
                obj.execute("http://assets.example/gumapp/female_front.jpg");
            }
        }
    }

    /**
     * Both image views start GONE whatever the sex; only the text view for the chosen sex is shown
     * while the image loads.
     */
    private void initViews() {

        frontPos = (NoteImageView) view.findViewById(R.id.front_pos_male);
        frontPosFemale = (NoteImageView) view.findViewById(R.id.front_pos_female);
        textOne = (TextView) view.findViewById(R.id.textOne);
        textTwo = (TextView) view.findViewById(R.id.textTwo);

        if (isMale) {
            textOne.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.GONE);
            frontPos.setVisibility(View.GONE);
            frontPosFemale.setVisibility(View.GONE);
        } else {
            textOne.setVisibility(View.GONE);
            textTwo.setVisibility(View.VISIBLE);
            frontPos.setVisibility(View.GONE);
            frontPosFemale.setVisibility(View.GONE);
        }
    }

    /**
     * Three points are always added; the four extra ones are skipped when the title equals "Body
     * Parts Workout", ignoring case, so "body parts workout" gives 3 items and any other title
     * gives 7.
     */
    private void setUpPointsMale() {

        pointsFront = new ArrayList<>();
        pointsFront.add(new AnatomyItem("Shoulders", new PointF(0.35f, 0.22f), null, null));
        pointsFront.add(new AnatomyItem("Abs", new PointF(0.493f, 0.385f), null, null));
        pointsFront.add(new AnatomyItem("Forearm", new PointF(0.300f, 0.465f), null, null));

        // title must not be null, since equalsIgnoreCase is called on it.
        if (!title.equalsIgnoreCase("Body Parts Workout")) {
            pointsFront.add(new AnatomyItem("Obliques", new PointF(0.610f, 0.390f), null, null));
            pointsFront.add(new AnatomyItem("Chest", new PointF(0.600f, 0.250f), null, null));
            pointsFront.add(new AnatomyItem("Biceps", new PointF(0.358f, 0.335f), null, null));
            pointsFront.add(new AnatomyItem("Quads", new PointF(0.600f, 0.600f), null, null));
        }
    }

    /**
     * Same labels and the same title rule as the male set, with coordinates for the female image.
     */
    private void setUpPointsFemale() {
        pointsFront = new ArrayList<>();
        pointsFront.add(new AnatomyItem("Shoulders", new PointF(0.285f, 0.220f), null, null));
        pointsFront.add(new AnatomyItem("Abs", new PointF(0.450f, 0.385f), null, null));
        pointsFront.add(new AnatomyItem("Forearm", new PointF(0.650f, 0.410f), null, null));

        if (!title.equalsIgnoreCase("Body Parts Workout")) {
            pointsFront.add(new AnatomyItem("Obliques", new PointF(0.550f, 0.350f), null, null));
            pointsFront.add(new AnatomyItem("Chest", new PointF(0.500f, 0.280f), null, null));
            pointsFront.add(new AnatomyItem("Biceps", new PointF(0.250f, 0.300f), null, null));
            pointsFront.add(new AnatomyItem("Quads", new PointF(0.610f, 0.600f), null, null));
        }
    }
}
