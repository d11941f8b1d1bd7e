/*
 * Custom view that draws a ring as a circle centered in the view, with a blue arc for progress out
 * of MAX, redrawn whenever setProgress is called.
 */
package talvifen.toyota.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上从顶部顺时针画出进度弧，进度超过100按100画
 */
public class RoundProgressImage extends View {

	/** 最大进度 */
	private static final int MAX = 100;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	private int progress;

	public RoundProgressImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * 设置进度并重画
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Sized from the shorter side, so the ring stays a circle in any rectangle.
		float size = Math.min(getWidth(), getHeight());
		// 环宽为直径的十分之一
		float stroke = size / 10;
		// The stroke is centered on the path, so the radius shrinks by half a stroke: size 200
		// gives stroke 20, radius 90 and an outer edge at 100.
		float radius = (size - stroke) / 2;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setStrokeWidth(stroke);

		paint.setColor(0xFFDDDDDD);
		canvas.drawCircle(cx, cy, radius, paint);

		paint.setColor(0xFF2E8AE6);
		// The sweep clamps progress to 0..100, so 25 gives 90 degrees, -5 gives 0 and 150 gives
		// 360; the start angle of -90 is the top.
		canvas.drawArc(oval, -90, 360f * Math.min(Math.max(progress, 0), MAX) / MAX, false, paint);
	}
}
