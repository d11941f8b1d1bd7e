package talvifen.toyota.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按形状遮罩的图片：图片内容只在子类用drawRectfShape画出的形状内显示
 */
public abstract class RectfMaskedImage extends ImageView {

	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rectf = new RectF();

	public RectfMaskedImage(Context context) {
		super(context);
	}

	public RectfMaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RectfMaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The image is drawn into an offscreen layer, then the shape is drawn over it with DST_IN, so
	 * only the part of the image covered by the shape is kept.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// With no drawable or no size there is nothing to mask, and no empty layer is made.
		if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		rectf.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		// The offscreen layer holds only the image, so DST_IN trims the image and not what the
		// parent drew beneath.
		int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.onDraw(canvas);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		drawRectfShape(canvas, maskPaint, rectf);
		// Cleared right after use so maskPaint leaves onDraw without a transfer mode.
		maskPaint.setXfermode(null);
		// Restoring draws the masked layer onto the view's canvas.
		canvas.restoreToCount(saveCount);
	}

	/**
	 * 画出遮罩形状，rectf为去掉内边距后的区域
	 */
	public abstract void drawRectfShape(Canvas canvas, Paint paint, RectF rectf);
}
