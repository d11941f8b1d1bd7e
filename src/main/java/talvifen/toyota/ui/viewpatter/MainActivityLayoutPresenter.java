/*
 * Inflates main_activity_layout, keeps its three LinearLayout entries and its XListView, and ties
 * the root view's visibility to whether a MainActivityFragment has been supplied. swapData stores
 * the data and then calls refresh, which shows the root when the data is non-null and hides it
 * otherwise. Until swapData is first called, the root keeps its inflated visibility.
 */
package talvifen.toyota.ui.viewpatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.MainActivityFragment;
import talvifen.toyota.ui.view.XListView;

/**
 * 主页显示视图的类
 */
public class MainActivityLayoutPresenter {

	private View view;
	private LinearLayout mainActivityWinLv;
	private LinearLayout mainActivityCarFriendLv;
	private LinearLayout mainActivityElectronLv;
	private XListView mainActivityListView;

	private MainActivityFragment data;

	public MainActivityLayoutPresenter(Context context, ViewGroup parent) {
		// The parent is used only to build layout params, since attachToRoot is false; the caller
		// must add the view returned by getView itself.
		view = LayoutInflater.from(context).inflate(
				R.layout.main_activity_layout, parent, false);
		this.mainActivityWinLv = (LinearLayout) view
				.findViewById(R.id.main_activity_win_lv);
		this.mainActivityCarFriendLv = (LinearLayout) view
				.findViewById(R.id.main_activity_car_friend_lv);
		this.mainActivityElectronLv = (LinearLayout) view
				.findViewById(R.id.main_activity_electron_lv);
		this.mainActivityListView = (XListView) view
				.findViewById(R.id.main_activity_listView);
	}

	public View getView() {
		return view;
	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public MainActivityFragment getData() {
		return data;
	}

	/**
	 * 刷新view控件 判断data是否有数据
	 */
	public void refresh() {
		// 判断是否为空
		if (data != null) {
			view.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so a presenter without data takes no layout space at
			// all.
			view.setVisibility(View.GONE);
		}
	}

	public LinearLayout getMainActivityWinLv() {
		return mainActivityWinLv;
	}

	public LinearLayout getMainActivityCarFriendLv() {
		return mainActivityCarFriendLv;
	}

	public LinearLayout getMainActivityElectronLv() {
		return mainActivityElectronLv;
	}

	public void swapData(MainActivityFragment data) {
		this.data = data;
		refresh();
	}

	public XListView getMainActivityListView() {
		return mainActivityListView;
	}

}
