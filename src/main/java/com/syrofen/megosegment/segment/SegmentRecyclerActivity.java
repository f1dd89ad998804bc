/*
 * Demo activity that builds a fixed list of segments and hands it, together with its RecyclerView,
 * to MegoSegmentSDK.getSegemnt. onCreate sets the layout and a linear layout manager before
 * initSegments runs, so the list is ready when the SDK receives it. Each Segment pairs a numeric
 * id with a type string such as hook, external, eventpage, urlpage, a card type, pageelement or
 * testimonial. A store configuration is built just before the SDK call.
 */
package com.syrofen.megosegment.segment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megosegment.MegoSegmentConfig;
import com.syrofen.megosegment.MegoSegmentSDK;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.rest.outgoing.Segment;

import java.util.ArrayList;

public class SegmentRecyclerActivity extends AppCompatActivity
{

	/**
	 * Public, and replaced by initSegments, so its initial empty list is discarded.
	 */
	public ArrayList<Segment> segments=new ArrayList<>();
	private RecyclerView listView;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recyclerlayout);
		listView=(RecyclerView)findViewById(R.id.list);
		listView.setLayoutManager(new LinearLayoutManager(this));
		initSegments();
	}

	private void initSegments()
	{
		// A fresh list, so a repeated call does not append to earlier entries.
		segments=new ArrayList<Segment>();


		Segment segment=new Segment();
		segment.segmentid=101;
		segment.segmenttype="hook";
		segments.add(segment);

		Segment segment11=new Segment();
		segment11.segmentid=1011;
		segment11.segmenttype="hook";
		segments.add(segment11);

		Segment segment1=new Segment();
		segment1.segmentid=102;
		segment1.segmenttype="hook";
		segments.add(segment1);

		Segment segment2=new Segment();
		segment2.segmentid=103;
		segment2.segmenttype="hook";
		segments.add(segment2);

		Segment segment21=new Segment();
		segment21.segmentid=104;
		segment21.segmenttype="hook";
		segments.add(segment21);

		Segment segment22=new Segment();
		segment22.segmentid=106;
		segment22.segmenttype="hook";
		segments.add(segment22);

		// The two external entries sit between hook entries; entries reach the SDK in the order
		// they are added here.
		Segment dynamicsegment=new Segment();
		dynamicsegment.segmentid=105;
		dynamicsegment.segmenttype="external";
		segments.add(dynamicsegment);

		Segment dynamicsegmentQL=new Segment();
		dynamicsegmentQL.segmentid=1051;
		dynamicsegmentQL.segmenttype="external";
		segments.add(dynamicsegmentQL);


		Segment segment3=new Segment();
		segment3.segmentid=107;
		segment3.segmenttype="hook";
		segments.add(segment3);

		Segment segment4=new Segment();
		segment4.segmentid=108;
		segment4.segmenttype="hook";
		segments.add(segment4);

		Segment seventPageSeg=new Segment();
		seventPageSeg.segmentid=401;
		seventPageSeg.segmenttype="eventpage";
		segments.add(seventPageSeg);

		Segment urlPageSeg=new Segment();
		urlPageSeg.segmentid=601;
		urlPageSeg.segmenttype="urlpage";
		segments.add(urlPageSeg);

		Segment segment5=new Segment();
		segment5.segmentid=201;
		segment5.segmenttype="largecard";
		segments.add(segment5);

		Segment segment6=new Segment();
		segment6.segmentid=301;
		segment6.segmenttype="pageelement";
		segments.add(segment6);

		Segment segment7=new Segment();
		segment7.segmentid=203;
		segment7.segmenttype="smallcard";
		segments.add(segment7);

		Segment segment8=new Segment();
		segment8.segmentid=202;
		segment8.segmenttype="mediumcard";
		segments.add(segment8);

		Segment iconcardsegpage=new Segment();
		iconcardsegpage.segmentid=205;
		iconcardsegpage.segmenttype="iconcard";
		segments.add(iconcardsegpage);

		Segment thumbnailsegpage=new Segment();
		thumbnailsegpage.segmentid=204;
		thumbnailsegpage.segmenttype="thumbcard";
		segments.add(thumbnailsegpage);



		//203 smallcard

		Segment smallcard=new Segment();
		// This id and type match the earlier smallcard entry, so segment 203 is in the list twice
		// and is handed over twice.
		smallcard.segmentid=203;
		smallcard.segmenttype="smallcard";
		segments.add(smallcard);


		//testimonial 501
		Segment testimonialpage=new Segment();
		testimonialpage.segmentid=501;
		testimonialpage.segmenttype="testimonial";
		segments.add(testimonialpage);


		Segment segment30=new Segment();
		segment30.segmentid=109;
		segment30.segmenttype="hook";
		segments.add(segment30);

		Segment segment31=new Segment();
		segment31.segmentid=110;
		segment31.segmenttype="hook";
		segments.add(segment31);

		Segment segment32=new Segment();
		segment32.segmentid=111;
		segment32.segmenttype="hook";
		segments.add(segment32);


		// The list was just filled with entries, so this check always passes here.
		if(segments != null && segments.size() > 0)
		{
			// The config with store id "1" is built before getSegemnt is called.
			new MegoSegmentConfig.Builder(this).setStoreId("1").build();
			// The callback ignores the string it receives, and the final 7 is passed through
			// unchanged.
			MegoSegmentSDK.getSegemnt(this,segments,listView, new MegoSegmentSDK.ISegmentRecyclarPage() {
				@Override
				public void onDone(String string) {

				}
			},7);
		}


	}
}
