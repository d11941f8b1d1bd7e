package talvifen.toyota.ui.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单布局：第一个子视图为底部菜单（靠右放置），最后一个子视图为表层。
 * 表层向左滑动露出菜单，滑过菜单宽度一半松手即打开，否则关闭。
 * 在列表中时，单击表层相当于点击该列表项（菜单打开时单击表层则关闭菜单）。
 */
public class SwipeLayout extends FrameLayout {

	private List<SwipeListener> mSwipeListeners = new ArrayList<SwipeListener>();

	private DoubleClickListener mDoubleClickListener;

	private GestureDetector gestureDetector;

	private int touchSlop;

	private float downX;
	private float downY;
	/** 按下时表层的位移 */
	private float startOffset;
	private boolean dragging;

	private boolean opened;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (!isOnSurface(e)) {
					return false;
				}
				if (opened) {
					close();
				} else {
					performAdapterViewItemClick();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (mDoubleClickListener != null) {
					mDoubleClickListener.onDoubleClick(SwipeLayout.this, isOnSurface(e));
				}
				return true;
			}
		});
	}

	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	public interface DoubleClickListener {
		/**
		 * @param surface
		 *            双击位置是否在表层上
		 */
		void onDoubleClick(SwipeLayout layout, boolean surface);
	}

	public void addSwipeListener(SwipeListener l) {
		mSwipeListeners.add(l);
	}

	public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
		mDoubleClickListener = doubleClickListener;
	}

	public View getSurfaceView() {
		return getChildAt(getChildCount() - 1);
	}

	public View getBottomView() {
		return getChildAt(0);
	}

	/**
	 * 打开菜单
	 */
	public void open() {
		getSurfaceView().setTranslationX(-getBottomView().getWidth());
		if (!opened) {
			opened = true;
			for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
				l.onOpen(this);
			}
		}
	}

	/**
	 * 关闭菜单
	 */
	public void close() {
		getSurfaceView().setTranslationX(0);
		if (opened) {
			opened = false;
			for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
				l.onClose(this);
			}
		}
	}

	/**
	 * 底部菜单按其测量宽度靠右放置，被表层盖住
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View bottomView = getBottomView();
		int width = right - left;
		bottomView.layout(width - bottomView.getMeasuredWidth(), 0, width, bottom - top);
		if (opened) {
			getSurfaceView().setTranslationX(-bottomView.getMeasuredWidth());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startDrag(ev);
			return false;
		case MotionEvent.ACTION_MOVE:
			return checkDrag(ev);
		default:
			dragging = false;
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startDrag(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (checkDrag(ev)) {
				float offset = startOffset + ev.getX() - downX;
				offset = Math.max(-getBottomView().getWidth(), Math.min(0, offset));
				getSurfaceView().setTranslationX(offset);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				if (getSurfaceView().getTranslationX() < -getBottomView().getWidth() / 2f) {
					open();
				} else {
					close();
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// 取消时回到原来的状态
				if (opened) {
					open();
				} else {
					close();
				}
			}
			return true;
		default:
			return true;
		}
	}

	private void startDrag(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		startOffset = getSurfaceView().getTranslationX();
		dragging = false;
	}

	/**
	 * 横向移动超过触摸阈值且大于纵向移动时开始拖动，并禁止父视图（列表）拦截
	 */
	private boolean checkDrag(MotionEvent ev) {
		if (!dragging) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				dragging = true;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
		}
		return dragging;
	}

	private boolean isOnSurface(MotionEvent e) {
		View surface = getSurfaceView();
		float x = e.getX() - surface.getTranslationX();
		return x >= surface.getLeft() && x < surface.getRight() && e.getY() >= surface.getTop()
				&& e.getY() < surface.getBottom();
	}

	/**
	 * 在AdapterView中时，按本布局所在的条目执行条目点击
	 */
	private void performAdapterViewItemClick() {
		View row = this;
		ViewParent parent = getParent();
		while (parent instanceof View && !(parent instanceof AdapterView)) {
			row = (View) parent;
			parent = parent.getParent();
		}
		if (parent instanceof AdapterView) {
			AdapterView<?> adapterView = (AdapterView<?>) parent;
			int position = adapterView.getPositionForView(row);
			if (position != AdapterView.INVALID_POSITION) {
				adapterView.performItemClick(row, position, adapterView.getItemIdAtPosition(position));
			}
		}
	}
}
