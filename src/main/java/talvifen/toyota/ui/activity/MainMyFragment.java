/*
 * Shows the user's own info in a pull-to-refresh list inside a fragment. onActivityCreated finds
 * the views, requests MyInfoBeen data with the fragment as the callback listener, and builds the
 * adapter from the value the request returns. A pull down repeats the request when the network is
 * up. onSuccess swaps the new data into the adapter and ends the refresh, onFailed only ends it,
 * and load-more stays hidden throughout.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import talvifen.core.entity.been.MyInfoData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.adapter.MainMyAdpater;
import talvifen.toyota.ui.view.pullrefresh.PullToRefreshLayout;
import talvifen.toyota.ui.view.pullrefresh.PullableListView;
import talvifen.toyota.util.isNetworkAvailableUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 我的
 */

public class MainMyFragment extends Fragment implements View.OnClickListener, CallBackListener,
		PullableListView.OnLoadListener, PullToRefreshLayout.OnRefreshListener {

	private PullToRefreshLayout	_mPullToRefreshLayout;
	private PullableListView	_mRefreshListView;
	private MainMyAdpater		_mMyAdpater;
	/**
	 * Latest info shown in the list; set from requestData's return value and replaced in
	 * onSuccess, which can leave it null when the result's data list is empty.
	 */
	private MyInfoData			myInfoData;

	public MainMyFragment() {
		super();
	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * Returns the first element of the result's data list, cast to MyInfoData, or null when the
	 * result, its object or its data is null, or the data list is empty.
	 */
	public static MyInfoData getData4ResultInfo(ResultInfo result) {
		if (result != null
				&& result.object != null
				&& result.object.getData() != null
				&& !result.object.getData().isEmpty()) {
			return (MyInfoData) result.object.getData().get(0);
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_my_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// Views are found first because the result callbacks use the refresh layout and the list
		// view.
		myInfoData = (MyInfoData) Impl.MyInfoBeen.requestData(this);
		initData();
	}

	private void initView() {
		_mRefreshListView = (PullableListView) getView().findViewById(R.id.main_my_pull_refresh_listview);
		_mPullToRefreshLayout = (PullToRefreshLayout) getView().findViewById(R.id.main_my_refresh_view);
		_mPullToRefreshLayout.setOnRefreshListener(this);
	}

	private void initData() {
		_mMyAdpater = new MainMyAdpater(getActivity(), myInfoData);
		_mRefreshListView.setAdapter(_mMyAdpater);
		// Load-more starts switched off; onRefresh, onSuccess and onFailed later set hasMoreData
		// back to true.
		_mRefreshListView.setHasMoreData(false);
		_mRefreshListView.setLoadmoreVisible(false);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// With no network no request is made, so the refresh is closed at once with the same code
		// onFailed passes.
		if (!isNetworkAvailableUtils.isNetworkAvailable(getActivity())) {
			_mPullToRefreshLayout.refreshFinish(1);
			_mRefreshListView.setHasMoreData(true);
		} else {
			myInfoData = (MyInfoData) Impl.MyInfoBeen.requestData(this);
		}

	}

	@Override
	public void onSuccess(ResultInfo result) {
		// Only MyInfoBeen results are handled; any other impl passes through the switch with no
		// effect.
		switch (result.impl) {
		case MyInfoBeen: {
			myInfoData = getData4ResultInfo(result);
			_mMyAdpater.setMyInfoData(myInfoData);
			_mMyAdpater.notifyDataSetChanged();
			_mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			_mRefreshListView.setHasMoreData(true);
			break;
		}
		}

	}

	@Override
	public void onFailed(ResultInfo result) {
		switch (result.impl) {
		case MyInfoBeen: {
			_mPullToRefreshLayout.refreshFinish(1);
			_mRefreshListView.setHasMoreData(true);
			break;
		}
		}

	}

	@Override
	public void onLoad(PullableListView listView) {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		// Relies on the adapter built in onActivityCreated, which the fragment lifecycle runs
		// before onResume.
		_mMyAdpater.notifyDataSetChanged();

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

}
