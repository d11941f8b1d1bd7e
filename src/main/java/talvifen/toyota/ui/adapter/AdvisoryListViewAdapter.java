/*
 * Builds each row of an advisor list from FourSAdvisoryHotlineListData: name, role, mobile number,
 * an optional photo and a star rating of one to five. Rows are recycled through a ViewHolder kept
 * in the view's tag, so getView must set every visibility and image on each call, or a reused row
 * would keep values from the one it last showed. Photos go through the shared ImageLoader, with
 * caching chosen per row from the Wi-Fi state and a stored setup mode.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.FourSAdvisoryHotlineListData;
import talvifen.core.util.HttpUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.entity.Mode4Data;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 列表显示适配器
 * 
 */
public class AdvisoryListViewAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference; getCount and getView read it on every call, so the caller's later changes
	 * appear after notifyDataSetChanged.
	 */
	private List<FourSAdvisoryHotlineListData> _mListDatas;
	private LayoutInflater mInflater;

	public AdvisoryListViewAdapter(Context context,
			List<FourSAdvisoryHotlineListData> listDatas) {
		this.context = context;
		this._mListDatas = listDatas;
		mInflater = LayoutInflater.from(context);

	}

	/**
	 * Only triggers a redraw from the current list contents.
	 */
	public void setmList(Integer[] mTitle) {

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _mListDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, so getItem hands back an Integer rather than the row's data.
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
		// A fresh row is inflated and all its child views are looked up once; a recycled row takes
		// them from its tag, which avoids repeated findViewById work while scrolling.
		if (convertView == null) {

			convertView = mInflater
					.inflate(
							R.layout.fours_serve_advisory_hotline_listview_item,
							parent, false);
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			viewHolder.professionalText = (TextView) convertView
					.findViewById(R.id.professional_text);
			viewHolder.advisoryImage = (ImageView) convertView
					.findViewById(R.id.advisory_image);
			viewHolder.advisoryImageBg = (ImageView) convertView
					.findViewById(R.id.advisory_image_bg);
			viewHolder.phoneText = (TextView) convertView
					.findViewById(com.baidu.navisdk.R.id.mainView);

			viewHolder.advisoryLevelImage1 = (ImageView) convertView
					.findViewById(R.id.advisory_level_image1);
			viewHolder.advisoryLevelImage2 = (ImageView) convertView
					.findViewById(R.id.advisory_level_image2);
			viewHolder.advisoryLevelImage3 = (ImageView) convertView
					.findViewById(R.id.advisory_level_image3);
			viewHolder.advisoryLevelImage4 = (ImageView) convertView
					.findViewById(R.id.advisory_level_image4);
			viewHolder.advisoryLevelImage5 = (ImageView) convertView
					.findViewById(R.id.advisory_level_image5);

			viewHolder.advisoryLevelLinear = (LinearLayout) convertView
					.findViewById(R.id.advisory_level_linear);
			viewHolder.advisoryImageLinear = (LinearLayout) convertView
					.findViewById(R.id.advisory_image_linear);
			viewHolder.advisoryImageLinearBg = (LinearLayout) convertView
					.findViewById(R.id.advisory_image_linear_bg);
			viewHolder.noLevelLinear = (LinearLayout) convertView
					.findViewById(R.id.no_level_linear);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		viewHolder.nameText.setText(_mListDatas.get(position).getEmployeeName());

		// getPhotoUrl must not be null here; an empty string selects the other container instead
		// of the photo.
		if (_mListDatas.get(position).getPhotoUrl().length() != 0) {
			
			// Both containers are set on each pass because a recycled row may last have shown the
			// other one.
			viewHolder.advisoryImageLinear.setVisibility(View.VISIBLE);
			viewHolder.advisoryImageLinearBg.setVisibility(View.GONE);

			// The && short-circuits: the setup mode, and with it the first entry of
			// CoreConfig.listUserLoginData, is only read when Wi-Fi is off, and that list must
			// then hold at least one entry or get(0) throws.
			if (!HttpUtils.isWifiActive(context)
					&& "2".equals(Mode4Data.getSetupMode(
							CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 3))) {

				// Off Wi-Fi with setup mode "2", the image is fetched with default options,
				// leaving out the memory and disc caching set in the other branch.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.build();

				ImageLoader.getInstance().displayImage(
						_mListDatas.get(position).getPhotoUrl(),
						viewHolder.advisoryImage, options);
			} else {

				// Otherwise the photo is kept in both memory and disc caches, so rows scrolled
				// back into view can be shown without fetching again.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory().cacheOnDisc().build();

				ImageLoader.getInstance().displayImage(
						_mListDatas.get(position).getPhotoUrl(),
						viewHolder.advisoryImage, options);
			}
		} else {
			// No photo: hide the photo container and show the alternate container.
			viewHolder.advisoryImageLinear.setVisibility(View.GONE);
			viewHolder.advisoryImageLinearBg.setVisibility(View.VISIBLE);
		}

		viewHolder.professionalText.setText(_mListDatas.get(position)
				.getRoleName());
		viewHolder.phoneText
				.setText(_mListDatas.get(position).getMobile());

		// Level 0 hides the star row and shows the no-level layout; any other value shows the star
		// row.
		if (_mListDatas.get(position).getStarLevel() != 0) {

			viewHolder.advisoryLevelLinear.setVisibility(View.VISIBLE);
			viewHolder.noLevelLinear.setVisibility(View.GONE);

			// Level n gives stars 1..n the first drawable and the rest the second; for example,
			// level 3 sets images 1–3 to the night drawable and 4–5 to the selector drawable. All
			// five are set in each case, so a recycled row never keeps stars from a higher level.
			switch (_mListDatas.get(position).getStarLevel()) {
			case 1:

				viewHolder.advisoryLevelImage1
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage2
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				viewHolder.advisoryLevelImage3
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				viewHolder.advisoryLevelImage4
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				viewHolder.advisoryLevelImage5
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				break;
			case 2:

				viewHolder.advisoryLevelImage1
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage2
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage3
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				viewHolder.advisoryLevelImage4
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				viewHolder.advisoryLevelImage5
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				break;
			case 3:

				viewHolder.advisoryLevelImage1
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage2
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage3
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage4
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				viewHolder.advisoryLevelImage5
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				break;
			case 4:

				viewHolder.advisoryLevelImage1
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage2
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage3
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage4
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage5
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_selector);

				break;
			case 5:

				viewHolder.advisoryLevelImage1
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage2
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage3
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage4
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				viewHolder.advisoryLevelImage5
						.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);

				break;

			// A non-zero level outside 1–5 shows the star row but changes no image, so the five
			// stars keep whatever backgrounds the view last had, either the layout's own or a
			// recycled row's.
			default:
				break;
			}
		} else {
			viewHolder.advisoryLevelLinear.setVisibility(View.GONE);
			viewHolder.noLevelLinear.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches the row's child views; it is created once per inflated row and stored with setTag.
	 */
	class ViewHolder {
		private TextView nameText;
		private TextView professionalText;
		private ImageView advisoryImage;
		private ImageView advisoryImageBg;
		private TextView phoneText;

		private ImageView advisoryLevelImage1;
		private ImageView advisoryLevelImage2;
		private ImageView advisoryLevelImage3;
		private ImageView advisoryLevelImage4;
		private ImageView advisoryLevelImage5;

		private LinearLayout advisoryLevelLinear;
		private LinearLayout advisoryImageLinear;
		private LinearLayout advisoryImageLinearBg;

		private LinearLayout noLevelLinear;

	}
}
