/*
 * Robolectric tests of writing blogs from the Mevo home's Add Post and from the SDK's drafts and
 * history screens. setUp starts the backend, resets and authorises a fresh device, writes a 64x48
 * PNG to the cache directory and registers Gallery under the blogtest.gallery authority. Every
 * picture pick in the tests therefore resolves to that file. Tests fill the form with fill and
 * publish or save it. They then check the backend's request log through calls and the recent list
 * through recentWith and rowWith, finding posts by title rather than by position.
 */
package com.fenririx.app.blogupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mevoblogs.BlogFlow;
import com.example.mevoblogs.MevoBlogDescriptionActivity;
import com.example.mevoblogs.MevoBlogListActivity;
import com.example.mevoblogs.MevoBlogMainActivity;
import com.example.mevoblogs.MevoBlogManager;
import com.fenririx.app.blogupload.othersdraft.SavedDraftsActivity;
import com.fenririx.app.megoblogs.BlogActivityNew;
import com.fenririx.app.megoblogs.BlogManager;
import com.fenririx.app.megoblogs.MyHistoryActivity;
import com.fenririx.app.megoblogs.R;
import uploading.MevoUploadActivity;
import com.syrofen.megoauth.AuthorisedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.Backend;

/** Writing from the blog home's "Add Post": publishing, the rules a post must meet, drafts and editing one's posts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BlogUploadTest {

    /** The device's gallery: one picture, as MediaStore answers a pick. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by setUp before the provider is registered; every query returns this one path,
         * whatever uri or projection it is given.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the DATA column exists, so a screen reads the picked file's path from it.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, which matches the file that setUp writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update store nothing and report no rows; only query returns data.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Kept for calls, which reads the requests this backend has recorded.
     */
    private Backend backend;
    private Activity app;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        BlogFlow.start(app);
        // A real PNG file lets the screens decode and upload the picture; PNG is lossless, so
        // compress ignores the quality of 100.
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "blogtest.gallery");
    }

    /** The blog home's "Add Post", once the categories of the home's category tabs are in. */
    private BlogUploadActivity addPost() {
        // Opens the home the way the drawer does and waits for tabIdsForDrafts before tapping the
        // menu, because the form's categories come from those tabs.
        new MevoBlogManager(app).callMevoBlogs();
        MevoBlogMainActivity home = BlogFlow.next(MevoBlogMainActivity.class);
        BlogFlow.waitFor(() -> MevoBlogMainActivity.tabIdsForDrafts != null);
        Menu menu = BlogFlow.menu(home, new ArrayList<>());
        BlogFlow.pick(home, menu, "Add Post");
        BlogUploadActivity upload = BlogFlow.next(BlogUploadActivity.class);
        // The first category picker being shown marks the form as ready for fill.
        BlogFlow.waitFor(() -> upload.findViewById(R.id.categoryFrameLayout1).isShown());
        return upload;
    }

    /**
     * Fills every text field, picks the category at list position 1 and attaches the gallery
     * picture; only the title differs from one test to another.
     */
    private void fill(BlogUploadActivity upload, String title) {
        ((EditText) upload.findViewById(R.id.title)).setText(title);
        ((EditText) upload.findViewById(R.id.subtitle)).setText("Three moves, no gym");
        ((EditText) upload.findViewById(R.id.description)).setText("<p>Lunges, planks and step-ups.</p>");
        ((EditText) upload.findViewById(R.id.tags)).setText("strength,beginners");
        ((EditText) upload.findViewById(R.id.customText)).setText("20 minutes");
        upload.findViewById(R.id.categoryFrameLayout1).performClick();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view selects position 1, which
        // aPublishedPostIsListedAndOpensWithItsPictureAndField checks is Cardio.
        categories.getListView().performItemClick(null, 1, 1);
        // a picture from the gallery
        upload.findViewById(R.id.uploadText).performClick();
        // The pick intent is taken from the started-for-result queue and answered with RESULT_OK
        // and a uri that Gallery serves, as a picker would answer.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://blogtest.gallery/images/1")));
    }

    /** Requests of this action that this device sent. */
    private long calls(String action) {
        // Requests are matched by this device's mewardid from AuthorisedPreference, so requests
        // sent under any other id are not counted.
        String meward = new AuthorisedPreference(app).getMewardId();
        // The list is locked while it is streamed, since it may be written from another thread
        // while the test reads it.
        synchronized (backend.calls) {
            return backend.calls.stream().filter(c -> action.equals(c.action()) && meward.equals(c.str("mewardid"))).count();
        }
    }

    /** The blog home's recent list, once it shows this title. */
    private Activity recentWith(String title) {
        // Opens the recent list directly through the manager rather than through the home's menu.
        new MevoBlogManager(app).callMevoBlogListActivity("recent", "NA", "NA", "NA", "Recent");
        Activity recent = BlogFlow.next(MevoBlogListActivity.class);
        // Waits until the title shows, since the post is listed only after the server has
        // answered.
        BlogFlow.waitFor(() -> BlogFlow.texts(recent.findViewById(android.R.id.content)).contains(title));
        return recent;
    }

    /** The recent list's row that shows this title (posts of one second have no order among them). */
    private static View rowWith(Activity recent, String title) {
        RecyclerView list = recent.findViewById(R.id.recyclerView);
        // Counts up from row 0 until a row shows the title. The loop ends only on a match, so
        // callers first make sure the title is shown, as recentWith does.
        int row = 0;
        while (!BlogFlow.texts(BlogFlow.row(list, row)).contains(title)) row++;
        return BlogFlow.row(list, row);
    }

    @Test
    public void aPublishedPostIsListedAndOpensWithItsPictureAndField() {
        BlogUploadActivity upload = addPost();
        fill(upload, "Home leg day");
        // Position 1, picked in fill, is Cardio here.
        assertEquals("Cardio", ((TextView) upload.findViewById(R.id.categoryText)).getText().toString());
        upload.findViewById(R.id.publishDraft).performClick();
        // The image upload request marks the publish as sent, and the form must be finishing by
        // then.
        BlogFlow.waitFor(() -> calls("addBlogImage") > 0);
        assertTrue(upload.isFinishing());

        Activity recent = recentWith("Home leg day");
        // The description's HTML paragraph shows in the list as plain text.
        assertTrue(BlogFlow.texts(recent.findViewById(android.R.id.content)).contains("Lunges, planks and step-ups."));
        rowWith(recent, "Home leg day").findViewById(R.id.rootLl).performClick();
        MevoBlogDescriptionActivity detail = BlogFlow.next(MevoBlogDescriptionActivity.class);
        BlogFlow.waitFor(() -> BlogFlow.texts(detail.findViewById(android.R.id.content)).contains("20 minutes"));
        assertTrue(BlogFlow.texts(detail.findViewById(android.R.id.content)).contains("20 minutes"));
        // the uploaded picture is the blog's image
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.viewPagerContainer)).getChildCount());
    }

    @Test
    public void aCustomPictureIsPostedAsAnImageField() {
        BlogUploadActivity upload = addPost();
        fill(upload, "Gym floor plan");
        // Clicking imageLl turns the form's custom field into a picture; the picture given here is
        // later sent as addCustomImage.
        upload.findViewById(R.id.imageLl).performClick();
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://blogtest.gallery/images/1")));
        upload.findViewById(R.id.publishDraft).performClick();
        BlogFlow.waitFor(() -> calls("addCustomImage") > 0);

        Activity recent = recentWith("Gym floor plan");
        rowWith(recent, "Gym floor plan").findViewById(R.id.rootLl).performClick();
        MevoBlogDescriptionActivity detail = BlogFlow.next(MevoBlogDescriptionActivity.class);
        BlogFlow.waitFor(() -> ((android.view.ViewGroup) detail.findViewById(R.id.custom_fieldlayout)).getChildCount() > 0);
        // With image_main present and content_image absent, the field is shown as an image and not
        // as a video.
        assertTrue(detail.findViewById(R.id.image_main) != null);
        assertTrue(detail.findViewById(R.id.content_image) == null);
    }

    @Test
    public void removingACustomRowLeavesTheLaterRowsAsTheyWere() {
        BlogUploadActivity upload = addPost();
        fill(upload, "Circuit card");
        android.view.ViewGroup rows = upload.findViewById(R.id.customLinearLayout);
        // Three clicks on add append three rows to customLinearLayout; the child indexes below
        // count those rows.
        for (int i = 0; i < 3; i++) upload.findViewById(R.id.add).performClick();
        // the second added row a picture, the third a text; then the first added row goes
        rows.getChildAt(1).findViewById(R.id.imageLl).performClick();
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://blogtest.gallery/images/1")));
        rows.getChildAt(2).findViewById(R.id.textLl).performClick();
        ((EditText) rows.getChildAt(2).findViewById(R.id.customText)).setText("Cool down");
        // Row 0 is removed only after rows 1 and 2 have been set, so the rows that shift up must
        // keep their contents.
        rows.getChildAt(0).findViewById(R.id.remove).performClick();
        upload.findViewById(R.id.publishDraft).performClick();
        BlogFlow.waitFor(() -> calls("addCustomImage") > 0);
        // settle after the first addCustomImage gives any further upload time to arrive before the
        // count is checked.
        BlogFlow.settle();

        Activity recent = recentWith("Circuit card");
        rowWith(recent, "Circuit card").findViewById(R.id.rootLl).performClick();
        MevoBlogDescriptionActivity detail = BlogFlow.next(MevoBlogDescriptionActivity.class);
        BlogFlow.waitFor(() -> ((android.view.ViewGroup) detail.findViewById(R.id.custom_fieldlayout)).getChildCount() > 0);
        assertTrue(BlogFlow.texts(detail.findViewById(android.R.id.content)).contains("Cool down"));
        // A count of exactly one means only the picture row was uploaded and the removed row sent
        // nothing.
        assertEquals(1, calls("addCustomImage"));
    }

    @Test
    public void aPostWithoutTitleOrCategoryIsRefused() {
        BlogUploadActivity upload = addPost();
        upload.findViewById(R.id.publishDraft).performClick();
        // Both errors show after a single tap on the empty form.
        assertEquals("required", ((EditText) upload.findViewById(R.id.title)).getError().toString());
        assertEquals("Please select a category", ((TextView) upload.findViewById(R.id.categoryText)).getError().toString());

        // with everything but the category, still nothing is sent
        ((EditText) upload.findViewById(R.id.title)).setText("No category");
        ((EditText) upload.findViewById(R.id.subtitle)).setText("s");
        ((EditText) upload.findViewById(R.id.description)).setText("d");
        ((EditText) upload.findViewById(R.id.tags)).setText("t");
        // A picture is attached, so the missing category is the only thing the post lacks.
        upload.findViewById(R.id.uploadText).performClick();
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://blogtest.gallery/images/1")));
        upload.findViewById(R.id.publishDraft).performClick();
        // settle gives any request time to go out before the count is read.
        BlogFlow.settle();
        // calls counts only this device's addBlog requests, so zero means nothing was sent from
        // this form.
        assertEquals(0, calls("addBlog"));
        assertTrue(!upload.isFinishing());
    }

    @Test
    public void aSavedDraftIsListedAndReopensFilledIn() {
        BlogUploadActivity upload = addPost();
        fill(upload, "Draft: mobility flow");
        // The form is already finishing right after the tap, with no wait on the looper.
        upload.findViewById(R.id.saveDraft).performClick();
        assertTrue(upload.isFinishing());

        new BlogManager(app).callBlogs();
        BlogActivityNew tabs = BlogFlow.next(BlogActivityNew.class);
        // Saved drafts is reached from the SDK tab screen's menu, not from the Mevo home.
        BlogFlow.pick(tabs, BlogFlow.menu(tabs, new ArrayList<>()), "Saved drafts");
        SavedDraftsActivity drafts = BlogFlow.next(SavedDraftsActivity.class);
        RecyclerView list = drafts.findViewById(R.id.list);
        // The draft list is checked with no wait, so it is filled while the screen is set up.
        assertTrue(BlogFlow.texts(list).contains("Draft: mobility flow"));
        BlogFlow.row(list, 0).findViewById(R.id.parentLinearLayout).performClick();
        BlogUploadActivity reopened = BlogFlow.next(BlogUploadActivity.class);
        assertEquals("Draft: mobility flow", ((EditText) reopened.findViewById(R.id.title)).getText().toString());
        assertEquals("Three moves, no gym", ((EditText) reopened.findViewById(R.id.subtitle)).getText().toString());
        // Title and subtitle are checked at once, but the category is waited for, because it shows
        // later than the fields do.
        BlogFlow.waitFor(() -> "Cardio".contentEquals(((TextView) reopened.findViewById(R.id.categoryText)).getText()));
        assertEquals("Cardio", ((TextView) reopened.findViewById(R.id.categoryText)).getText().toString());
        reopened.findViewById(R.id.publishDraft).performClick();
        // Publishing the reopened draft must put it on the recent list.
        recentWith("Draft: mobility flow");
    }

    @Test
    public void myPostIsInMyHistoryAndAnEditChangesIt() {
        BlogUploadActivity upload = addPost();
        fill(upload, "Stairs workout");
        upload.findViewById(R.id.publishDraft).performClick();
        BlogFlow.waitFor(() -> calls("addBlogImage") > 0);

        new BlogManager(app).callBlogs();
        BlogActivityNew tabs = BlogFlow.next(BlogActivityNew.class);
        BlogFlow.pick(tabs, BlogFlow.menu(tabs, new ArrayList<>()), "My posts");
        MyHistoryActivity history = BlogFlow.next(MyHistoryActivity.class);
        RecyclerView mine = history.findViewById(R.id.list);
        BlogFlow.waitFor(() -> mine.getAdapter() != null);
        // The new device has published only this one post, so the history holds exactly one item.
        assertEquals(1, mine.getAdapter().getItemCount());
        BlogFlow.row(mine, 0).findViewById(R.id.parentLinearLayout).performClick();
        BlogUploadActivity edit = BlogFlow.next(BlogUploadActivity.class);
        // Opened from the history, the form's publish button reads EDIT.
        assertEquals("EDIT", ((TextView) edit.findViewById(R.id.publishDraft)).getText().toString());
        // the post's picture and category come back from the server
        BlogFlow.waitFor(() -> "Cardio".contentEquals(((TextView) edit.findViewById(R.id.categoryText)).getText())
                && ((RecyclerView) edit.findViewById(R.id.thumbnailRecyclerView)).getAdapter() != null);
        // the post's one picture, once
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.thumbnailRecyclerView)).getAdapter().getItemCount());
        ((EditText) edit.findViewById(R.id.title)).setText("Stairs workout, 30 floors");
        edit.findViewById(R.id.publishDraft).performClick();
        // An edit sends editBlogImage rather than addBlogImage, and the new title then shows on
        // the recent list.
        BlogFlow.waitFor(() -> calls("editBlogImage") > 0);
        recentWith("Stairs workout, 30 floors");
    }

    @Test
    public void theMevoDraftScreenOffersEveryCategoryAndCollectsPictures() {
        // addPost runs first so that the home fills tabIdsForDrafts; its form is then finished,
        // because only the Mevo draft screen is tested here.
        addPost().finish();
        MevoUploadActivity draft = Robolectric.buildActivity(MevoUploadActivity.class).setup().get();
        BlogFlow.waitFor(() -> draft.findViewById(R.id.categoryFrameLayout).isShown());
        draft.findViewById(R.id.categoryFrameLayout).performClick();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker on MevoUploadActivity offers four categories.
        assertEquals(4, categories.getListView().getAdapter().getCount());
        // Position 3, the last of the four, is chosen.
        categories.getListView().performItemClick(null, 3, 3);
        assertEquals("Healthy eating", ((TextView) draft.findViewById(R.id.categoryText)).getText().toString());

        draft.findViewById(R.id.uploadText).performClick();
        shadowOf(draft).receiveResult(shadowOf(draft).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://blogtest.gallery/images/1")));
        // One pick puts one picture in blogImagesRecyclerView.
        assertEquals(1, ((RecyclerView) draft.findViewById(R.id.blogImagesRecyclerView)).getAdapter().getItemCount());
    }
}
