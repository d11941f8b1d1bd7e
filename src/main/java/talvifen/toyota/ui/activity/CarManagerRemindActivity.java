/*
 * Shows car reminder and advisory data in a pull-to-refresh list. Two requests through Impl, one
 * for advisory data and one for reminder data, feed onSuccess. It pushes each result into the
 * adapter and records its arrival in mRefreshCount. The pull refresh is marked finished only once
 * both replies have arrived, while a missing network or a failure ends it at once.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;

import talvifen.core.entity.been.CarManagerRemindAdvisoryData;
import talvifen.core.entity.been.CarManagerReminndBeen;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.adapter.CarManagerRemindAdpater;
import talvifen.toyota.ui.view.pullrefresh.PullToRefreshLayout;
import talvifen.toyota.ui.view.pullrefresh.PullableListView;
import talvifen.toyota.util.ToastHelper;
import talvifen.toyota.util.isNetworkAvailableUtils;

import com.baidu.navisdk.R;
import com.umeng.analytics.MobclickAgent;

public class CarManagerRemindActivity extends BaseActivity implements
		PullToRefreshLayout.OnRefreshListener {
	private PullableListView _mRefreshListView;
	private PullToRefreshLayout _mPullToRefreshLayout;
	private CarManagerRemindAdpater _mCarManagerRemindAdpater;
	private CarManagerRemindAdvisoryData mAdvisoryData;
	private CarManagerReminndBeen mReminndBeen;
	/**
	 * Bit 1 marks the advisory reply and bit 2 the reminder reply; 3 means both have arrived.
	 */
	private int mRefreshCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_rg_hud_dialog);
		initView();
		initData();
	}

	private void initView() {
		_mRefreshListView = (PullableListView) findViewById(R.id.nsdk_rg_space_search_layout_resume_nav);
		_mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pickpoint_title_tv);
		_mPullToRefreshLayout.setOnRefreshListener(this);

	}

	private void initData() {
		_mCarManagerRemindAdpater = new CarManagerRemindAdpater(this,
				mAdvisoryData, mReminndBeen);
		_mRefreshListView.setAdapter(_mCarManagerRemindAdpater);
		// Load-more is turned off, so the list only refreshes by pulling.
		_mRefreshListView.setHasMoreData(false);
		_mRefreshListView.setLoadmoreVisible(false);
		request();
	}

	private void request() {
		// The values returned here are stored at once, but the adapter only receives data through
		// onSuccess.
		mAdvisoryData = (CarManagerRemindAdvisoryData) Impl.CarManagerRemindAdvisoryBeen
				.requestData(this);
		mReminndBeen = (CarManagerReminndBeen) Impl.CarManagerReminndBeen
				.requestBeen(this);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Without a network, no request is sent and the refresh is ended straight away.
		if (!isNetworkAvailableUtils.isNetworkAvailable(this)) {
			_mPullToRefreshLayout.refreshFinish(1);
			_mRefreshListView.setHasMoreData(true);
		} else {
			// Both replies count again for this refresh.
			mRefreshCount = 0;
			request();
		}
	}

	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.impl) {
		case CarManagerRemindAdvisoryBeen:
			// An empty list keeps the previous advisory data, but the reply still counts as
			// arrived.
			if (!result.object.getData().isEmpty()) {
				mAdvisoryData = (CarManagerRemindAdvisoryData) result.object
						.getData().get(0);
			}
			_mCarManagerRemindAdpater.setmAdvisoryData(mAdvisoryData);
			_mCarManagerRemindAdpater.notifyDataSetChanged();
			mRefreshCount |= 1;
			break;
		case CarManagerReminndBeen:
			mReminndBeen = (CarManagerReminndBeen) result.object;
			_mCarManagerRemindAdpater.setmReminndBeen(mReminndBeen);
			_mCarManagerRemindAdpater.notifyDataSetChanged();
			mRefreshCount |= 2;
			break;
		default:
			break;
		}
		// E.g. the reminder reply sets 2, then the advisory reply ORs in 1 to give 3, so the
		// refresh ends as succeeded. A repeat of one reply alone cannot reach 3.
		if (mRefreshCount == 3) {
			_mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			_mRefreshListView.setHasMoreData(true);
		}
	}

	@Override
	public void onFailed(ResultInfo result) {
		if (_mRefreshListView != null) {
			_mPullToRefreshLayout.refreshFinish(1);
			_mRefreshListView.setHasMoreData(true);
		}
		// A failure sets no bit, so the count stays below 3 until the next pull resets it.
		ToastHelper.showLongToast(this, result.message);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
