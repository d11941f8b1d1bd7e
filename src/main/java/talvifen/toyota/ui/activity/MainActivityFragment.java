/*
 * Shows activities in a pull-to-refresh list, one page of PAGE_SIZE items at a time. Each page
 * request returns a value at once that is added as cache data and stored per page in mMap. The
 * network reply handled in onSuccess then replaces the cached items of the current page. Refresh
 * clears the list and reloads page 1, and load-more requests the next page.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MainActivityBeen;
import talvifen.core.entity.been.MainActivityData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.MLogUtils;
import talvifen.toyota.ui.adapter.MainActivityAdpater;
import talvifen.toyota.ui.view.XListView;
import talvifen.toyota.ui.viewpatter.MainActivityLayoutPresenter;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动列表
 *
 */
public class MainActivityFragment extends Fragment implements XListView.IXListViewListener, CallBackListener
{
	/**
	 * Sent as a string page-size parameter with every page request.
	 */
	public static final int PAGE_SIZE = 5;

	private MainActivityLayoutPresenter mViews;

	private List<MainActivityData> mItems;
	/**
	 * 1-based number of the most recently requested page; onLoadMore asks for the page after it.
	 */
	private int mCurrentPage = 1;
	/**
	 * Maps a page number to the cached items added for it, so the network reply can remove exactly
	 * those items.
	 */
	private Map<Integer, List<MainActivityData>> mMap;

	private MainActivityAdpater mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// initView must run first, because initData sets the adapter on the list that the
		// presenter creates.
		initView();
		initData();
		return mViews.getView();
	}

	private void initView()
	{
		this.mViews = new MainActivityLayoutPresenter(getActivity().getApplicationContext(), null);
		mViews.getMainActivityListView().setXListViewListener(this);
	}

	private void initData()
	{
		mItems = new ArrayList<MainActivityData>();
		mMap = new HashMap<Integer, List<MainActivityData>>();
		MainActivityBeen mainActivityBeen = (MainActivityBeen) Impl.MainActivityBeen.requestBeen(this, CoreConfig.listUserLoginData.get(0).getTerminalid(),
				MainActivityFragment.PAGE_SIZE + "", "1");
		mAdapter = new MainActivityAdpater(getActivity().getApplicationContext(), getActivity(), mItems);
		mViews.getMainActivityListView().setAdapter(mAdapter);
		updateItems(mainActivityBeen, From.CACHE);
	}

	/**
	 * Cache data is appended and stored under the current page. HTTP data first removes that
	 * page's cached items and then appends the reply: on page 2 with 5 cached items, those 5 go
	 * and the 5 fresh ones are added at the end. Load-more is disabled when the current page
	 * equals the total page count or the data is null, and the list's loading state always ends.
	 */
	private void updateItems(MainActivityBeen mainActivityBeen, From form)
	{
		if (mainActivityBeen != null)
		{
			if (form == From.CACHE)
			{
				mItems.addAll(mainActivityBeen.getData());
				mMap.put(mCurrentPage, mainActivityBeen.getData());
			}
			else
			{
				// 用网络数据替换当前页的缓存数据
				if (mMap.get(mCurrentPage) != null)
				{
					mItems.removeAll(mMap.get(mCurrentPage));
					mMap.remove(mCurrentPage);
				}
				mItems.addAll(mainActivityBeen.getData());
			}
			if (mainActivityBeen.getTotalPage() == mCurrentPage)
			{
				mViews.getMainActivityListView().setPullLoadEnable(false);
			}
			else
			{
				mViews.getMainActivityListView().setPullLoadEnable(true);
			}
		}
		else
		{
			mViews.getMainActivityListView().setPullLoadEnable(false);
		}
		mAdapter.notifyDataSetChanged();
		mViews.getMainActivityListView().onLoad();
	}

	/**
	 * 分页刷新活动列表
	 */
	private void RefreshCouponList(int pageCurrent)
	{
		// The page number is updated before the request, so updateItems stores the result under
		// the new page.
		mCurrentPage = pageCurrent;
		MainActivityBeen mainActivityBeen = (MainActivityBeen) Impl.MainActivityBeen.requestBeen(this, CoreConfig.listUserLoginData.get(0).getTerminalid(),
				MainActivityFragment.PAGE_SIZE + "", mCurrentPage + "");
		updateItems(mainActivityBeen, From.CACHE);
	}

	private enum From
	{
		CACHE, HTTP
	}

	@Override
	public void onRefresh()
	{
		mItems.clear();
		RefreshCouponList(1);
	}

	@Override
	public void onLoadMore()
	{
		RefreshCouponList(mCurrentPage + 1);
	}

	@Override
	public void onSuccess(ResultInfo result)
	{
		switch (result.cmd)
		{
		case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY:
		case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY_STROLL:
			MainActivityBeen mainActivityBeen = (MainActivityBeen) result.object;
			MLogUtils.printIMsg(mainActivityBeen.getData().toString());
			updateItems(mainActivityBeen, From.HTTP);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo result)
	{
		// 返回码为27时不提示错误
		if (!"27".equals(result.code))
		{
			ToastHelper.showLongToast(getActivity(), result.message);
		}
		switch (result.cmd)
		{
		case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY:
		case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY_STROLL:
			// Ends the list's refresh or load-more indicator, which otherwise stays in its loading
			// state after a failed page request.
			mViews.getMainActivityListView().onLoad();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
}
