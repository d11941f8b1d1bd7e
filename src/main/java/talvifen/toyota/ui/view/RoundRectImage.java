/*
 * Supplies the rounded-rectangle shape for RectfMaskedImage by overriding drawRectfShape.
 */
package talvifen.toyota.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import talvifen.dbtoyota.ui.R;

/**圆角方形的头像
 */
public class RoundRectImage extends RectfMaskedImage {

	public RoundRectImage(Context context) {
		super(context);
	}

	public RoundRectImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundRectImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void drawRectfShape(Canvas canvas, Paint paint, RectF rectf) {
		// getDimension returns the circular_bead value in pixels, already scaled for the screen.
		// The same value is used for both corner radii, so the corners are circular arcs.
		float dimension = getResources().getDimension(R.dimen.circular_bead);
		canvas.drawRoundRect(rectf, dimension, dimension, paint);
	}

}
