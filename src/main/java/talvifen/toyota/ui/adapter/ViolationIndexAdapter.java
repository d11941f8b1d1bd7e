/*
 * Adapter for the violation-query car list: one row for each MyCarRecordListData, plus a trailing
 * "+ 添加车辆" row. Rows are built in code and recycled through a tag ViewHolder. Every row shares one
 * layout, so a recycled car row may be rebound as the add row and the reverse.
 */
package talvifen.toyota.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.core.entity.been.MyCarRecordListData;

import java.util.List;

/**
 * 违章查询首页的车辆列表：每辆车一行（车牌号、车型），最后一行为"添加车辆"（行在代码中建立）
 */
public class ViolationIndexAdapter extends BaseAdapter {

	private Activity activity;
	private List<MyCarRecordListData> _mItems;

	public ViolationIndexAdapter(Activity activity, List<MyCarRecordListData> listMyCarRecord) {
		this.activity = activity;
		this._mItems = listMyCarRecord;
	}

	/**
	 * 车辆数加上最后的"添加车辆"一行
	 */
	@Override
	public int getCount() {
		// With 3 cars the count is 4 and position 3 is the add row; an empty list still shows the
		// add row.
		return _mItems.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the record, because the last position has no record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// 14dp of padding in pixels, for example 42 px at density 3.0.
			int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			viewHolder = new ViewHolder();
			viewHolder.licenseplate = new TextView(activity);
			viewHolder.vehicleType = new TextView(activity);
			row.addView(viewHolder.licenseplate, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			row.addView(viewHolder.vehicleType, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			row.setTag(viewHolder);
			convertView = row;
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (position < _mItems.size()) {
			// Concatenating with "" also accepts values that are not Strings; a null shows as the
			// text "null".
			viewHolder.licenseplate.setText(_mItems.get(position).getLicenseplate() + "");
			viewHolder.vehicleType.setText(_mItems.get(position).getVehicleType() + "");
		} else {
			viewHolder.licenseplate.setText("+ 添加车辆");
			// Cleared so that a recycled car row does not keep its old vehicle type.
			viewHolder.vehicleType.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		// 车牌号
		public TextView licenseplate;
		// 车型
		public TextView vehicleType;
	}
}
