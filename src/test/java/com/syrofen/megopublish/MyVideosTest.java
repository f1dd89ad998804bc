/*
 * Drives the catalogue's saved-video flow under Robolectric. Each test starts Backend, builds a
 * plain AppCompatActivity as the launching screen and hands it to CatalogueFlow, which the tests
 * then use to pick up the next activity the SDK starts and to wait on conditions. One test saves
 * an item from its detail page and expects it in the history list and the title file. The other
 * calls DownloadVideo directly on a missing media path and expects the error callback and no title
 * entry.
 */
package com.syrofen.megopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megopublish.history.MyHistoryActivity;
import com.syrofen.megopublish.util.DownloadVideo;
import com.syrofen.megopublish.util.FileReadWrite;
import com.syrofen.megopublish.view.ItemDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyVideosTest {

    private AppCompatActivity home;

    @Before
    public void setUp() {
        // Backend is started before any activity exists, and CatalogueFlow.start comes after the
        // build because it is given the built activity.
        Backend.start();
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CatalogueFlow.start(home);
    }

    @After
    public void tearDown() {
        CatalogueFlow.end();
    }

    @Test
    public void aSavedExerciseVideoIsListedInMyVideos() {
        MegoPublishSDK.callProductDetail(home, "PLANK", "Plank");
        ItemDetailActivity detail = CatalogueFlow.next(home, ItemDetailActivity.class);
        // The fragment is added after the activity is returned, so the fragment and its view are
        // both awaited before the download button is looked up; reading the view earlier could
        // give null.
        CatalogueFlow.waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() != null);
        ImageView save = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.main_download);
        // The button starts selected; after the click the test waits until the selection clears
        // and treats that as the save having finished.
        assertTrue(save.isSelected());
        save.performClick();
        CatalogueFlow.waitFor(() -> !save.isSelected());

        // the drawer's "My Videos" row
        MegoPublishSDK.callMyHistory(home, "My Videos");
        MyHistoryActivity videos = CatalogueFlow.next(home, MyHistoryActivity.class);
        RecyclerView list = videos.findViewById(R.id.history_list);
        // Exactly one row, since the save above is the only video stored in this test.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Plank", FileReadWrite.ReadTitleObjectFile(videos).get(0).title);
    }

    @Test
    public void aFailedDownloadIsNotListedAsSaved() {
        // A one-element array lets the anonymous callback record which of its two methods ran;
        // null means neither has run yet.
        final String[] outcome = new String[1];
        String missing = "http://" + Backend.HOST + "/megopublish/media/missing.mp4";
        new DownloadVideo(home, missing, true, "PLANK", "http://" + Backend.HOST + "/megopublish/media/exercise.png", "Plank", "")
                .startVideoDownload(missing, new DownloadVideo.VideoDownload() {
                    @Override
                    public void onSuccess() {
                        outcome[0] = "saved";
                    }

                    @Override
                    public void onError() {
                        outcome[0] = "failed";
                    }
                });
        CatalogueFlow.waitFor(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);
        // The title file must hold no "Plank" entry anywhere, not just lack one at index 0.
        assertFalse(FileReadWrite.ReadTitleObjectFile(home).stream().anyMatch(v -> "Plank".equals(v.title)));
    }
}
