/*
 * Looks up three LinearLayout entries inside a given view by id and keeps them, so one click
 * listener can be attached to all three at once and each can be fetched later. The view passed in
 * must contain all three ids; otherwise the matching field stays null and setViewOnListener fails
 * on it.
 */
package talvifen.toyota.ui.viewpatter;

import android.view.View;
import android.widget.LinearLayout;

import talvifen.dbtoyota.ui.R;

/**
 * 主页listview 头部的类
 */
public class MainActivityItemTopHolder {

	private LinearLayout mainActivityWinLv;
	private LinearLayout mainActivityCarFriendLv;
	private LinearLayout mainActivityElectronLv;

	public MainActivityItemTopHolder(View view) {
		this.mainActivityWinLv = (LinearLayout) view
				.findViewById(R.id.main_activity_win_lv);
		this.mainActivityCarFriendLv = (LinearLayout) view
				.findViewById(R.id.main_activity_car_friend_lv);
		this.mainActivityElectronLv = (LinearLayout) view
				.findViewById(R.id.main_activity_electron_lv);
	}

	/**
	 * 给view加监听
	 * 
	 * @param listener
	 */
	public void setViewOnListener(Object listener) {
		// The listener arrives as Object and is cast on each line, so anything that is not a
		// View.OnClickListener throws ClassCastException here, before any view gets a listener.
		mainActivityWinLv.setOnClickListener((View.OnClickListener) listener);
		mainActivityCarFriendLv.setOnClickListener((View.OnClickListener) listener);
		mainActivityElectronLv.setOnClickListener((View.OnClickListener) listener);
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

}
