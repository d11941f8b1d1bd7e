/*
 * ListView with a pull-to-refresh header and a tap-to-load footer, both built in code and reported
 * to an IXListViewListener. The refreshing and loading flags block repeated requests until the
 * owner calls stopRefresh or onLoad after its data arrives. The header is a TextView whose height
 * is set through its layout params. Touch handling grows the header while the user drags down at
 * the top, and on release it decides whether to refresh.
 */
package talvifen.toyota.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、点击底部加载更多的ListView。
 * 头部一行（位置0，下拉时露出）和底部"加载更多"一行都在代码中建立，所以条目位置比数据下标大1。
 */
public class XListView extends ListView {

	/** 头部露出超过此高度（dp）松手即刷新 */
	private static final int REFRESH_HEIGHT_DP = 60;

	private TextView headerText;
	private TextView footerText;

	private IXListViewListener listener;

	private int refreshHeight;
	private int headerHeight;
	/**
	 * -1 means no pointer position is recorded; it is set on down and reset when a gesture ends.
	 */
	private float lastY = -1;

	private boolean refreshing;
	private boolean loading;
	/**
	 * Starts false, so the footer stays hidden and inactive until setPullLoadEnable(true).
	 */
	private boolean pullLoadEnable;
	/** 本次触摸正在拉出头部 */
	private boolean pulling;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60dp in pixels, for example 120 px at density 2.0; it also sets the footer row height.
		refreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);

		// 头部：高度随下拉变化，初始为0
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("下拉刷新");
		headerText.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Passing false makes the header row neither clickable nor selectable.
		addHeaderView(headerText, null, false);

		// 底部：点击加载更多，禁用上拉加载时隐藏
		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setText("查看更多");
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, refreshHeight));
		// Wrapping the text lets it be hidden with GONE while the footer view itself stays in the
		// list.
		addFooterView(footer, null, false);
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	/**
	 * 启用/禁用底部加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			// Enabling resets loading, so a load left pending does not block the next tap.
			loading = false;
			footerText.setText("查看更多");
			footerText.setVisibility(View.VISIBLE);
		} else {
			footerText.setVisibility(View.GONE);
		}
	}

	/**
	 * 结束下拉刷新和加载更多
	 */
	public void onLoad() {
		stopRefresh();
		stopLoadMore();
	}

	/**
	 * 结束下拉刷新，收起头部
	 */
	public void stopRefresh() {
		refreshing = false;
		headerText.setText("下拉刷新");
		// The header collapses to zero only here, once the owner reports the refresh done.
		setHeaderHeight(0);
	}

	private void stopLoadMore() {
		loading = false;
		footerText.setText("查看更多");
	}

	private void startLoadMore() {
		// Blocks a second onLoadMore while one is pending or while the footer is disabled.
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		// Negative heights from upward drags are clamped to 0.
		headerHeight = Math.max(height, 0);
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerText.getLayoutParams();
		params.height = headerHeight;
		headerText.setLayoutParams(params);
	}

	/**
	 * A downward drag while the first row is at the top opens the header by half the drag;
	 * releasing with the header taller than the refresh height starts a refresh and keeps the
	 * header at that height until stopRefresh. While the header is being pulled the list itself
	 * gets a cancel, so the drag neither scrolls it nor ends as a row click.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no recorded down starts from the current point, so its delta is 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Pulls only while not refreshing and while the header row is first visible; once the
			// header is open, upward moves shrink it instead of scrolling the list.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
				if (!pulling) {
					pulling = true;
					// One cancel goes to ListView per pull, so its own scrolling and pressed row
					// stop.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				// Half the finger travel: a 100 px drag grows the header by 50 px, and the cast
				// drops the fraction.
				setHeaderHeight(headerHeight + (int) (deltaY / 2));
				headerText.setText(headerHeight > refreshHeight ? "松开刷新数据" : "下拉刷新");
				// Keeps the list pinned at the header while its height changes.
				setSelection(0);
				return true;
			}
			break;
		default:
			// Handles UP, CANCEL and any other action as the end of a gesture.
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				// With refreshHeight 120, a release at 150 starts a refresh and settles at 120; a
				// release at 100 collapses to 0.
				if (headerHeight > refreshHeight) {
					refreshing = true;
					headerText.setText("正在刷新...");
					setHeaderHeight(refreshHeight);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			if (pulling) {
				pulling = false;
				// Consumes the release of a pull, because the list already got its cancel.
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
