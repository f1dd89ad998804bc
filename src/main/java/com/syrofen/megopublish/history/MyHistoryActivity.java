/*
 * Lists saved thumbnail and video paths, lets the user mark rows with a long press and then with
 * taps, and deletes the marked ones. The activity owns thumbListmain, arrayListVideo and
 * multiselect_list and hands them to the adapter by reference. multi_select toggles an entry, and
 * refreshAdapter points the adapter at the current lists before notifying it. The delete button
 * removes each marked thumbnail and its matching video from both lists and from storage, then
 * clears the selection.
 */
package com.syrofen.megopublish.history;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.FileReadWrite;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.Theme;

import java.io.File;
import java.util.ArrayList;

public class MyHistoryActivity extends Theme {

    /**
     * Video paths; delete finds a thumbnail's entry here by replacing ".thumb" with ".video".
     */
    ArrayList<String> arrayListVideo = new ArrayList<>();

    private Toolbar toolbar;
    private RecyclerView list_similar_products;
    public String title_main;
    private AppPreference appPreference_new;
    MegoPublishDownloadVideoAdapter megoPublishDownloadVideoAdapter;
    boolean isMultiSelect = false;
    ImageView btn_delete;
    Menu context_menu;
    ActionMode mActionMode;
    /**
     * Marked thumbnail paths; this is the same object the adapter reads once refreshAdapter has
     * run.
     */
    ArrayList<String> multiselect_list = new ArrayList<>();

    private String title;
    ArrayList<String> thumbListmain = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starting intent must carry extras, because getExtras() is dereferenced directly; a
        // missing title only passes an empty string to setMyContentView.
        title = getIntent().getExtras().getString("title");

        appPreference_new = new AppPreference(this);

        setMyContentView(R.layout.megopublish_my_history, Utility.isValid(title) ? title : "");

        FrameLayout bottomBannerDialry = findViewById(R.id.bottomBannerDialry);

        EngineHandler.getInstance(this).callBannerAd(bottomBannerDialry);


        RecyclerView history_list = findViewById(R.id.history_list);
        btn_delete = findViewById(R.id.btn_delete);
        // Rows follow the thumbnail list; the video list is used only to resolve clicks.
        thumbListmain = FileReadWrite.getWhileFileImage(new File(FileReadWrite.getWorkoutTempFolderPathHiddenthumb(MyHistoryActivity.this)));

        arrayListVideo = FileReadWrite.getWhileFileImage(new File(FileReadWrite.getWorkoutTempFolderPathHidden(MyHistoryActivity.this)));


        history_list.setHasFixedSize(true);
        history_list.smoothScrollBy(MainApplication.width / 3, 0);
        history_list.setLayoutManager(new LinearLayoutManager(this));

        // multiselect_list is passed by reference, so changes to the selection reach the adapter
        // without copying.
        megoPublishDownloadVideoAdapter = new MegoPublishDownloadVideoAdapter(arrayListVideo, thumbListmain, multiselect_list, this);

        history_list.setAdapter(megoPublishDownloadVideoAdapter);


        // Plain taps toggle selection only once multi-select is on; the first long press starts it
        // with a fresh list, which multi_select then hands to the adapter through refreshAdapter.
        history_list.addOnItemTouchListener(new RecyclerItemClickListener(this, history_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isMultiSelect) multi_select(position);

            }

            @Override
            public void onItemLongClick(View view, int position) {

                if (!isMultiSelect) {
                    multiselect_list = new ArrayList<>();
                    isMultiSelect = true;

                }
                multi_select(position);

            }


        }));


        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each marked thumbnail maps to its video path by replacing every ".thumb" with
                // ".video". Both paths are removed from their lists by equals, and deleteFilenew
                // gets each path after change_name with the same flag. The selection is cleared
                // only after the loop, so the index walk stays valid.
                if (multiselect_list.size() > 0) {
                    for (int ii = 0; ii < multiselect_list.size(); ii++) {
                        thumbListmain.remove(multiselect_list.get(ii));   // thumbnail image delete
                        String replace = multiselect_list.get(ii).replace(".thumb", ".video");

                        arrayListVideo.remove(replace);

                        FileReadWrite.deleteFilenew(MyHistoryActivity.this, true, change_name(multiselect_list.get(ii), true));
                        FileReadWrite.deleteFilenew(MyHistoryActivity.this, false, change_name(replace, false));


                    }

                    // This clears the same object the adapter holds, so every highlight goes away
                    // on the following notify.
                    multiselect_list.clear();
                    megoPublishDownloadVideoAdapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), "Video Deleted", Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(getApplicationContext(), "First Select Video", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    /**
     * Toggles by path value, so rows with equal paths are marked together; position must lie
     * within thumbListmain.
     */
    public void multi_select(int position) {
        if (multiselect_list.contains(thumbListmain.get(position))) multiselect_list.remove(thumbListmain.get(position));
        else multiselect_list.add(thumbListmain.get(position));

        refreshAdapter();

    }

    public void refreshAdapter() {
        // Reassigning is needed because a long press may have replaced multiselect_list with a new
        // object the adapter does not hold yet.
        megoPublishDownloadVideoAdapter.selected_usersList = multiselect_list;
        megoPublishDownloadVideoAdapter.thumbListmain = thumbListmain;

        megoPublishDownloadVideoAdapter.notifyDataSetChanged();
        System.out.println("check it call after ok prompt  ");
    }


    /**
     * Returns null for null input, and the input unchanged when the suffix is absent; e.g.
     * "v/a.mp4" with true gives "v/a.mig", and "v/a.jpg" with false gives "v/a.mig". replace swaps
     * every occurrence, not just a trailing one.
     */
    public String change_name(String load, boolean b) {

        String replace = null;
        if (load != null) {

            if (b) {

                replace = load.replace(".mp4", ".mig");


            } else {

                replace = load.replace(".jpg", ".mig");

            }


        }


        return replace;
    }

}
