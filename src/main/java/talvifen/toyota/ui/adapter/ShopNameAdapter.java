/*
 * List adapter for ShopNameInfo rows that builds each row in code instead of inflating a layout: a
 * horizontal LinearLayout with the name filling the free width and the distance text on the right.
 * Rows are recycled through a ViewHolder kept in the row's tag, so a reused row only gets new
 * text.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.toyota.ui.info.ShopNameInfo;

import java.util.List;

/**
 * 注册时选择4S店的列表适配器：每行左边店名，右边距离（行在代码中建立）
 */
public class ShopNameAdapter extends BaseAdapter {

	private Context context;
	private List<ShopNameInfo> _mItems;

	public ShopNameAdapter(Context context, List<ShopNameInfo> shopNameInfos) {
		this.context = context;
		this._mItems = shopNameInfos;
	}

	@Override
	public int getCount() {
		return _mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return _mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// 12dp of padding in pixels, for example 36 px at density 3.0; the cast drops any
			// fraction.
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			viewHolder = new ViewHolder();
			viewHolder.name = new TextView(context);
			viewHolder.distance = new TextView(context);
			// Width 0 with weight 1 gives the name all the width left after the distance is
			// measured.
			row.addView(viewHolder.name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			row.addView(viewHolder.distance, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			row.setTag(viewHolder);
			convertView = row;
		} else {
			// Every recycled row was built in the branch above, so its tag holds a ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Text is set on every call, new or reused, so a recycled row never shows the previous
		// shop.
		viewHolder.name.setText(_mItems.get(position).getName());
		viewHolder.distance.setText(_mItems.get(position).getDistance());
		return convertView;
	}

	class ViewHolder {
		// 店名
		public TextView name;
		// 距离
		public TextView distance;
	}
}
