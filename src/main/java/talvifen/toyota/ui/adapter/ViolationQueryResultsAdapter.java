/*
 * Fills the rows of a violation result list, one row per entry, with the date, area, act, code,
 * points and fine from each ViolationQueryResultsData. Each row is inflated once and then
 * recycled. The six text views are looked up on first inflation, kept in a ViewHolder attached as
 * the view tag, and reused for every later position bound to that view.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import talvifen.core.entity.been.ViolationQueryResultsData;
import talvifen.dbtoyota.ui.R;

import java.util.List;

public class ViolationQueryResultsAdapter extends BaseAdapter {
	private Context context;
	private List<ViolationQueryResultsData> query;
	private LayoutInflater mInflater;
	
	/**
	 * The list is held by reference and getCount reads its size on every call, so entries the
	 * caller adds appear once the adapter is told the data changed.
	 */
	public ViolationQueryResultsAdapter(Context context, List<ViolationQueryResultsData> query){
		this.context = context;
		this.query = query;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return query.size();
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
		// Only a freshly inflated row needs findViewById; a recycled row gets its holder back from
		// the tag.
		if (convertView == null) {
			// 获得布局
			convertView = mInflater.inflate(R.layout.violation_query_results_mylistview_item, parent, false);
			viewHolder = new ViewHolder();
			// 取得控件对象 	
			viewHolder.violationRecordsText = (TextView) convertView.findViewById(R.id.violation_records_text);
			viewHolder.illegalAddressText = (TextView) convertView.findViewById(R.id.illegal_address_text);
			viewHolder.illegalProjectText = (TextView) convertView.findViewById(R.id.illegal_project_text);
			viewHolder.illegalContributionNoText = (TextView) convertView.findViewById(R.id.illegal_contribution_no_txt);
			viewHolder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
			viewHolder.fineText = (TextView) convertView.findViewById(R.id.fine_text);
			
			// 设置标签
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
	
		// 显示信息
		viewHolder.violationRecordsText.setText(query.get(position).getDate());
		viewHolder.illegalAddressText.setText(query.get(position).getArea());
		viewHolder.illegalProjectText.setText(query.get(position).getAct());
		viewHolder.illegalContributionNoText.setText(query.get(position).getCode());
		viewHolder.scoreText.setText(query.get(position).getFen());
		viewHolder.fineText.setText(query.get(position).getMoney());
		
		return convertView;
	}

	/**
	 * Holds one row's views between recycles; its private fields are reachable from getView
	 * because the holder is an inner class of the adapter.
	 */
	class ViewHolder{
		// 违章时间
		private TextView violationRecordsText;
		// 违章地点
		private TextView illegalAddressText;
		// 违章项目
		private TextView illegalProjectText;
		// 违章代码
		private TextView illegalContributionNoText;
		// 罚款
		private TextView fineText;
		// 扣分
		private TextView scoreText;
	}
}
