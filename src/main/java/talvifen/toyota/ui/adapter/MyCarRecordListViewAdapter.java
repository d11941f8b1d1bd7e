/*
 * Shows a list of car records as rows, each with a licence plate and a vehicle type. Android calls
 * getCount and then getView for each visible position. getView inflates a row only when no
 * recycled view is offered, and it keeps the row's two text views in a ViewHolder stored as the
 * view's tag, so recycled rows skip the lookups.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import talvifen.core.entity.been.MyCarRecordListData;
import talvifen.dbtoyota.ui.R;

import java.util.List;

/**
 * 我的爱车(历史记录)适配器
 */
public class MyCarRecordListViewAdapter extends BaseAdapter {
	private Context context;
	private List<MyCarRecordListData> _mSortDatas;
	private LayoutInflater mInflater;
	private List<Integer> _mTitle;
	
	/**
	 * The caller's list is stored as is, not copied, so later changes to it show once
	 * notifyDataSetChanged is called.
	 */
	public MyCarRecordListViewAdapter(Context context,	List<MyCarRecordListData> listMyCarRecord) {
		this.context = context;
		this._mSortDatas = listMyCarRecord;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setmList(Integer[] mTitle) {
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return _mSortDatas.size();
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no row to recycle; otherwise its tag already holds the
		// ViewHolder set up in this branch.
		if (convertView == null) {

			// 获得布局
			convertView = mInflater.inflate(R.layout.my_car_record_listview_item, parent, false);
			viewHolder = new ViewHolder();
			
			// 获取控件对象
			viewHolder.myCarRecordNameTxt = (TextView) convertView.findViewById(R.id.my_car_record_name_txt);
			viewHolder.myCarRecordTypeTxt = (TextView) convertView.findViewById(R.id.my_car_record_type_txt);
			
			// 设置标签
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// 显示数据
		viewHolder.myCarRecordNameTxt.setText(_mSortDatas.get(position).getLicenseplate()+"");
		viewHolder.myCarRecordTypeTxt.setText(_mSortDatas.get(position).getVehicleType()+"");
		
		return convertView;
	}

	class ViewHolder {
		// 车牌号
		public TextView myCarRecordNameTxt;
		// 车型
		public TextView myCarRecordTypeTxt;

	}
	
	private int selectIndex = 0;
	
	public void setSelectIndex(int i) {
		selectIndex = i;
	}
}
