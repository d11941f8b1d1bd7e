/*
 * Lays out adapter views side by side in one LinearLayout inside a horizontal scroller, with no
 * recycling of off-screen views. setAdapter moves the data observer to the new adapter and
 * rebuilds. Any later change or invalidation rebuilds again through fillViews, which also attaches
 * click forwarding to each child.
 */
package talvifen.toyota.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：HorizontalScrollView里的一行LinearLayout，由适配器填充；适配器数据变化时重新填充
 */
public class MyHorizontalListView extends HorizontalScrollView {

	private LinearLayout container;

	private ListAdapter adapter;

	private AdapterView.OnItemClickListener onItemClickListener;

	/**
	 * Both callbacks rebuild everything, since this view keeps no per-item state beyond its child
	 * views.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public MyHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregistering the old adapter stops its changes from rebuilding this view after a
			// swap.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillViews();
	}

	/**
	 * 条目点击回调；回调的parent参数为null（本视图不是AdapterView）
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * Existing item views are handed back to the adapter as convertView, so an adapter that keeps
	 * a ViewHolder in the tag reuses them.
	 */
	private void fillViews() {
		if (adapter == null) {
			container.removeAllViews();
			return;
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// The existing child at index i, if any, is offered for reuse; an adapter that returns
			// it unchanged keeps it in place.
			View old = i < container.getChildCount() ? container.getChildAt(i) : null;
			View child = adapter.getView(i, old, container);
			if (child != old) {
				if (old != null) {
					// A different view replaces the old one at the same index, so child order
					// always matches adapter positions.
					container.removeViewAt(i);
				}
				container.addView(child, i);
			}
			final int position = i;
			// The listener is set again on every fill, so its position matches the current index
			// even for reused views.
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
					}
				}
			});
		}
		// Extra children are left over from a longer earlier list; going from 5 items to 3 removes
		// indices 3 and 4.
		while (container.getChildCount() > count) {
			container.removeViewAt(count);
		}
	}
}
