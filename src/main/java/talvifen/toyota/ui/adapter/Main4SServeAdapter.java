/*
 * Supplies a fixed grid of five service entries, each pairing an icon from _mImgs with a label
 * from _mTxts at the same index. getView inflates a cell once, keeps its image and text views in a
 * ViewHolder tag, and sets both from the two arrays for the requested position.
 */
package talvifen.toyota.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;

public class Main4SServeAdapter extends BaseAdapter {
	/**
	 * getCount uses this array's length, so _mTxts needs at least as many entries; both hold five,
	 * giving positions 0 to 4.
	 */
	private Integer[] _mImgs = { R.drawable.nsdk_drawable_rg_ic_turn_via_1,
			R.drawable.nsdk_drawable_rg_ic_userinfo,
			R.drawable.nsdk_drawable_rg_ic_voice_mode_horizontal,
			R.drawable.nsdk_drawable_rg_ic_voice_mode_horizontal_night,
			R.drawable.nsdk_drawable_rg_ic_turn_via_1_s };
	private Integer[] _mTxts = { talvifen.dbtoyota.ui.R.string.item_txt1, talvifen.dbtoyota.ui.R.string.item_txt4,
			talvifen.dbtoyota.ui.R.string.item_txt8, talvifen.dbtoyota.ui.R.string.item_txt9,
			talvifen.dbtoyota.ui.R.string.item_txt10 };

	private LayoutInflater mInflater;

	private Context context;

	public Main4SServeAdapter(Activity context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return _mImgs.length;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder vh = null;
		if (view == null) {
			view = mInflater.inflate(talvifen.dbtoyota.ui.R.layout.main_4sserve_gridview_item,
					viewGroup, false);
			vh = new ViewHolder();
			vh.imageItem = (ImageView) view.findViewById(talvifen.dbtoyota.ui.R.id.ItemImage);
			vh.titleItem = (TextView) view.findViewById(talvifen.dbtoyota.ui.R.id.ItemText);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// Every call sets both image and text, so a recycled cell always shows the entry for
		// position i; setText with an int takes a string resource id.
		vh.imageItem.setBackgroundResource(_mImgs[i]);
		vh.titleItem.setText(_mTxts[i]);
		return view;
	}

	class ViewHolder {
		public ImageView imageItem;
		public TextView titleItem;
	}
}
