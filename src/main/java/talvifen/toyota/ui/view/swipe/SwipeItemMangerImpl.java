package talvifen.toyota.ui.view.swipe;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录适配器中显示过的侧滑布局：条目视图绑定时关闭它的侧滑菜单，打开一个会关闭其他的。
 */
public class SwipeItemMangerImpl {

	public enum Mode {
		Single, Multiple
	}

	private BaseSwipeAdapter mAdapter;

	/** 已显示过的侧滑布局 */
	private Set<SwipeLayout> mShownLayouts = new HashSet<SwipeLayout>();

	/** 一个布局打开时关闭其他的 */
	private SimpleSwipeListener mCloseOthers = new SimpleSwipeListener() {

		@Override
		public void onOpen(SwipeLayout layout) {
			for (SwipeLayout s : mShownLayouts) {
				if (s != layout) {
					s.close();
				}
			}
		}
	};

	public SwipeItemMangerImpl(BaseSwipeAdapter adapter) {
		mAdapter = adapter;
	}

	/**
	 * 条目视图绑定到position时调用：记下布局并关闭它的侧滑菜单
	 */
	public void bind(View view, int position) {
		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(mAdapter.getSwipeLayoutResourceId(position));
		if (mShownLayouts.add(swipeLayout)) {
			swipeLayout.addSwipeListener(mCloseOthers);
		}
		swipeLayout.close();
	}
}
