/*
 * Inflates the car-manager reminder screen and keeps its scroll view, staff name, role and phone
 * labels, phone button row, info label, round photo image, list view and licence-expiry row with
 * its date label. init only constructs the presenter. The caller must attach getView and call
 * setViewOnListener for the phone row and licence row to respond to taps.
 */
package talvifen.toyota.ui.viewpatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import talvifen.toyota.ui.activity.CarManagerRemindActivity;
import talvifen.toyota.ui.view.MyListView;
import talvifen.toyota.ui.view.RoundRectImage;

import com.baidu.navisdk.R;

public class CarManagerRemindPresenter {

	private ScrollView carManagerSv;//整体滑动layout
	private TextView employeeNameTv;//员工名称
	private TextView roleNameTv;//员工部门
	private TextView telephoneTv;//员工电话
	private RelativeLayout phoneImgRv;//电话按钮rv
	private TextView carManagerInfoTv;//车相关信息
	private RoundRectImage photoRimg;//员工360头像
	private MyListView carInfoLv;//车辆信息列表lv
	private RelativeLayout carManagerDrivingLicenseExpireRv;//驾驶证失效期rv
	private TextView expiredateTv;//驾驶证失效期tv
	
	private View view;
	
	/**
	 * Inflates with attachToRoot false, so the parent supplies only layout parameters. Resource
	 * ids come from the R class imported above.
	 */
	public CarManagerRemindPresenter(Context context, ViewGroup parent){
		view = LayoutInflater.from(context).inflate(R.layout.nsdk_layout_rg_hud_view, parent, false);
		carManagerSv=(ScrollView) view.findViewById(R.id.nsdk_rg_space_search_btn_back);
		employeeNameTv=(TextView) view.findViewById(R.id.nsdk_rg_space_search_resume_navi);
		roleNameTv=(TextView) view.findViewById(R.id.nsdk_rg_space_search_catalog);
		telephoneTv=(TextView) view.findViewById(R.id.nsdk_rg_space_search_layout_gas_station);
		phoneImgRv=(RelativeLayout) view.findViewById(R.id.nsdk_rg_space_search_gas_station_btn);
		carManagerInfoTv=(TextView) view.findViewById(R.id.nsdk_rg_space_search_line_iv1);
		photoRimg=(RoundRectImage) view.findViewById(R.id.nsdk_rg_space_search_toilet_btn);
		carInfoLv=(MyListView) view.findViewById(R.id.nsdk_rg_space_search_line_iv2);
		carManagerDrivingLicenseExpireRv=(RelativeLayout) view.findViewById(R.id.nsdk_rg_space_search_layout_parking);
		// The expiry date label is searched only inside the licence-expiry row.
		expiredateTv=(TextView) carManagerDrivingLicenseExpireRv.findViewById(R.id.nsdk_rg_space_search_parking_btn);
	}
	
	public ScrollView getCarManagerSv() {
		return carManagerSv;
	}

	/**
	 * Listeners and content are left to the caller; this factory just forwards to the constructor.
	 */
	public static CarManagerRemindPresenter init(CarManagerRemindActivity context,
			ViewGroup viewGroup) {
		return new CarManagerRemindPresenter(context, viewGroup);
	}
	
	/**
	 * The listener is typed Object and cast at each use. An argument that is not a
	 * View.OnClickListener throws ClassCastException at the first cast, before either view gets a
	 * listener.
	 */
	public void setViewOnListener(Object listener){
		phoneImgRv.setOnClickListener((View.OnClickListener) listener);
		carManagerDrivingLicenseExpireRv.setOnClickListener((View.OnClickListener) listener);
	}
	
	public View getView() {
		return view;
	}

	public TextView getEmployeeNameTv() {
		return employeeNameTv;
	}

	public TextView getRoleNameTv() {
		return roleNameTv;
	}

	public TextView getTelephoneTv() {
		return telephoneTv;
	}

	public RelativeLayout getPhoneImgRv() {
		return phoneImgRv;
	}

	public TextView getCarManagerInfoTv() {
		return carManagerInfoTv;
	}

	public RoundRectImage getPhotoRimg() {
		return photoRimg;
	}

	public MyListView getCarInfoLv() {
		return carInfoLv;
	}

	public RelativeLayout getCarManagerDrivingLicenseExpireRv() {
		return carManagerDrivingLicenseExpireRv;
	}

	public TextView getExpiredateTv() {
		return expiredateTv;
	}

	
	
}
