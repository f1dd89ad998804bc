/*
 * Draws a scrollable bar chart on a white background: a Y axis with evenly spaced labelled grid
 * lines, two horizontal baselines, one bar per value in the shared data_usage array and a text or
 * bitmap label under each slot. Callers fill the data through initializeWeeklyData, which sorts
 * seven entries into weekday slots. onSizeChanged derives margins and step sizes, and onDraw draws
 * the grid with drawGraph before the bars with drawDataUsage. A GestureDetector turns horizontal
 * drags into View scrolling, and a touch listener records which bar a lifted finger lands on.
 * Data, labels and bar rectangles are static fields, so every instance shares them.
 */
package com.syrofen.megopublish.graph;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syrofen.megopublish.R;

import java.util.ArrayList;
import java.util.Calendar;

public class GraphView extends View {

	private Resources resources;
	private Calendar calendar;
	Context context;
	private Paint paint;
	private Paint graph_paint;
	private int vSpace;
	private int hSpace;
	private int maxYLines;
	/**
	 * Bar values, one per bottom slot; a bar rises value divided by valueDiff grid steps. Replaced
	 * for every GraphView whenever initializeWeeklyData runs.
	 */
	static float[] data_usage = new float[0];
	static int maxDistance;
	static String[] strBottomEntry = new String[0];
	/**
	 * Used instead of strBottomEntry when graphType matches the today or last-hour strings; only
	 * slots whose index is below its length get a bitmap.
	 */
	static Bitmap[] bitmapBottomEntry = new Bitmap[0];
	private int hBorderGap, vBorderGap, hEntryHeight;
	private int rectWidth;
	/**
	 * Index of the highest-numbered bar rectangle containing the point where a finger was lifted.
	 */
	int indexGreen;
	private String graphType = "";
	int diff = 0, diff2 = 0;
	/**
	 * Data units per grid step: grid labels count up by it and bar heights are divided by it.
	 */
	private int valueDiff;
	/**
	 * Read once at construction: DAY_OF_WEEK with Sunday as 1, and zero-based MONTH; values above
	 * 5 select the shifted first-draw layouts.
	 */
	private int current_day, current_month;
	private boolean isBackward = false;
	/**
	 * Bar rectangles in content coordinates, rebuilt on each draw and hit-tested on ACTION_UP;
	 * must be at least as long as data_usage.
	 */
	static Rect[] rect;
	/**
	 * Step sizes, also reused as running accumulators by drawGraph and drawDataUsage, so each draw
	 * resets them before use.
	 */
	private int yDiff;
	private int xDiff;
	/**
	 * Whole slots that fit across the plot; scrolling happens only when data_usage holds more
	 * values.
	 */
	private int maxXPoints;
	/**
	 * True until the first scroll gesture; while set, weekly and monthly graphs draw with index
	 * offsets instead of plain indexing.
	 */
	private boolean isFirstTime = true;
	/**
	 * Slots scrolled past, scrollX divided by the step; set in drawGraph and read by onScroll to
	 * stop forward scrolling.
	 */
	private int extendedYLines;
	private boolean isScroll = true;
	int minX = 0, maxX = 8;
	/**
	 * Scroll offset copied from getScrollX during gestures; drawing adds it to coordinates that
	 * must stay fixed on screen.
	 */
	private int scrollX;

	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.getResources();

		paint = new Paint();

		paint.setColor(resources.getColor(R.color.black));
		paint.setStyle(Paint.Style.FILL);
		// 14 scaled by screen density, e.g. 28 pixels at density 2.
		paint.setTextSize(14 * resources.getDisplayMetrics().density);

		graph_paint = new Paint();
		graph_paint.setColor(resources.getColor(R.color.blue));

		calendar = Calendar.getInstance();

		current_day = calendar.get(Calendar.DAY_OF_WEEK);
		current_month = calendar.get(Calendar.MONTH);

		// mGestureDetector is assigned below; touches arrive only after construction, so the
		// listener finds it set.
		setOnTouchListener(mTouch);

		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						// One slot width: the plot width split into six, e.g. (600 - 72 - 12) / 6
						// = 86 pixels.
						xDiff = (getWidth() - hSpace - hBorderGap) / 6;
						isFirstTime = false;
						// First gesture only: jump one step for a weekly graph on Friday or
						// Saturday, or six steps for a monthly graph from July on, so the plain
						// indexing used once isFirstTime is false shows the slots the offset first
						// draw showed.
						if (isScroll) {
							if (graphType
									.equalsIgnoreCase(resources
											.getString(R.string.strWeekly))) {
								if (current_day > 5) {
									scrollTo(xDiff, getScrollY());
								}
							} else if (graphType
									.equalsIgnoreCase(resources
											.getString(R.string.strMonthly))) {
								if (current_month > 5) {
									scrollTo(xDiff * 6, getScrollY());
								}
							}
							isScroll = false;
						}
						// distanceX is the previous x minus the current x, so it is positive when
						// the finger moves left.
						if (data_usage.length > maxXPoints) {
							scrollX = getScrollX();

							// Forward movement is allowed while extendedYLines plus six is below
							// the value count; with 12 values and 6 slots scrolled past, 12 < 12
							// fails and only negative distances apply. The compound assignment
							// truncates the float to int.
							if (extendedYLines + 6 < data_usage.length) {
								isBackward = true;
								scrollX += distanceX;
							} else
								isBackward = false;

							if (distanceX < 0 && !isBackward)
								scrollX += distanceX;
							// Clamp so the content never scrolls left of its start.
							if (scrollX < 0) {
								scrollX = 0;
							}

							scrollTo(scrollX, getScrollY());
							invalidate();
						}
						// Always reports the scroll as handled, so the touch listener returns
						// before its switch for these moves.
						return true;
					}

				});
	}

	private GestureDetector mGestureDetector;

	public View.OnTouchListener mTouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			// Events the detector does not report as handled fall through to the switch.
			if (mGestureDetector.onTouchEvent(event)) {
				return true;
			}

			int action = event.getAction();
			int eventX = (int) event.getX();
			int eventY = (int) event.getY();

			switch (action) {
			case MotionEvent.ACTION_UP:
				// Adding the scroll offset turns the touch point into the content coordinates the
				// rectangles were built in.
				if (rect != null && rect.length > 0) {
					for (int i = 0; i < rect.length; i++) {
						if (rect[i] != null && rect[i].contains(eventX + getScrollX(), eventY + getScrollY()))
							indexGreen = i;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag reaching the left 10 pixels moves the window from 0..8 to 8..last, or
				// from a window ending at 16 to 16..last; e.g. with 20 values, 0..8 becomes 8..19.
				// Reaching x 340 or more restores 0..8.
				if (eventX <= 10) {
					if (maxX == 8) {
						minX = 8;
						maxX = data_usage.length - 1;
					} else if (maxX == 16) {
						minX = 16;
						maxX = data_usage.length - 1;
					}
				}
				if (eventX >= 340) {
					minX = 0;
					maxX = 8;
				}
				break;
			}
			return true;
		}
	};

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Margins as percentages: a 600 by 400 view gives vSpace 32, hSpace 72, hBorderGap 12, and
		// vBorderGap 32 above the axis.
		vSpace = h * 8 / 100;
		hSpace = w * 12 / 100;
		hEntryHeight = vSpace;
		hBorderGap = w * 2 / 100;
		vBorderGap = hEntryHeight;

		// Same example: xDiff 516 / 6 = 86, yDiff (400 - 32 - 32 - 32) / 8 = 38, rectWidth 516 /
		// 10 = 51, maxXPoints 516 / 86 = 6.
		xDiff = (getWidth() - hSpace - hBorderGap) / 6;
		yDiff = (getHeight() - vSpace - hEntryHeight - vBorderGap) / 8;

		rectWidth = (getWidth() - hSpace - hBorderGap) / 10;
		maxXPoints = (getWidth() - hSpace - hBorderGap) / xDiff;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void initializeWeeklyData(ArrayList<GrafData> hourlyData,
			int maxValue, int minValue, int xIncrement, int valueDiff,
			String[] bottomEntry, String graphType) {
		// Both arrays are sized by the label count and replaced, dropping earlier data and
		// rectangles for all instances. The weekday slots below need at least seven labels, and
		// hourlyData needs at least seven entries or get throws.
		data_usage = new float[bottomEntry.length];
		rect = new Rect[bottomEntry.length];
		this.valueDiff = valueDiff;
		this.graphType = graphType;
		strBottomEntry = bottomEntry;

		for (GrafData grafData : hourlyData) {
			System.out
					.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage inner"
							+ bottomEntry.length
							+ "\t\t"
							+ grafData.timestamp);
		}

		// Each entry's date goes into a fresh current-time Calendar; its DAY_OF_WEEK picks slot 0
		// to 6, so a Wednesday entry lands in data_usage[3]. A later entry on the same weekday
		// overwrites an earlier one, and slots without an entry stay 0.
		for (int i = 0; i < 7; i++) {
			calendar = Calendar.getInstance();

			GrafData particularData = hourlyData.get(i);
			calendar.set(Calendar.DATE, particularData.day);
			calendar.set(Calendar.MONTH, particularData.month);
			calendar.set(Calendar.YEAR, particularData.year);

			System.out
					.println("GraphView.initializeWeeklyData check value " + i
							+ "\t\t" + particularData.day + "\t\t"
							+ particularData.timestamp + "\t\t"
							+ hourlyData.get(i).timestamp);
			switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case 1:
				System.out
						.println("GraphView.initializeWeeklyData check week 1");
				data_usage[0] = hourlyData.get(i).timestamp;
				break;
			case 2:
				System.out
						.println("GraphView.initializeWeeklyData check week 2");
				data_usage[1] = hourlyData.get(i).timestamp;
				break;
			case 3:
				System.out
						.println("GraphView.initializeWeeklyData check week 3");
				data_usage[2] = hourlyData.get(i).timestamp;
				break;
			case 4:
				System.out
						.println("GraphView.initializeWeeklyData check week 4");
				data_usage[3] = hourlyData.get(i).timestamp;
				break;
			case 5:
				System.out
						.println("GraphView.initializeWeeklyData check week 5");
				data_usage[4] = hourlyData.get(i).timestamp;
				break;
			case 6:
				System.out
						.println("GraphView.initializeWeeklyData check week 6");
				data_usage[5] = hourlyData.get(i).timestamp;
				break;
			case 7:
				System.out
						.println("GraphView.initializeWeeklyData check week 7");
				data_usage[6] = hourlyData.get(i).timestamp;
				break;
			}
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// drawDataUsage must follow drawGraph, since it resets the step fields drawGraph leaves
		// advanced. On any exception the axes and labels are drawn again over whatever was already
		// drawn.
		try {
			drawGraph(canvas);
			drawDataUsage(canvas);
		} catch (Exception e) {
			drawGraph(canvas);
			e.printStackTrace();
		}

		super.onDraw(canvas);
	}

	public void drawGraph(Canvas canvas) {
		// View scrolling shifts the canvas by getScrollX, so adding scrollX to x keeps axes and
		// grid fixed on screen while labels and bars move, as long as the field matches
		// getScrollX.
		setBackgroundColor(Color.WHITE);

		// Draw X Axis
		canvas.drawLine(scrollX + hSpace, getHeight() - vSpace, getWidth()
				+ scrollX - hBorderGap, getHeight() - vSpace, paint);

		// Draw X Axis upper
		canvas.drawLine(scrollX + hSpace, getHeight() - vSpace - hEntryHeight,
				getWidth() + scrollX - hBorderGap, getHeight() - vSpace
						- hEntryHeight, paint);

		// Draw Y Axis
		canvas.drawLine(scrollX + hSpace, vBorderGap, scrollX + hSpace,
				getHeight() - vSpace, paint);
		// Caption ends at the Y axis, half a text height above the axis top.
		canvas.drawText("minute",
				scrollX + hSpace - paint.measureText("minute"), vBorderGap
						- (paint.getTextSize() / 2), paint);

		// vertical distance between two horizontal grid lines
		int yStep = (getHeight() - vSpace - hEntryHeight - vBorderGap) / 8;
		// yDiff now holds the height of the current grid line above the upper X line.
		yDiff = yStep;
		int value = valueDiff;

		// Runs plot height / yStep times, normally 8 (304 / 38 in the 600 by 400 case); line i
		// sits i + 1 steps up, labelled (i + 1) times valueDiff. A plot under 8 pixels tall makes
		// yStep 0 and the division throws.
		for (int i = 0; i < (getHeight() - vSpace - hEntryHeight - vBorderGap)
				/ yStep; i++) {
			canvas.drawLine(scrollX + hSpace, getHeight() - vSpace
					- hEntryHeight - yDiff, getWidth() + scrollX - hBorderGap,
					getHeight() - vSpace - hEntryHeight - yDiff, paint);
			// Label ends a space's width left of the axis, baseline half a text height below its
			// line.
			canvas.drawText("" + value, scrollX + hSpace - paint.measureText(" "
					+ value),
					(getHeight() - vSpace - hEntryHeight - yDiff)
							+ (paint.getTextSize() / 2), paint);

			value += valueDiff;
			yDiff += yStep;
		}

		// horizontal distance between two bottom entries
		int xStep = (getWidth() - hSpace - hBorderGap) / 6;
		// xDiff now holds the current slot's x, starting one step right of the axis.
		xDiff = xStep;

		// Slots walked: the larger of the value count and the slots that fit, plus those scrolled
		// past and one more; e.g. 12 values with scrollX 172 gives 12 + 2 + 1 = 15.
		if (data_usage.length > (getWidth() - hSpace - hBorderGap) / xStep) {
			maxYLines = data_usage.length;
		} else
			maxYLines = (getWidth() - hSpace - hBorderGap) / xStep;

		extendedYLines = scrollX / xStep;
		maxYLines += extendedYLines + 1;

		for (int i = 0; i < maxYLines; i++) {

			// Labels only for slots at least half a step right of the scrolled axis: with scrollX
			// 86 and step 86, the first slot (86 < 129) is skipped.
			if ((hSpace + xDiff) >= scrollX + hSpace + (xStep / 2)
					&& (hSpace + xDiff) <= getWidth() + hBorderGap + scrollX) {

				if (isFirstTime) {
					if (graphType.equalsIgnoreCase(resources
							.getString(R.string.strTodays))
							|| graphType.equalsIgnoreCase(resources
									.getString(R.string.strGraphLastHour))) {
						if (i < bitmapBottomEntry.length) {
							// Left edge works out to about hSpace + xDiff - xStep / 2, the same as
							// the bar's left edge, so label and bar line up.
							canvas.drawBitmap(bitmapBottomEntry[i], hSpace
									+ xDiff - bitmapBottomEntry[i].getWidth()
									/ 2 - (xStep - bitmapBottomEntry[i].getWidth()) / 2, getHeight()
									- vSpace
									- bitmapBottomEntry[i].getHeight()
									- (yStep - bitmapBottomEntry[i].getHeight())
									/ 4, paint);
						}
					} else if (graphType.equalsIgnoreCase(resources
							.getString(R.string.strWeekly))) {
						// Friday or Saturday: labels shift by one, matching bars drawn from index
						// 1.
						if (current_day > 5) {
							if (i < strBottomEntry.length) {
								canvas.drawText(
										strBottomEntry[i + 1],
										hSpace
												+ xDiff
												- (paint
														.measureText(strBottomEntry[i]) / 2)
												- (xStep - paint
														.measureText(strBottomEntry[i])) / 2,
										getHeight() - vSpace - hEntryHeight
												/ 4, paint);
							}
						} else {
							if (i < strBottomEntry.length) {
								canvas.drawText(
										strBottomEntry[i],
										hSpace
												+ xDiff
												- (paint
														.measureText(strBottomEntry[i]) / 2)
												- (xStep - paint
														.measureText(strBottomEntry[i])) / 2,
										getHeight() - vSpace - hEntryHeight
												/ 4, paint);
							}
						}

					} else if (graphType.equalsIgnoreCase(resources
							.getString(R.string.strMonthly))) {
						// From July on: labels shift by six, matching bars drawn from index 6.
						if (current_month > 5) {

							if (i < strBottomEntry.length) {
								canvas.drawText(
										strBottomEntry[i + 6],
										hSpace
												+ xDiff
												- (paint
														.measureText(strBottomEntry[i]) / 2)
												- (xStep - paint
														.measureText(strBottomEntry[i])) / 2,
										getHeight() - vSpace - hEntryHeight
												/ 4, paint);
							}
						} else {
							if (i < strBottomEntry.length) {
								canvas.drawText(
										strBottomEntry[i],
										hSpace
												+ xDiff
												- (paint
														.measureText(strBottomEntry[i]) / 2)
												- (xStep - paint
														.measureText(strBottomEntry[i])) / 2,
										getHeight() - vSpace - hEntryHeight
												/ 4, paint);
							}
						}
					}
				} else {
					// After the first scroll, text labels use plain indexing; the jump in onScroll
					// supplies the offset instead.
					if (graphType.equalsIgnoreCase(resources
							.getString(R.string.strTodays))
							|| graphType.equalsIgnoreCase(resources
									.getString(R.string.strGraphLastHour))) {
						if (i < bitmapBottomEntry.length) {
							canvas.drawBitmap(bitmapBottomEntry[i], hSpace
									+ xDiff - bitmapBottomEntry[i].getWidth()
									/ 2 - (xStep - bitmapBottomEntry[i].getWidth()) / 2, getHeight()
									- vSpace
									- bitmapBottomEntry[i].getHeight()
									- (yStep - bitmapBottomEntry[i].getHeight())
									/ 4, paint);
						}
					} else {
						if (i < strBottomEntry.length) {
							// Baseline sits a quarter of the entry band above the X axis.
							canvas.drawText(
									strBottomEntry[i],
									hSpace
											+ xDiff
											- (paint
													.measureText(strBottomEntry[i]) / 2)
											- (xStep - paint
													.measureText(strBottomEntry[i])) / 2,
									getHeight() - vSpace - hEntryHeight
											/ 4, paint);
						}
					}

				}
			}
			xDiff += xStep;
		}
	}

	public void drawDataUsage(Canvas canvas) {
		// currentX keeps one step while xDiff walks the slots.
		xDiff = (getWidth() - hSpace - hBorderGap) / 6;
		yDiff = (getHeight() - vSpace - hEntryHeight - vBorderGap) / 8;
		int currentX = xDiff;

		if (isFirstTime) {

			if (graphType.equalsIgnoreCase(resources
					.getString(R.string.strTodays))
					|| graphType.equalsIgnoreCase(resources
							.getString(R.string.strGraphLastHour))) {
				for (int i = 0; i < data_usage.length; i++) {
					// A bar whose slot lies within half a step of the scroll offset is painted
					// transparent so it stays hidden at the axis; the colour returns to blue after
					// each bar.
					if (hSpace + xDiff <= hSpace + scrollX + currentX / 2) {
						graph_paint.setColor(Color.TRANSPARENT);
					}
					// The first bar in the 600 by 400 case spans 72 + 86 - 25 - 17 = 116 to 166.
					// Top is the upper X line minus value times yDiff / valueDiff: a value of 25
					// with valueDiff 10 rises 95 pixels. A valueDiff of zero gives an infinite
					// float that the int cast clamps.
					rect[i] = new Rect(
							hSpace
									+ xDiff
									- rectWidth
									/ 2
									- (currentX - rectWidth) / 2,
							(int) (getHeight() - vSpace - hEntryHeight - ((data_usage[i]) * yDiff)
									/ valueDiff), hSpace + xDiff + rectWidth
									/ 2 - (currentX - rectWidth) / 2, getHeight() - vSpace
									- hEntryHeight);
					canvas.drawRect(rect[i], graph_paint);
					xDiff += currentX;
					graph_paint.setColor(resources.getColor(R.color.blue));
				}
			}

			if (graphType.equalsIgnoreCase(resources
					.getString(R.string.strWeekly))) {
				if (current_day > 5) {
					// Starts from value 1 in the first slot; rect[0] is not rebuilt here.
					for (int i = 1; i < data_usage.length; i++) {
						if (hSpace + xDiff <= hSpace + scrollX + currentX / 2) {
							graph_paint.setColor(Color.TRANSPARENT);
						}
						rect[i] = new Rect(
								hSpace
										+ xDiff
										- rectWidth
										/ 2
										- (currentX - rectWidth) / 2,
								(int) (getHeight() - vSpace - hEntryHeight - ((data_usage[i]) * yDiff)
										/ valueDiff), hSpace + xDiff
										+ rectWidth / 2 - (currentX - rectWidth) / 2, getHeight()
										- vSpace - hEntryHeight);
						canvas.drawRect(rect[i], graph_paint);
						xDiff += currentX;
						graph_paint.setColor(resources.getColor(R.color.blue));
					}
				} else {
					for (int i = 0; i < data_usage.length; i++) {
						if (hSpace + xDiff <= hSpace + scrollX + currentX / 2) {
							graph_paint.setColor(Color.TRANSPARENT);
						}
						rect[i] = new Rect(
								hSpace
										+ xDiff
										- rectWidth
										/ 2
										- (currentX - rectWidth) / 2,
								(int) (getHeight() - vSpace - hEntryHeight - ((data_usage[i]) * yDiff)
										/ valueDiff), hSpace + xDiff
										+ rectWidth / 2 - (currentX - rectWidth) / 2, getHeight()
										- vSpace - hEntryHeight);
						canvas.drawRect(rect[i], graph_paint);
						xDiff += currentX;
						graph_paint.setColor(resources.getColor(R.color.blue));
					}
				}

			} else if (graphType.equalsIgnoreCase(resources
					.getString(R.string.strMonthly))) {
				if (current_month > 5) {
					// Starts from value 6 in the first slot; this branch tests the slot position
					// 20 pixels further left.
					for (int i = 6; i < data_usage.length; i++) {
						if (hSpace + xDiff - 20 <= hSpace + scrollX + currentX / 2) {
							graph_paint.setColor(Color.TRANSPARENT);
						}
						rect[i] = new Rect(
								hSpace
										+ xDiff
										- rectWidth
										/ 2
										- (currentX - rectWidth) / 2,
								(int) (getHeight() - vSpace - hEntryHeight - ((data_usage[i]) * yDiff)
										/ valueDiff), hSpace + xDiff
										+ rectWidth / 2 - (currentX - rectWidth) / 2, getHeight()
										- vSpace - hEntryHeight);
						canvas.drawRect(rect[i], graph_paint);
						xDiff += currentX;
						graph_paint.setColor(resources.getColor(R.color.blue));
					}
				} else {
					for (int i = 0; i < data_usage.length; i++) {
						if (hSpace + xDiff - 20 <= hSpace + scrollX + currentX / 2) {
							graph_paint.setColor(Color.TRANSPARENT);
						}
						rect[i] = new Rect(
								hSpace
										+ xDiff
										- rectWidth
										/ 2
										- (currentX - rectWidth) / 2,
								(int) (getHeight() - vSpace - hEntryHeight - ((data_usage[i]) * yDiff)
										/ valueDiff), hSpace + xDiff
										+ rectWidth / 2 - (currentX - rectWidth) / 2, getHeight()
										- vSpace - hEntryHeight);
						canvas.drawRect(rect[i], graph_paint);
						xDiff += currentX;
						graph_paint.setColor(resources.getColor(R.color.blue));
					}
				}
			}
		} else {
			// After the first scroll every value is drawn from index 0, and the scroll offset
			// moves them.
			for (int i = 0; i < data_usage.length; i++) {
				if (hSpace + xDiff <= hSpace + scrollX + currentX / 2) {
					graph_paint.setColor(Color.TRANSPARENT);
				}
				rect[i] = new Rect(
						hSpace
								+ xDiff
								- rectWidth
								/ 2
								- (currentX - rectWidth) / 2,
						(int) (getHeight() - vSpace - hEntryHeight - ((data_usage[i]) * yDiff)
								/ valueDiff), hSpace + xDiff + rectWidth / 2
								- (currentX - rectWidth) / 2, getHeight() - vSpace
								- hEntryHeight);
				canvas.drawRect(rect[i], graph_paint);
				xDiff += currentX;
				graph_paint.setColor(resources.getColor(R.color.blue));
			}
		}

	}

	private Calendar getStartEndOfWeek(int date, int month, int year) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, date);
		// Week number of the given date, month zero-based.
		int week = cal.get(Calendar.WEEK_OF_YEAR);

		// late December days counted as week 1 belong to the last week
		if (month == 11 && week == 1) {
			week = 53;
		}

		Calendar cal1 = Calendar.getInstance();

		// Cleared so only WEEK_OF_YEAR and YEAR are set; the other fields resolve from these, not
		// from the current time, when the result is read.
		cal1.clear();
		cal1.set(Calendar.WEEK_OF_YEAR, week);
		cal1.set(Calendar.YEAR, year);

		return cal1;
	}
}
