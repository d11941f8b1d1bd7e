/*
 * Grid of five 4S-service entries: taps on positions 0 and 1 start network requests whose answers
 * arrive in onSuccess or onFailed, and the other three open their screens directly. The
 * appointment entry runs a chain: if the appointment query fails, the shop list is fetched, then
 * the car record list, and only then does the appointment screen open with both results as extras.
 * The violation entry fetches the car record list alone. The isViolation flag, set on each of
 * these taps, lets the shared car-record response choose between the two destinations.
 */
package talvifen.toyota.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.FourSAdvisoryHotlineListBeen;
import talvifen.core.entity.been.FourSAdvisoryHotlineSortBeen;
import talvifen.core.entity.been.FourSMaintenanceAppointmentBeen;
import talvifen.core.entity.been.FourSShopListBeen;
import talvifen.core.entity.been.MyCarRecordListBeen;
import talvifen.core.entity.been.MyFourSBeen;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.adapter.Main4SServeAdapter;
import talvifen.toyota.util.CommonUtils;
import talvifen.toyota.util.ProgressDialogHelper;

import com.umeng.analytics.MobclickAgent;

public class Main4SServeFragment extends Fragment implements CallBackListener {

	private static final String TAG = "Main4SServeFragment";
	private GridView _myGridView;
	private Main4SServeAdapter _main4sServeAdapter;
	/**
	 * Filled only from a failed appointment query's payload and passed on as an extra; stays null
	 * if that failure had no object.
	 */
	private FourSMaintenanceAppointmentBeen fourSMaintenanceAppointmentBeen;
	/**
	 * Set by a successful shop-list response in the appointment chain.
	 */
	FourSShopListBeen fourSShopListBeen;
	/**
	 * Chooses where a car-record response leads: true for the violation screen, false for the
	 * appointment screen.
	 */
	private boolean isViolation;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	 // attachToRoot is false because the fragment manager adds the returned view to the
    	 // container itself.
    	 return inflater.inflate(R.layout.main_4s_serve_layout, container, false);
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view from onCreateView exists by now, so initView can find the grid through
		// getView().
		initView();
		initData();
	}
 
     private void initView() {
    	 _myGridView = (GridView) getView().findViewById(R.id.main_4sserve_gridView1);
     }

	private void initData() {
		_main4sServeAdapter = new  Main4SServeAdapter(getActivity());
		_myGridView.setAdapter(_main4sServeAdapter);
		_myGridView.setOnItemClickListener(new GridViewItemClickListener());
	}
	class GridViewItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Quick repeated taps are dropped so a second request or screen is not started.
			if (!CommonUtils.isFastDoubleClick()) {
				
				switch (position) {
				case 0:// 预约保养
					{
						MobclickAgent.onEvent(getActivity(), "Maintenance appointment");
						ProgressDialogHelper.ProgressDialog(getActivity(), "正在加载数据，请稍后……");
						// Uses the terminal id of the first logged-in user entry; an empty list
						// would throw here.
						HttpImpl.getMaintenanceAppointment(Main4SServeFragment.this, CoreConfig.listUserLoginData.get(0).getTerminalid());
						// Read only when a car-record response arrives.
						isViolation = false;
					}
					break;
				case 1:// 违章查询加载你爱车信息
					{
						MobclickAgent.onEvent(getActivity(), "Violation queries");
						ProgressDialogHelper.ProgressDialog(getActivity(), "正在加载数据，请稍后……");
						HttpImpl.getCarRecordList(Main4SServeFragment.this, CoreConfig.listUserLoginData.get(0).getTerminalid());
						isViolation = true;
					}
					break;
				// Positions 2 to 4 open screens with no request or progress dialog; position 2
				// also sends no analytics event.
				case 2://4s咨询热线
					{
						startActivity(new Intent(getActivity(), FourSServeAdvisoryHotlineActivity.class));
					}
					break;
				case 3://我的4S店
					{
						MobclickAgent.onEvent(getActivity(), "My 4S shop");
						startActivity(new Intent(getActivity(), My4SShopActivity.class));
					}
					break;
				case 4://实时路况
					{
						MobclickAgent.onEvent(getActivity(), "Real time traffic");
						Intent intent = new Intent(getActivity(), NearRoadConditionActivity.class);
						startActivity(intent);
					}
					break;
				// Any position beyond 4 is ignored.
				default:
					break;
				}
		
			}
		
		}
		
	}

	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:

			 // On success the chain ends at its first step: the data goes to the shared singleton
			 // and the state screen opens.
			 if(result.code.equals("success")){
					FourSMaintenanceAppointmentBeen.getInstance().setData(((FourSMaintenanceAppointmentBeen)result.object).getData());
					ProgressDialogHelper.dismiss();
					Intent intent = new Intent(getActivity(), FourSMaintenanceAppointmentStateActivity.class);
					startActivity(intent);
			 }

			break;
		case HttpNetId.HTTP_CENTER_SETTINGS_4S_LIST:
			if (result.code.equals("success")) {
				// Kept for the appointment screen's extras, then the chain's next step asks for
				// the car records.
				fourSShopListBeen = (FourSShopListBeen)result.object;
				HttpImpl.getCarRecordList(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
			}
			break;
		case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
			if (result.code.equals("success")) {
				MyCarRecordListBeen.getInstance().setData(((MyCarRecordListBeen)result.object).getData());
				// Both branches close the dialog opened on the tap; the last tapped entry decides
				// the screen.
				if (isViolation) {
					ProgressDialogHelper.dismiss();
					Intent intent = new Intent(getActivity(), ViolationIndexActivity.class);
					startActivity(intent);
				} else {
					ProgressDialogHelper.dismiss();
					Intent intent = new Intent(getActivity(), FourSMaintenanceAppointmentActivity.class);
					// fourSMaintenanceAppointmentBeen is null here if the failed appointment query
					// carried no object.
					intent.putExtra("FourSMaintenanceAppointment", fourSShopListBeen);
					intent.putExtra("fourSMaintenanceAppointmentBeen", fourSMaintenanceAppointmentBeen);
					startActivity(intent);
				}
			}
			break;
		case HttpNetId.HTTP_CENTER_MY_4S_INFORMATION:
			if (result.code.equals("success")) {
				MyFourSBeen.getInstance().setData(((MyFourSBeen)result.object).getData());
				ProgressDialogHelper.dismiss();
				Intent intent = new Intent(getActivity(), My4SShopActivity.class);
				startActivity(intent);
			}
			break;
		// Two-step hotline load: the sort list is stored, then the hotline list for the first
		// sort's role id is requested, which needs at least one sort entry.
		case HttpNetId.HTTP_CENTER_FOURS_ADVISORYHOTLINE_SORT:
			{
				if(result.code.equals("success")){
					FourSAdvisoryHotlineSortBeen.getInstance().setData(((FourSAdvisoryHotlineSortBeen)result.object).getData());
					HttpImpl.getFourSAdvisoryHotlineList(this, CoreConfig.listUserLoginData.get(0).getTerminalid(), CoreConfig.listFourSAdvisoryHotlineSort.get(0).getRoleID());
				}
			}
			break;
		case HttpNetId.HTTP_CENTER_FOURS_ADVISORYHOTLINE_LIST:
			{
				// The second step closes the dialog and opens the hotline screen.
				if(result.code.equals("success")){
					FourSAdvisoryHotlineListBeen.getInstance().setData(((FourSAdvisoryHotlineListBeen)result.object).getData());
					ProgressDialogHelper.dismiss();
					Intent intent = new Intent(getActivity(), FourSServeAdvisoryHotlineActivity.class);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	
	}

	@Override
	public void onFailed(ResultInfo result) {
		// Every failure closes the dialog, except 22: its chain goes on to 27 and 32, which close it.
		if (result.cmd != HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT) {
			ProgressDialogHelper.dismiss();
		}
		switch (result.cmd) {
		// A failed car-record query still opens the chosen screen, using whatever data is already
		// stored.
		case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
			if (isViolation) {
				Intent intent = new Intent(getActivity(), ViolationIndexActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), FourSMaintenanceAppointmentActivity.class);
				intent.putExtra("FourSMaintenanceAppointment", fourSShopListBeen);
				intent.putExtra("fourSMaintenanceAppointmentBeen", fourSMaintenanceAppointmentBeen);
				startActivity(intent);
			}
			break;
		case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:
			// The appointment chain goes on with the shop list; the failure's payload, if any, is
			// kept for the appointment screen.
			HttpImpl.getSettings4SList(this, IConfig.applicationID, CoreConfig.listUserLoginData.get(0).getTerminalid());
			if (result.object != null) {
				fourSMaintenanceAppointmentBeen  = (FourSMaintenanceAppointmentBeen)result.object;
			}
			break;
		default:
			// Every other failure, such as the shop list or hotline requests, shows the server
			// message.
			Toast.makeText(getActivity(), result.message, Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the analytics session follows this fragment's visible time.
		MobclickAgent.onResume(getActivity());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
}
