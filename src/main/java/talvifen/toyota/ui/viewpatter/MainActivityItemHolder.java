/*
 * Caches the widgets of one main-screen list item, a background image, a finish image, a running
 * row and a title row, from a view that is already inflated. Callers reach them through getters,
 * so each item's views are looked up only once.
 */
package talvifen.toyota.ui.viewpatter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;

public class MainActivityItemHolder {
	private ImageView mainActivityItemBgImg;
	private ImageView mainActivityItemFinishImg;
	private RelativeLayout mainActivityItemRuningRv;
	private RelativeLayout mainActivityItemTitleRv;
	private TextView mainActivityItemTitle;
	private TextView mainActivityItemTitleDay;
	
	/**
	 * The title and day labels are searched only inside the title row, so that row must be present
	 * or the lookup throws a NullPointerException.
	 */
	public MainActivityItemHolder(View view){
		mainActivityItemBgImg=(ImageView)view.findViewById(R.id.main_activity_item_bg_img);
		mainActivityItemFinishImg=(ImageView)view.findViewById(R.id.main_activity_item_finish_img);
		mainActivityItemRuningRv=(RelativeLayout)view.findViewById(R.id.main_activity_item_runing_rv);
		mainActivityItemTitleRv=(RelativeLayout)view.findViewById(R.id.main_activity_item_title_rv);
		mainActivityItemTitle=(TextView)mainActivityItemTitleRv.findViewById(R.id.main_activity_item_title);
		mainActivityItemTitleDay=(TextView)mainActivityItemTitleRv.findViewById(R.id.main_activity_item_title_day);
	}

	/**
	 * The getters return the cached instances, so the caller can update an item without new
	 * lookups.
	 */
	public ImageView getMainActivityItemBgImg() {
		return mainActivityItemBgImg;
	}

	public ImageView getMainActivityItemFinishImg() {
		return mainActivityItemFinishImg;
	}

	public RelativeLayout getMainActivityItemRuningRv() {
		return mainActivityItemRuningRv;
	}

	public TextView getMainActivityItemTitle() {
		return mainActivityItemTitle;
	}

	public TextView getMainActivityItemTitleDay() {
		return mainActivityItemTitleDay;
	}

	public RelativeLayout getmainActivityItemTitleRv() {
		return mainActivityItemTitleRv;
	}
	
}
