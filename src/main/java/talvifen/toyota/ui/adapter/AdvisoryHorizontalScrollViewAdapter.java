/*
 * Supplies the items of a horizontal tab strip, one per FourSAdvisoryHotlineSortData entry, each
 * labelled with that entry's getRoleNameEx value. The caller marks a tab with setSelectIndex and
 * then redraws; getView gives the selected position one text colour and every other position
 * another. Item views are recycled through a ViewHolder kept in the view's tag.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.core.entity.been.FourSAdvisoryHotlineSortData;
import talvifen.dbtoyota.ui.R;

import java.util.List;

/**
 * tabhost item适配器
 * 
 */
public class AdvisoryHorizontalScrollViewAdapter extends BaseAdapter {
	private List<Integer> _mTitle;
	private Context context;
	private List<FourSAdvisoryHotlineSortData> _mSortDatas;
	private LayoutInflater mInflater;

	public AdvisoryHorizontalScrollViewAdapter(Context context,
			List<FourSAdvisoryHotlineSortData> sortDatas) {
		this.context = context;
		// Kept by reference, so getCount and getView always read the caller's current list.
		this._mSortDatas = sortDatas;
		mInflater = LayoutInflater.from(context);

	}

	/**
	 * Only triggers a redraw; the array argument is not stored.
	 */
	public void setmList(Integer[] mTitle) {

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _mSortDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用convertView时，通过getTag()取出之前保存的ViewHolder
		ViewHolder viewHolder;
		// Only a fresh view is inflated and searched; a recycled one brings its ViewHolder in the
		// tag.
		if (convertView == null) {

			convertView = mInflater.inflate(
					R.layout.fours_advisory_hotline_horizontalscrollview_layout_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tabhost_item_text);
			viewHolder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.tabhost_linear);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		viewHolder.title.setText(_mSortDatas.get(position).getRoleNameEx()
				+ "");
		// Both branches set a colour so a recycled view loses an old highlight; with selectIndex
		// 2, only position 2 gets the first colour.
		if (position == selectIndex) {
			viewHolder.title.setTextColor(convertView.getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_meter));
		} else {
			viewHolder.title.setTextColor(convertView.getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
		}
		return convertView;
	}

	/**
	 * Starts at 0, so the first tab is highlighted until setSelectIndex is called.
	 */
	private int selectIndex = 0;

	/**
	 * Does not redraw by itself; the new highlight appears on the next getView pass.
	 */
	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	class ViewHolder {
		public TextView title;
		public LinearLayout linearLayout;
	}
}
