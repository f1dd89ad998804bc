/*
 * Turns each received SegmentResponse into one RecyclerView row. Every row comes from a single
 * layout with an image, a title, a text and an empty body container. Binding first resets the
 * recycled row, then picks the filling by the item's runtime class: cards, page-builder elements,
 * events, testimonials, url links or hooks. A hook row adds a thumbnail gallery that opens a full
 * viewer, a map fragment tied to the row's attachment, or plain text.
 */
package com.syrofen.megosegment.segment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.eventpage.Event;
import com.syrofen.megosegment.homepage.SegmentCard_configuration;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.pagebuilder.Datum;
import com.syrofen.megosegment.pagebuilder.PageBuilderController;
import com.syrofen.megosegment.rest.outgoing.Segment;
import com.syrofen.megosegment.rest.outgoing.SegmentHookResponse;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;
import com.syrofen.megosegment.segment.bean.GalleryDataParent;
import com.syrofen.megosegment.testimonials.incoming.TestmonialMain;
import com.syrofen.megosegment.urlpage.ElementMyurl;
import com.syrofen.megosegment.util.Utility;

import java.util.ArrayList;

/**
 * Rows of a segment page, one per item that SegmentLoader received, in the order received. Adding rows
 * asks the loader whether the page is still short of the screen, so that it loads the next segment.
 */
public class SegmentAdapter extends RecyclerView.Adapter<SegmentAdapter.Holder> {

	private final Context context;
	private final SegmentLoader loader;
	private final ArrayList<Segment> segments;
	private String boxid, parent_boxid;
	/**
	 * Items in arrival order; this class only appends to it, so the positions of earlier rows
	 * never shift.
	 */
	private final ArrayList<SegmentResponse> data = new ArrayList<>();

	public SegmentAdapter(Context context, SegmentLoader loader, ArrayList<Segment> segments) {
		this.context = context;
		this.loader = loader;
		this.segments = segments;
	}

	public SegmentAdapter(Context context, SegmentLoader loader, ArrayList<Segment> segments, String boxid, String parent_boxid) {
		this(context, loader, segments);
		this.boxid = boxid;
		this.parent_boxid = parent_boxid;
	}

	public int getAdapterDataSize() {
		return data.size();
	}

	/**
	 * Shows the rows already received.
	 */
	public void setAdapterData() {
		// Redraws without adding rows or calling the loader, unlike the other two overloads.
		notifyDataSetChanged();
	}

	public void setAdapterData(SegmentResponse response) {
		data.add(response);
		notifyDataSetChanged();
		// Runs after the row is added and notified, so the loader sees the new count.
		loader.canScroll();
	}

	public void setAdapterData(ArrayList<SegmentResponse> responses) {
		data.addAll(responses);
		notifyDataSetChanged();
		loader.canScroll();
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public int getItemViewType(int position) {
		// RecyclerView pools holders by view type, so a holder is only reused for an item of the
		// same viewtype, even though every type inflates the same layout.
		return data.get(position).viewtype;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(R.layout.megosegment_segment_item, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		SegmentResponse item = data.get(position);
		// A recycled row still holds the previous item's body views, click handler, image and
		// texts. Clearing them first stops an old gallery or picture from showing under a new
		// item, and the null calls hide the fixed views until a branch fills them.
		holder.body.removeAllViews();
		holder.itemView.setOnClickListener(null);
		show(holder.image, null);
		show(holder.title, null);
		show(holder.text, null);
		if (item instanceof SegmentCard_configuration) {
			final SegmentCard_configuration card = (SegmentCard_configuration) item;
			show(holder.image, card.media);
			show(holder.title, card.title);
			show(holder.text, card.sub_title);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SegmentUtility.callDeeplink(card.deeplink, card.title, context, card.filter);
				}
			});
		} else if (item instanceof Datum) {
			// Page-builder items draw themselves into the body, and the fixed image, title and
			// text stay hidden.
			new PageBuilderController(context, String.valueOf(SegmentUtility.themeId)).getView((Datum) item, holder.body);
		} else if (item instanceof Event) {
			Event event = (Event) item;
			show(holder.image, event.image);
			show(holder.title, event.title);
			// Start "Mon" with no end date and address "Hall" give "Mon\nHall\n" followed by the
			// description.
			show(holder.text, join(join(event.start_date, event.end_date, " - "), event.address, "\n") + "\n" + event.description);
		} else if (item instanceof TestmonialMain.Content) {
			TestmonialMain.Content said = (TestmonialMain.Content) item;
			show(holder.image, said.image);
			show(holder.title, said.name);
			show(holder.text, said.message);
		} else if (item instanceof ElementMyurl) {
			ElementMyurl page = (ElementMyurl) item;
			ArrayList<ElementMyurl> links = new ArrayList<>();
			// A grouped item gets one button per link, and a single link item gets one button for
			// itself, so a page of three links shows three buttons in one row.
			if (page.links != null)
				links.addAll(page.links);
			else
				links.add(page);
			for (final ElementMyurl link : links) {
				Button button = new Button(context);
				button.setText(link.title);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.url)));
					}
				});
				holder.body.addView(button);
			}
		} else if (item instanceof SegmentHookResponse) {
			bindHook(holder, (SegmentHookResponse) item);
		}
	}

	private void bindHook(Holder holder, final SegmentHookResponse hook) {
		show(holder.title, hook.title);
		// A gallery hook with a null list, or a map hook with no locations or a context that is
		// not a FragmentActivity, falls through to the text branch.
		if ("gallery".equalsIgnoreCase(hook.field_view) && hook.gallery != null) {
			LinearLayout row = new LinearLayout(context);
			// Square thumbnails a quarter of the screen wide, so four fit across: a 1080-pixel
			// screen gives 270 x 270.
			int size = Utility.getWidth(context) / 4;
			for (int i = 0; i < hook.gallery.size(); i++) {
				final int index = i;
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Placeholder stays until Picasso loads the image, and an invalid url leaves it in
				// place.
				image.setImageResource(R.drawable.tran_dummy_base);
				Utility.makeImageRequest(hook.gallery.get(i).image, context, image);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The whole gallery goes to the viewer as Gson JSON, together with the
						// tapped index and the hook title.
						GalleryDataParent parent = new GalleryDataParent();
						parent.gallery = hook.gallery;
						Intent intent = new Intent(context, GalleryViewAdvance_Hook.class);
						intent.putExtra("list_big_images", new Gson().toJson(parent));
						intent.putExtra("position", index);
						intent.putExtra("list_title", hook.title);
						context.startActivity(intent);
					}
				});
				row.addView(image, new LinearLayout.LayoutParams(size, size));
			}
			holder.body.addView(row);
		} else if ("map".equalsIgnoreCase(hook.field_view) && hook.locations != null && !hook.locations.isEmpty()
				&& context instanceof FragmentActivity) {
			final FrameLayout frame = new FrameLayout(context);
			// A fresh id lets the fragment transaction target this frame.
			frame.setId(View.generateViewId());
			// Half the screen height: 1920 pixels gives a 960-pixel map.
			holder.body.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.getHeight(context) / 2));
			final PublishNearMeMapFragment fragment = new PublishNearMeMapFragment();
			Bundle arguments = new Bundle();
			// SegmentLocation is Serializable, so the list can go into the Bundle as it is.
			arguments.putSerializable("locations", hook.locations);
			fragment.setArguments(arguments);
			// The map lives while its row is on screen: RecyclerView detaches rows it scrolls away.
			frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
							.replace(frame.getId(), fragment).commitNowAllowingStateLoss();
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
							.remove(fragment).commitNowAllowingStateLoss();
				}
			});
		} else {
			// Shows the description with its HTML markup removed; a null description hides the
			// text view.
			show(holder.text, hook.description == null ? null : Html.fromHtml(hook.description).toString());
		}
	}

	/**
	 * Drops any part that Utility.isValid rejects: ("Mon", "Tue", " - ") gives "Mon - Tue", ("NA",
	 * "Tue") gives "Tue", and two rejected parts give "".
	 */
	private static String join(String first, String second, String between) {
		if (!Utility.isValid(first))
			return Utility.isValid(second) ? second : "";
		return Utility.isValid(second) ? first + between + second : first;
	}

	private void show(TextView view, String text) {
		view.setText(text);
		view.setVisibility(Utility.isValid(text) ? View.VISIBLE : View.GONE);
	}

	private void show(ImageView view, String url) {
		// Cleared first so a recycled row never keeps the last item's picture; an invalid url
		// leaves the view empty and gone.
		view.setImageDrawable(null);
		view.setVisibility(Utility.isValid(url) ? View.VISIBLE : View.GONE);
		Utility.makeImageRequest(url, context, view);
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView image;
		final TextView title, text;
		final LinearLayout body;

		Holder(View view) {
			super(view);
			image = view.findViewById(R.id.segment_item_image);
			title = view.findViewById(R.id.segment_item_title);
			text = view.findViewById(R.id.segment_item_text);
			body = view.findViewById(R.id.segment_item_body);
		}
	}
}
