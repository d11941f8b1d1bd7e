package talvifen.toyota.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开/关并通知OnChangedListener；setCheck只设置状态，不通知
 */
public class SlipButton extends View {

	private boolean checked;

	private OnChangedListener listener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rectf = new RectF();

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置开关状态（不回调监听器）
	 */
	public void setCheck(boolean check) {
		checked = check;
		invalidate();
	}

	@Override
	public boolean performClick() {
		// The state flips and the listener runs before super.performClick, so an OnClickListener
		// already sees the new state.
		checked = !checked;
		invalidate();
		if (listener != null) {
			listener.OnChanged(checked);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 未指定大小时为 52dp x 30dp
		float density = getResources().getDisplayMetrics().density;
		// resolveSize keeps an exact parent size and caps the default at an AT_MOST limit; density
		// 2 gives 104 x 60 px.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	/**
	 * The track is a full round rect, green when on and grey when off; the white knob sits at the
	 * right end when on and at the left end when off.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2;
		rectf.set(0, 0, w, h);
		paint.setColor(checked ? 0xFF4CD964 : 0xFFCCCCCC);
		canvas.drawRoundRect(rectf, radius, radius, paint);
		// The knob is inset from the track edge by h/15; h 30 gives track radius 15 and knob
		// radius 13.
		float inset = h / 15;
		float cx = checked ? w - radius : radius;
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(cx, radius, radius - inset, paint);
	}
}
