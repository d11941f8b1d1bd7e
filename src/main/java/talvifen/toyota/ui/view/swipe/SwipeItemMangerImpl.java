package talvifen.toyota.ui.view.swipe;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 记录适配器中哪些位置的侧滑菜单是打开的。条目视图复用时按位置恢复打开/关闭状态；
 * Single模式下打开一个会关闭其他的。
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

	public enum Mode {
		Single, Multiple
	}

	private Mode mode = Mode.Single;

	private BaseSwipeAdapter mAdapter;

	/** 打开的位置 */
	private Set<Integer> mOpenPositions = new HashSet<Integer>();

	/** 已显示过的侧滑布局及其当前位置 */
	private Map<SwipeLayout, PositionListener> mShownLayouts = new HashMap<SwipeLayout, PositionListener>();

	public SwipeItemMangerImpl(BaseSwipeAdapter adapter) {
		mAdapter = adapter;
	}

	/**
	 * 条目视图绑定到position时调用：记下位置并恢复该位置的打开状态
	 */
	public void bind(View view, int position) {
		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(mAdapter.getSwipeLayoutResourceId(position));
		PositionListener listener = mShownLayouts.get(swipeLayout);
		if (listener == null) {
			listener = new PositionListener();
			swipeLayout.addSwipeListener(listener);
			mShownLayouts.put(swipeLayout, listener);
		}
		listener.position = position;
		if (isOpen(position)) {
			swipeLayout.open();
		} else {
			swipeLayout.close();
		}
	}

	@Override
	public void openItem(int position) {
		if (mode == Mode.Single) {
			mOpenPositions.clear();
		}
		mOpenPositions.add(position);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void closeItem(int position) {
		mOpenPositions.remove(position);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void closeAllExcept(SwipeLayout layout) {
		for (SwipeLayout s : new ArrayList<SwipeLayout>(mShownLayouts.keySet())) {
			if (s != layout) {
				s.close();
			}
		}
	}

	@Override
	public List<Integer> getOpenItems() {
		return new ArrayList<Integer>(mOpenPositions);
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		List<SwipeLayout> layouts = new ArrayList<SwipeLayout>();
		for (SwipeLayout s : mShownLayouts.keySet()) {
			if (s.isOpened()) {
				layouts.add(s);
			}
		}
		return layouts;
	}

	@Override
	public void removeShownLayouts(SwipeLayout layout) {
		mShownLayouts.remove(layout);
	}

	@Override
	public boolean isOpen(int position) {
		return mOpenPositions.contains(position);
	}

	@Override
	public Mode getMode() {
		return mode;
	}

	@Override
	public void setMode(Mode mode) {
		this.mode = mode;
		mOpenPositions.clear();
	}

	/**
	 * 布局打开/关闭时更新它当前所在位置的记录
	 */
	private class PositionListener extends SimpleSwipeListener {

		int position;

		@Override
		public void onOpen(SwipeLayout layout) {
			if (mode == Mode.Single) {
				mOpenPositions.clear();
				closeAllExcept(layout);
			}
			mOpenPositions.add(position);
		}

		@Override
		public void onClose(SwipeLayout layout) {
			mOpenPositions.remove(position);
		}
	}
}
