/*
 * A ScrollView that reports pull-up as never allowed and pull-down as allowed only while the
 * current gesture has moved at least as far vertically as horizontally. The totals are built in
 * onInterceptTouchEvent, so canPullDown reflects the last move it saw.
 */
package talvifen.toyota.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义的ScrollView，用于上拉下拉事件的触发
 */
public class PullableScrollView extends ScrollView implements Pullable {


	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 是否可以下拉: true可以下拉, false不可以下拉
	 */
	private boolean canPullDown = true;  

	@Override
	public boolean canPullDown() {
		return canPullDown;
	}

	@Override
	public boolean canPullUp() {
		// 禁止上拉事件的触发
		return false;
	}

	/** 上次在屏幕上的X坐标 */
	private float xLast;
	/** 上次在屏幕上的Y坐标 */
	private float yLast;
	/** 手指X坐标移动的距离 */
	private float xDistance;
	/** 手指Y坐标移动的距离 */
	private float yDistance;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = false;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 初始化
			yDistance = xDistance = 0f;
			// 记录下X，Y坐标的变化
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 获取移动后的坐标
			final float curX = ev.getX();
			final float curY = ev.getY();
			// 加上本次移动的距离总值
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);

			xLast = curX;
			yLast = curY;

			if (xDistance > yDistance) {
				canPullDown = false;
				// A horizontal drag is never intercepted here, which leaves it to child views.
				return isIntercept;
			} else {
				canPullDown = true;
			}

		// ACTION_MOVE falls through to here, so vertical moves still reach the ScrollView's own
		// interception.
		default:

		}
		isIntercept = super.onInterceptTouchEvent(ev);
		return isIntercept;
	}


}
