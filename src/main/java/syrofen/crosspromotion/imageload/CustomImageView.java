/*
 * Image view that draws its content clipped to a rounded rectangle matching the view's current
 * width and height.
 */
package syrofen.crosspromotion.imageload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

	/**
	 * Corner radius in pixels; it is static, so every instance shares it and a change affects all
	 * later draws.
	 */
	public static  float radius =8f;

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Path clipPath = new Path();
		RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// The clip must be set before super.onDraw, which then paints the image only inside the
		// rounded shape.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}

}
