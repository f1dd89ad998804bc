/*
 * Robolectric tests that open one blog's detail screen through BlogAppController, then tap its
 * header picture and its custom field rows to check which viewer screen each one starts. setUp
 * starts the backend and builds a plain host activity. It hands that activity to BlogFlow, asks
 * the controller for blog "105" under "13", and takes the started BlogDescriptionActivity from
 * BlogFlow.next. It then waits until both the custom field layout and the picture pager have
 * children, so each test begins on a loaded screen. The field helper finds a row by its text, and
 * each test clicks it and takes the next screen from BlogFlow.next.
 */
package com.fenririx.app.blogutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.mevoblogs.BlogFlow;
import com.fenririx.app.blogutil.media.BlogDemoAudioSample;
import com.fenririx.app.blogutil.media.BlogDemoSimpleMediaPlayerActivity;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogDescriptionActivity;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.customfield.bean.BlogField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import standin.Backend;

/** The viewers that a blog's pictures and custom fields open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BlogMediaTest {

    /**
     * Context given both to BlogFlow.start and to the controller that launches the detail screen.
     */
    private Activity app;
    private BlogDescriptionActivity detail;

    @Before
    public void setUp() {
        Backend.start();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        BlogFlow.start(app);
        // The detail screen is launched rather than built directly, so BlogFlow.next must follow
        // to obtain the instance that was started.
        BlogAppController.getInstance(app).callBlogDescriptionActivityNew("13", "105");
        detail = BlogFlow.next(BlogDescriptionActivity.class);
        // Both containers fill only after the blog's data has arrived; without this wait field()
        // would find no rows and there would be no picture item to click.
        BlogFlow.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.custom_fieldlayout)).getChildCount() > 0
                && ((ViewGroup) detail.findViewById(R.id.viewPagerContainer)).getChildCount() > 0);
    }

    /** The custom field row showing this text. */
    private View field(String text) {
        // The rows sit in the first child of custom_fieldlayout, not in the layout itself.
        ViewGroup fields = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.custom_fieldlayout)).getChildAt(0);
        // A row matches when its texts contain the given text; because && binds before ||, an
        // empty text also accepts a row that holds an image_main view. The first match is
        // returned, so a repeated text yields the earliest row.
        for (int i = 0; i < fields.getChildCount(); i++)
            if (BlogFlow.texts(fields.getChildAt(i)).contains(text) || text.isEmpty() && fields.getChildAt(i).findViewById(R.id.image_main) != null)
                return fields.getChildAt(i);
        // Failing with the searched text names the row that was not found, instead of a
        // NullPointerException at the later click.
        throw new AssertionError("no field " + text);
    }

    @Test
    public void theBlogsPicturesOpenZoomable() {
        // The header picture opens BlogPinchZoom with a pager, and a count of 1 means it holds
        // exactly the blog's one picture.
        detail.findViewById(R.id.img_pager_item).performClick();
        BlogPinchZoom pager = BlogFlow.next(BlogPinchZoom.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.listViewPager)).getAdapter().getCount());

        // The image inside the picture field opens the same BlogPinchZoom class but in
        // single-image mode, which shows the singleZoom view.
        field("").findViewById(R.id.image_main).performClick();
        BlogPinchZoom single = BlogFlow.next(BlogPinchZoom.class);
        assertTrue(single.findViewById(R.id.singleZoom).isShown());

        // Clicking the row itself rather than its image opens the gallery screen instead.
        field("").performClick();
        BolgGalleryViewAdvance gallery = BlogFlow.next(BolgGalleryViewAdvance.class);
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.full_imagespager)).getAdapter().getCount());
    }

    @Test
    public void anAudioFieldPlaysInTheAudioScreenAndADocumentOpensInTheViewer() {
        field("Guided breathing").performClick();
        BlogDemoAudioSample audio = BlogFlow.next(BlogDemoAudioSample.class);
        assertEquals("Guided breathing", ((TextView) audio.findViewById(R.id.content_title)).getText().toString());
        // Only the end of the url extra is compared, so the host part of the address is not fixed
        // by this check.
        assertTrue(audio.getIntent().getStringExtra("url").endsWith("/megoblog/media/breathing.wav"));

        field("Routine sheet").performClick();
        // A document opens no in-app screen: the next intent started from the application is a
        // plain ACTION_VIEW whose data carries the file address after url=.
        Intent document = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertTrue(document.getData().toString().endsWith("url=http://betamevogethost.syrofen.com/megoblog/media/routine.pdf"));
    }

    @Test
    public void aVideoFieldPlaysInThePlayerScreen() {
        // The video field is built by hand with type video and a single value, then passed
        // straight to BlogUtility.callItem_CustomField with the detail screen as context.
        BlogField video = new BlogField();
        video.fieldTypeName = "video";
        video.fieldName = "Warm-up";
        video.fieldValue = Collections.singletonList("http://betamevogethost.syrofen.com/megoblog/media/warmup.mp4");
        BlogUtility.callItem_CustomField(detail, video);
        BlogDemoSimpleMediaPlayerActivity player = BlogFlow.next(BlogDemoSimpleMediaPlayerActivity.class);
        // Both the texture and the controller views must be showing, so the player has laid out
        // its video surface and its controls.
        assertTrue(player.findViewById(R.id.play_video_texture).isShown());
        assertTrue(player.findViewById(R.id.play_video_controller).isShown());
    }
}
