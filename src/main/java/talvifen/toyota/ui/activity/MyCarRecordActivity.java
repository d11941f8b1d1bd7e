/*
 * Lists the user's vehicle records. Tapping one opens MyCarRecordDetailsActivity with that
 * record's vehicleId as an extra. onCreate looks up the views, then shows whatever
 * Impl.MyCarRecordListBeen.requestList returns at once. onSuccess later replaces the list with the
 * response data and shows it again through initData.
 */
package talvifen.toyota.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.entity.been.MyCarRecordDetailsBeen;
import talvifen.core.entity.been.MyCarRecordListData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.adapter.MyCarRecordListViewAdapter;
import talvifen.toyota.ui.view.MyListView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyCarRecordActivity extends BaseActionBarActivity implements OnClickListener
,OnItemClickListener{

	private List<MyCarRecordListData> _myCarRecordList;
	
	private MyCarRecordListViewAdapter adapter;


	private ImageView _mBackImage;

	// ============列表框=================
	private MyListView _myListView;

	private TextView _myCarNorecordTxt;
	
	private ScrollView _myCarRecordScrollView;

	/*去掉活动标题*/								
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate because Android rejects a window feature requested after
		// content has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		super.setTitle(getString(R.string.my_car_record_title_txt));

		initView();

		_myCarRecordList = (List<MyCarRecordListData>) Impl.MyCarRecordListBeen
				.requestList(this);

		initData();
	}

	@Override
	public int getLayoutResID() {
		return R.layout.my_car_record_layout;
	}

	@Override
	public boolean isShowBack() {
		return true;
	}

	private void initView() {

		// ==============返回按钮=====================
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
		
		// ==============我的车辆档案=====================
		_myListView = (MyListView) findViewById(R.id.my_car_record_mylistView);
		
		_myCarNorecordTxt = (TextView) findViewById(R.id.my_car_norecord_txt);
		
		_myCarRecordScrollView = (ScrollView) findViewById(R.id.my_car_record_scrollView);
		
		/*我的车辆档案*/
		 _myListView.setOnItemClickListener(this);
	}

	private void initData() {

		// A null list leaves the list view without an adapter. Each non-null list, including one
		// from onSuccess, gets a fresh adapter instead of refreshing the old one.
		if (_myCarRecordList != null) {

			adapter = new MyCarRecordListViewAdapter(
					getApplicationContext(), _myCarRecordList);

			_myListView.setAdapter(adapter);
		}

	}


	// 为控件添加响应事件
	public void onClick(View v) 
	{
		// 返回按钮
		if (_mBackImage == v) {
			finish();
		}

	}

	@Override
	public void onSuccess(ResultInfo result) {

		// This one callback handles two requests, and result.impl tells them apart. A details
		// response stores its data in the shared MyCarRecordDetailsBeen instance before opening
		// the details screen. A response whose code is not "0" (Impl's success code) is ignored.
		switch (result.impl) {
		case MyCarRecordDetailsBeen:
			if (result.code.equals("0")) {
				MyCarRecordDetailsBeen.getInstance().setData(
						((MyCarRecordDetailsBeen) result.object).getData());
				Intent mainIntent = new Intent(getApplicationContext(),
						MyCarRecordDetailsActivity.class);
				startActivity(mainIntent);
			}
			break;
		case MyCarRecordListBeen:
			_myCarRecordList = (List<MyCarRecordListData>) result.object
					.getData();
			initData();
			
			// Only the list response hides the progress bar; the details branch leaves it as it
			// is.
			hideProgressBar();
			
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo result) {
		Toast.makeText(getApplicationContext(), result.message,
				Toast.LENGTH_LONG).show();
		// Every failure shows a toast, but only a failed list request hides the progress bar.
		switch (result.impl) {

		case MyCarRecordListBeen:
			hideProgressBar();
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	// The id is read from Impl.MyCarRecordListBeen's data at the tapped position, not from
	// _myCarRecordList. This relies on both holding the rows in the same order.
	String vehicleId = ((MyCarRecordListData) Impl.MyCarRecordListBeen.getData(position)).getVehicleId();
	startActivity(new Intent(getApplicationContext(), MyCarRecordDetailsActivity.class)
	.putExtra("vehicleId", vehicleId));
	}

	/**
	 * 友盟：自定义事件和页面流量
	 */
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
