/*
 * Supplies a circle as the RectfMaskedImage mask, so the image shows only inside it.
 */
package talvifen.toyota.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形头像：图片裁成以视图中心为圆心、短边为直径的圆
 */
public class CircularImage extends RectfMaskedImage {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void drawRectfShape(Canvas canvas, Paint paint, RectF rectf) {
		// Half the shorter side: a 100x80 area gives radius 40, centered so the circle fits inside
		// the padded rectangle.
		float radius = Math.min(rectf.width(), rectf.height()) / 2;
		canvas.drawCircle(rectf.centerX(), rectf.centerY(), radius, paint);
	}
}
