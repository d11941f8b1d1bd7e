package talvifen.toyota.ui.view.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 侧滑列表适配器基类：子类用generateView建立条目视图、fillValues填充数据；
 * 条目绑定时由SwipeItemMangerImpl关闭其侧滑菜单
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

	protected SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

	/**
	 * 建立条目视图（不填数据）
	 */
	public abstract View generateView(int position, ViewGroup parent);

	/**
	 * 向条目视图填充数据
	 */
	public abstract void fillValues(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = generateView(position, parent);
		}
		mItemManger.bind(v, position);
		fillValues(position, v);
		return v;
	}
}
