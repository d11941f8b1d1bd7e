/*
 * Lists the user's saved addresses. The add row opens SetAddressNewActivity empty, and a tapped
 * row opens it with that address as the "MyPersonalProfileAddressData" extra. The adapter is
 * created with a null list. Each onResume shows the progress bar and puts whatever
 * Impl.MyPersonalProfileAddressBeen.requestList returns into the adapter. The later onSuccess
 * swaps in the response list and hides the bar. Because onResume runs again whenever this screen
 * comes back to the front, the list is requested again after the edit screen closes.
 */
package talvifen.toyota.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.MyPersonalProfileAddressData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.adapter.MyAddressAdapter;
import talvifen.toyota.ui.view.MyListView;
import talvifen.toyota.util.ListHelper;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyAddressActivity extends BaseActionBarActivity implements OnClickListener, OnItemClickListener{

	/**
	 * The adapter and onItemClick read the same list: a row position indexes straight into it, so
	 * both must hold the same entries in the same order.
	 */
	private List<MyPersonalProfileAddressData> listMyAddresses;
	
	private MyListView _mListView;
	
	private MyAddressAdapter _myAddressAdapter;
	
	private RelativeLayout myAddressAddRv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.my_address_title_txt));
		initView();
		initData();
	}

	@Override
	public int getLayoutResID() {
		return R.layout.my_address_layout;
	}

	@Override
	public boolean isShowBack() {
		return true;
	}

	private void initView() {
		
		_mListView = (MyListView) findViewById(R.id.my_address_mylistView);
		_mListView.setOnItemClickListener(this);
		
		myAddressAddRv = (RelativeLayout) findViewById(R.id.my_address_add_rv);
		
		
		myAddressAddRv.setOnClickListener(this);
		
	}

	private void initData() {	
		
		// listMyAddresses is still null here. The adapter gets the real list later, in onResume and
		// onSuccess.
		_myAddressAdapter = new MyAddressAdapter(this, listMyAddresses);
		
		_mListView.setAdapter(_myAddressAdapter);
		
	}


	@Override
	public void onClick(View v) {
		if(v == myAddressAddRv){
			
			 startActivity(new Intent(this, SetAddressNewActivity.class));
		 
		}
		
	}
	
	/**
	 * Pairs each address operation with the code string it carries: ADD is "1", MODIFY is "2",
	 * DELETE is "3".
	 */
	public enum Operations {
		MODIFY("2"), DELETE("3"),ADD("1");

		String code;

		private Operations(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Taps do nothing until ListHelper.listNotNull accepts the list; position is then used as
		// a direct index into it.
		if (ListHelper.listNotNull(listMyAddresses)) {

			MyPersonalProfileAddressData mine = listMyAddresses.get(position);

			/* 跳到设置地址详情页面 */
			startActivity(new Intent(this, SetAddressNewActivity.class)
					.putExtra("MyPersonalProfileAddressData", mine));
		}
	
	}

	@Override
	public void onSuccess(ResultInfo<BestBeen> result) {
	
		// The response data is cast unchecked to address entries and replaces the list outright.
		listMyAddresses = (List<MyPersonalProfileAddressData>) result.object.getData();

		_myAddressAdapter.setmItems(listMyAddresses);

		// setmItems alone does not redraw; notifyDataSetChanged makes the list view rebind its
		// rows from the new items.
		_myAddressAdapter.notifyDataSetChanged();
		
		hideProgressBar();
	}

	@Override
	public void onFailed(ResultInfo<BestBeen> result) {
		// Leaves the current list as it is; only the toast and the hidden progress bar change.
		ToastHelper.showLongToast(getApplicationContext(), result.message);
		hideProgressBar();
	}

	/**
	 * 友盟：自定义事件和页面流量
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// The bar stays visible until onSuccess or onFailed hides it.
		showProgressBar();
		
		listMyAddresses = (List<MyPersonalProfileAddressData>) Impl.MyPersonalProfileAddressBeen
				.requestList(this);
		_myAddressAdapter.setmItems(listMyAddresses);
		_myAddressAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	

}
