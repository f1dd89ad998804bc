/*
 * Fetches a list of segments one at a time through RestApiController and feeds each parsed
 * response into a SegmentAdapter shown in a RecyclerView. One of the three initSegment overloads
 * binds the list and may install a scroll trigger: either the NestedScrollView reaching its bottom
 * or the RecyclerView's last item becoming visible. canScroll then keeps requesting until the
 * content outgrows Utility.getHeight. requestSegment sends the segment at index and advances
 * index; the controller answers through onResponseObtained or onErrorObtained with that index,
 * which clears the pending flag and either dispatches by segment type or moves on.
 */
package com.syrofen.megosegment.segment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.eventpage.Event;
import com.syrofen.megosegment.eventpage.EventPageSegmentLoader;
import com.syrofen.megosegment.homepage.HomePageSegItemLoader;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.pagebuilder.Datum;
import com.syrofen.megosegment.rest.incoming.SegementRequest;
import com.syrofen.megosegment.rest.outgoing.Segment;
import com.syrofen.megosegment.rest.outgoing.SegmentHookResponse;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;
import com.syrofen.megosegment.segment.socket.Response;
import com.syrofen.megosegment.segment.socket.RestApiController;
import com.syrofen.megosegment.testimonials.TestmonialLoader;
import com.syrofen.megosegment.testimonials.incoming.TestmonialMain;
import com.syrofen.megosegment.urlpage.ElementMyurl;
import com.syrofen.megosegment.urlpage.Url;
import com.syrofen.megosegment.urlpage.UrlPageSegmentLoader;
import com.syrofen.megosegment.util.Utility;

import dmax.dialog.SpotsDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SegmentLoader implements Response {


	public NestedScrollView frame_main_maxim;
	private ArrayList<Segment> mSegments;
	private WeakReference<Context> mContext;
	/**
	 * Position in mSegments of the next segment to request. It advances on every unblocked
	 * requestSegment call, so once it passes the end no further request is built.
	 */
	private int index;
	public RecyclerView segment_list;
	/**
	 * Gate for the RecyclerView scroll trigger: cleared on each requestSegment call and set again
	 * only after a response is handled without an exception.
	 */
	public boolean isrecyclarenable;
	private String boxid,parent_boxid;
	private ViewGroup main_scrollall;
	private SpotsDialog spotdialog;
	private SegmentAdapter segmentAdapter;
	private View scroll_child;
	/**
	 * Set once canScroll finds the content taller than Utility.getHeight.
	 */
	public boolean isScroll;
	/**
	 * True from sending a request until its response or error arrives; while set, requestSegment
	 * does nothing and index does not move.
	 */
	private boolean isRequestPending;
	private Gson gson;
	private HomePageSegItemLoader segmentItemLoader;
	private EventPageSegmentLoader eventPageSegmentLoader;
	/**
	 * Pixel size of the theme's actionBarSize attribute, or 0 if the attribute does not resolve.
	 */
	private int actionBarHeight;
	/**
	 * Filled only by the fallback branch of onResponseObtained.
	 */
	private ArrayList<SegmentResponse> adapterData=new ArrayList<>();
	public ArrayList<SegmentResponse> adapterDataLocal;

	/**
	 * The theme id goes into the static SegmentUtility.themeId, so every loader shares it and the
	 * last one constructed sets it. The context is held weakly but is dereferenced here and in
	 * later calls without a check.
	 */
	public SegmentLoader(Context context, ArrayList<Segment> segments, int themeId)
	{
		mContext=new WeakReference<Context>(context);
		mSegments=segments;
		SegmentUtility.themeId=themeId;
		segmentItemLoader=new HomePageSegItemLoader(context,themeId);
		eventPageSegmentLoader=new EventPageSegmentLoader(context,themeId);
		TypedValue tv = new TypedValue();
		if (mContext.get().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,mContext.get().getResources().getDisplayMetrics());
		}
	}

	/**
	 * Same as the first constructor, also keeping boxid, which only the NestedScrollView overload
	 * of initSegment passes to the adapter.
	 */
	public SegmentLoader(Context context, ArrayList<Segment> segments, int themeId, String boxid)
	{
		mContext=new WeakReference<Context>(context);
		mSegments=segments;
		SegmentUtility.themeId=themeId;
		this.boxid = boxid;
		segmentItemLoader=new HomePageSegItemLoader(context,themeId);
		eventPageSegmentLoader=new EventPageSegmentLoader(context,themeId);
		TypedValue tv = new TypedValue();
		if (mContext.get().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,mContext.get().getResources().getDisplayMetrics());
		}
	}

	/**
	 * Same again, also keeping parent_boxid for the NestedScrollView overload of initSegment.
	 */
	public SegmentLoader(Context context, ArrayList<Segment> segments, int themeId, String boxid,String parent_boxid)
	{
		mContext=new WeakReference<Context>(context);
		mSegments=segments;
		SegmentUtility.themeId=themeId;
		this.boxid = boxid;
		this.parent_boxid = parent_boxid;
		segmentItemLoader=new HomePageSegItemLoader(context,themeId);
		eventPageSegmentLoader=new EventPageSegmentLoader(context,themeId);
		TypedValue tv = new TypedValue();
		if (mContext.get().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,mContext.get().getResources().getDisplayMetrics());
		}
	}

	/**
	 * Hosts the segment list inside an existing NestedScrollView, whose last child is taken as its
	 * content; the content's bottom edge decides when the end is reached. The context must be an
	 * Activity because its window is read.
	 */
	public View initSegment(NestedScrollView frame_main_maxim)
	{
		this.frame_main_maxim=frame_main_maxim;
		scroll_child=frame_main_maxim.getChildAt(frame_main_maxim.getChildCount()-1);
		final View view=View.inflate(mContext.get(), R.layout.megosegment_main_segment,null);
		segment_list=(RecyclerView)view.findViewById(R.id.segment_list);
		segmentAdapter=new SegmentAdapter(mContext.get(),this,mSegments,boxid,parent_boxid);
		segment_list.setAdapter(segmentAdapter);
		segment_list.setLayoutManager(new LinearLayoutManager(mContext.get()));
		segment_list.setItemAnimator(new DefaultItemAnimator());
		ViewCompat.setNestedScrollingEnabled(segment_list, false);
		final  Window window=((Activity)mContext.get()).getWindow();
		final View view_dec=window.getDecorView();
		// Adjust-nothing mode keeps the soft keyboard from resizing the window.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		frame_main_maxim.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

				System.out.println("SegmentLoader.onScrollChange check it is remove focus before"+view_dec.isFocused());
				// Focus is dropped from the decor view on every scroll event.
				if(view_dec.isFocused())
				{
					view_dec.clearFocus();
				}
				System.out.println("SegmentLoader.onScrollChange check it is remove focus"+((Activity)SegmentLoader.this.mContext.get()).getWindow().getDecorView().isFocused());

				// diff is how far the content extends below the visible area. With content bottom
				// 2400, view height 1800 and scrollY 600 it is 0, so the next segment is
				// requested; with scrollY 590 it is 10 and nothing is sent. Only an exact 0
				// triggers.
				int diff=scroll_child.getBottom()-(frame_main_maxim.getHeight()+frame_main_maxim.getScrollY());
				System.out.println("SegmentLoader.initSegment check for test1s in scroll"+(frame_main_maxim.getHeight()+frame_main_maxim.getScrollY())+"\t\t"+diff);
				if(diff==0)
				{
					requestSegment();
				}
			}
		});
		// Registered last, so the first layout pass can fill a short screen.
		canScroll();
		return view;
	}

	/**
	 * Builds the list with no scroll trigger; canScroll measures the list itself, and the box ids
	 * are not passed to the adapter.
	 */
	public View initSegment()
	{

		View view=View.inflate(mContext.get(), R.layout.megosegment_main_segment,null);
		segment_list=(RecyclerView)view.findViewById(R.id.segment_list);
		scroll_child=segment_list;
		segmentAdapter=new SegmentAdapter(mContext.get(),this,mSegments);
		segment_list.setAdapter(segmentAdapter);
		segment_list.setLayoutManager(new LinearLayoutManager(mContext.get()));
		segment_list.setItemAnimator(new DefaultItemAnimator());
		ViewCompat.setNestedScrollingEnabled(segment_list, false);
		canScroll();
		return view;
	}





	/**
	 * Binds a caller's RecyclerView and loads more once its last item is visible. The context must
	 * be an Activity because its window is read.
	 */
	public void initSegment(RecyclerView segmentList)
	{

		this.segment_list=segmentList;
		System.out.println("SegmentLoader.canScroll its call demo 1");
		scroll_child=segmentList;


		segment_list.setLayoutManager(new LinearLayoutManager(mContext.get()));
		segment_list.setAdapter(segmentAdapter=new SegmentAdapter(mContext.get(),this,mSegments));
		segment_list.setItemAnimator(new DefaultItemAnimator());
		final  Window window=((Activity)mContext.get()).getWindow();
		final View view_dec=window.getDecorView();

		segmentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				System.out.println("123456789 called inside scrolled");

				// load the next segment once the last item is visible
				if (segmentList.getLayoutManager().getItemCount() <= ((LinearLayoutManager)segmentList.getLayoutManager()).findLastVisibleItemPosition()+1)
				{
					// With 10 items and last visible position 9, the check is 10 <= 10, so a
					// request is made, but only if the previous response has been handled.
					if(isrecyclarenable)
					{
						requestSegment();
					}
				}
			}
		});
		canScroll();
	}


	/**
	 * Runs once, on the next global layout of scroll_child; the listener removes itself first,
	 * using the older method name before Jelly Bean. If the content is no taller than
	 * Utility.getHeight and the adapter reports more data than the list has child views,
	 * setAdapterData() is called instead of fetching. Any further check needs a new canScroll
	 * call.
	 */
	public void canScroll()
	{
		scroll_child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				{
					scroll_child.getViewTreeObserver ().removeOnGlobalLayoutListener(this);
				}
				else
				{
					scroll_child.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}

				if(scroll_child.getHeight()<=Utility.getHeight(mContext.get()))
				{
					if(segmentAdapter.getAdapterDataSize()>segment_list.getChildCount())
					{
						segmentAdapter.setAdapterData();
					}
					else
					{
						requestSegment();
					}
				}
				else
				{
					isScroll=true;
				}
			}
		});
	}


	/**
	 * Shows a progress dialog and requests mSegments[index] by its id, as a string, and its type.
	 * index goes to RestApiController so the callback knows which segment answered.
	 */
	public void requestSegment()
	{
		System.out.println("SegmentLoader.canScroll its call demo 4");
		isrecyclarenable=false;
		// One segment at a time, so that rows come in list order: a layout may ask twice (the list's
		// scroll listener and canScroll).
		if(mSegments!=null && !isRequestPending)
		{
			if(index<mSegments.size()) {
				isRequestPending=true;
				spotdialog=Utility.startProgressDialog(mContext.get(),"");
				SegementRequest segmentRequest = new SegementRequest(mContext.get(),
						String.valueOf(mSegments.get(index).segmentid),
						mSegments.get(index).segmenttype);
				new RestApiController(mContext.get(), SegmentLoader.this, index,false).getSegmentData(segmentRequest);
			}
			// Runs even when index is already past the end; no request is built then and
			// isRequestPending stays false.
			index++;
		}
	}

	/**
	 * position is the index given in requestSegment and is used to look up the type, matched
	 * case-insensitively. The five card types go through getCardConfig, each with its own number.
	 * pageelement is parsed as Datum with viewtype 9; eventpage, testimonial and urlpage use their
	 * own loaders. Any other type, such as hook or external, is parsed as SegmentHookResponse.
	 */
	@Override
	public void onResponseObtained(Object resp, int position,boolean isMission)
	{
		// Cleared first, so the requestSegment call in the catch block can send the next segment.
		isRequestPending=false;
		if(gson==null)
			gson =new Gson();


		try
		{
			System.out.println("SegmentLoader.onResponseObtained check response rrrr"+position+"\t\t"+resp.toString());
			if(mSegments.get(position).segmenttype.equalsIgnoreCase("largecard"))
			{
				ArrayList<SegmentResponse> segmentResponses=segmentItemLoader.getCardConfig(resp.toString(),4);

				segmentAdapter.setAdapterData(segmentResponses);
			}
			else if(mSegments.get(position).segmenttype.equalsIgnoreCase("smallcard"))
			{
				ArrayList<SegmentResponse> segmentResponses=segmentItemLoader.getCardConfig(resp.toString(),6);

				segmentAdapter.setAdapterData(segmentResponses);
			}//case thumbcard
			else if(mSegments.get(position).segmenttype.equalsIgnoreCase("thumbcard"))
			{
				ArrayList<SegmentResponse> segmentResponses=segmentItemLoader.getCardConfig(resp.toString(),7);

				segmentAdapter.setAdapterData(segmentResponses);
			}
			else if(mSegments.get(position).segmenttype.equalsIgnoreCase("mediumcard"))
			{
				ArrayList<SegmentResponse> segmentResponses=segmentItemLoader.getCardConfig(resp.toString(),5);

				segmentAdapter.setAdapterData(segmentResponses);
			} //case iconcard
			else if(mSegments.get(position).segmenttype.equalsIgnoreCase("iconcard"))
			{
				ArrayList<SegmentResponse> segmentResponses=segmentItemLoader.getCardConfig(resp.toString(),8);

				segmentAdapter.setAdapterData(segmentResponses);
			} //pageelement
			else if(mSegments.get(position).segmenttype.equalsIgnoreCase("pageelement"))
			{
				SegmentResponse segmentResponses = gson.fromJson(resp.toString(), Datum.class);
				segmentResponses.viewtype=9;
				segmentAdapter.setAdapterData(segmentResponses);
			}
			else if(mSegments.get(position).segmenttype.equalsIgnoreCase("eventpage"))
			{
				Event event = gson.fromJson(resp.toString(), Event.class);
				ArrayList<SegmentResponse> segmentResponses=eventPageSegmentLoader.getData(event);
				segmentAdapter.setAdapterData(segmentResponses);
			}
			else if(mSegments.get(position).segmenttype.equalsIgnoreCase("testimonial"))
			{
				TestmonialMain testmonialMain=gson.fromJson(resp.toString(), TestmonialMain.class);
				ArrayList<SegmentResponse> segmentResponses=new ArrayList<>();
				segmentResponses.addAll(new TestmonialLoader(mContext.get()).getData(testmonialMain.testimonial.content));

				segmentAdapter.setAdapterData(segmentResponses);
			}
			else if(mSegments.get(position).segmenttype.equalsIgnoreCase("urlpage"))
			{
				Url urlResponse=gson.fromJson(resp.toString(), Url.class);
				ArrayList<SegmentResponse> segmentResponses=new ArrayList<>();
				ElementMyurl elementMyurl=new UrlPageSegmentLoader(mContext.get(), SegmentUtility.themeId).getSegmentData(urlResponse.elements);
				// A null result means the raw elements are added one by one; otherwise only the
				// single combined element is shown.
				if(elementMyurl==null)
				{
					segmentResponses.addAll(urlResponse.elements);
				}
				else
				{
					segmentResponses.add(elementMyurl);
				}
				segmentAdapter.setAdapterData(segmentResponses);
			}
			else
			{

				// Fallback branch, and the only one that also records into adapterData.
				SegmentResponse segmentResponse=gson.fromJson(resp.toString(), SegmentHookResponse.class);
				adapterData.add(segmentResponse);
				segmentAdapter.setAdapterData(segmentResponse);
				System.out.println("<<<checking SegmentLoader.onResponseObtained "+((SegmentHookResponse)segmentResponse).field_view);
			}



			spotdialog.dismiss();




			// The flag is re-enabled only after a response is handled without an exception. If
			// handling throws, the dialog is dismissed and the next segment is requested.
			isrecyclarenable=true;
		}
		catch (Exception e)
		{
			System.out.println("SegmentLoader.onResponseObtained check exception in main"+e);
			e.printStackTrace();
			spotdialog.dismiss();
			requestSegment();

		}

	}


	/**
	 * A failed segment is not retried: index already points past it, so requestSegment moves on to
	 * the next one.
	 */
	@Override
	public void onErrorObtained(String ErrorMessage, int iViewIndex) {
		isRequestPending=false;
		spotdialog.dismiss();
		requestSegment();
	}
}
