package com.syrofen.megosegment;

import android.app.Activity;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megosegment.rest.outgoing.Segment;
import com.syrofen.megosegment.segment.SegmentLoader;

import java.util.ArrayList;

/**
 * Entry of the segment SDK: shows a list of server-driven segments, loading each when the end of the
 * page is reached.
 */
public class MegoSegmentSDK {

	public interface ISegmentPage {
		void onDone(View view);

		void onFailure(String message);
	}

	public interface ISegmentRecyclarPage {
		void onDone(String message);
	}

	/**
	 * Builds the segment list for a page that scrolls in nestedScrollView and hands it to the callback,
	 * which adds it to the page.
	 */
	public static void getSegemnt(Activity activity, ArrayList<Segment> segments, NestedScrollView nestedScrollView,
								  ISegmentPage callback, int themeId) {
		if (segments == null || segments.isEmpty()) {
			callback.onFailure("no segments");
			return;
		}
		callback.onDone(new SegmentLoader(activity, segments, themeId).initSegment(nestedScrollView));
	}

	/**
	 * Shows the segments in the given list itself.
	 */
	public static void getSegemnt(Activity activity, ArrayList<Segment> segments, RecyclerView recyclerView,
								  ISegmentRecyclarPage callback, int themeId) {
		new SegmentLoader(activity, segments, themeId).initSegment(recyclerView);
		callback.onDone("done");
	}
}
