package talvifen.toyota.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新的ListView（放在PullToRefreshLayout中），底部一行"加载更多"在代码中建立
 */
public class PullableListView extends ListView implements Pullable {

	private TextView loadmoreText;

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout footer = new LinearLayout(context);
		loadmoreText = new TextView(context);
		loadmoreText.setGravity(Gravity.CENTER);
		loadmoreText.setText("加载更多");
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		footer.addView(loadmoreText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		addFooterView(footer, null, false);
	}

	public interface OnLoadListener {
		void onLoad(PullableListView pullableListView);
	}

	/**
	 * 设置是否还有更多数据，底部文字随之变为"加载更多"或"没有更多数据了"
	 */
	public void setHasMoreData(boolean hasMoreData) {
		loadmoreText.setText(hasMoreData ? "加载更多" : "没有更多数据了");
	}

	/**
	 * 显示/隐藏底部加载更多
	 */
	public void setLoadmoreVisible(boolean visible) {
		loadmoreText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 列表为空，或第一项完整显示在顶部时可以下拉
	 */
	@Override
	public boolean canPullDown() {
		if (getCount() == 0 || getChildCount() == 0) {
			return true;
		}
		return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
	}

	@Override
	public boolean canPullUp() {
		return false;
	}
}
