/*
 * Shows a Baidu map centred on the device's position, with a live traffic layer the user can turn
 * on and off. onCreate lets the presenter bind the layout, configures the map and a custom
 * location marker, then starts a LocationClient whose listener feeds each fix into the map. The
 * map view stays invisible until the first usable fix recentres it. mIsOpenTraffic tracks the
 * traffic layer so the switch button and the map flip together. Lifecycle calls are forwarded to
 * the map view, and location updates are stopped on destroy.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.viewpatter.ActivityNearRoadConditionPresenter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

public class NearRoadConditionActivity extends Activity implements View.OnClickListener {
	private ActivityNearRoadConditionPresenter mP;
	
	private BaiduMap mBaiduMap;
	private boolean mIsOpenTraffic; // 是否开启路况
	
	private LocationClient mLocClient; // 定位Client
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mP = new ActivityNearRoadConditionPresenter(this, null);
		mP.swapData(this);
		
		// 隐藏缩放控件
		mP.getBmapView().showScaleControl(false);
		
		// 得到地图
		mBaiduMap = mP.getBmapView().getMap();
		
		// Kept invisible until onReceiveLocation centres the map, so the map's default position is
		// never shown.
		mP.getBmapView().setVisibility(View.INVISIBLE);
		
		// 开启交通图
		mBaiduMap.setTrafficEnabled(true);
		
		// 初始化路况图按钮为开
		mIsOpenTraffic = true;
		
		// 自定义定位图标
		LayoutInflater inflater = getLayoutInflater();
		// Inflated without a parent only so the marker view can be rendered into a bitmap; it is
		// never added to the screen.
		View layout = inflater.inflate(R.layout.near_road_condition_orientation_layout, null);
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromView(layout.findViewById(R.id.near_road_condition_orientation_rv));
		
		// 设置自定义图标
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker));
		
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		
		// 设置地图放大级别
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(17);
		mBaiduMap.animateMapStatus(u);
		
		// 创建定位Client
		mLocClient = new LocationClient(getApplicationContext());
		
		// 实例化定位监听器
		NearRoadConditionActivity.MyLocationListenner myListener = new NearRoadConditionActivity.MyLocationListenner();
		
		// 注册定位监听器
		mLocClient.registerLocationListener(myListener);
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标类型bd09ll
		// bd09ll is a Baidu coordinate type, so the fixes can be passed to the Baidu map without
		// conversion.
		mLocClient.setLocOption(option);
		
		// 开始定位
		mLocClient.start();
	}
	
	@Override
	public void onClick(View view) {	
        if (view == mP.getActionBarBackImage()) {
        	
        	finish();
        	
        } else if (view == mP.getNearRoadConditionMyLocationBtn()) {
        	
        	// Asks for a fresh fix; the result comes back through MyLocationListenner, which
        	// recentres the map on it.
        	mLocClient.requestLocation();
        	
        } else if (view == mP.getNearRoadConditionSwBtn()) {
        	
        	// The flag and the button image are switched together with the layer, so the next
        	// click always does the opposite of this one.
        	if (mIsOpenTraffic) {
        		
        		mBaiduMap.setTrafficEnabled(false);
        		mP.offNearRoadConditionSwBtn();
        		mIsOpenTraffic = false;
			} else {
				
				mBaiduMap.setTrafficEnabled(true);
				mP.openNearRoadConditionSwBtn();
				mIsOpenTraffic = true;
				
			}
        }
	}
	
	/**
	 * 定位监听器
	 */
	public class MyLocationListenner implements BDLocationListener {
		
		/**
		 * Skips null fixes and a released map view. Accuracy 0 and direction 100 are fixed values
		 * here, so the marker's heading is the same for every fix.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 当前位置
			if (location == null || mP.getBmapView() == null) {
				return;
			}
			
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(0)
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100)
					// 当前纬度
					.latitude(location.getLatitude())
					// 当前经度
					.longitude(location.getLongitude())
					.build();
			
			// 设置定位数据
			mBaiduMap.setMyLocationData(locData);
			
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			// Jumps without animation on every fix, so any manual panning is undone by the next
			// location update.
			mBaiduMap.setMapStatus(u);
			
			mP.getBmapView().setVisibility(View.VISIBLE);
		}
		
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	@Override
	protected void onDestroy() {
		// Location is stopped and the location layer turned off before the map view is destroyed;
		// mP is then cleared.
		super.onDestroy();
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mP.getBmapView().onDestroy();
		mP = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// A Baidu MapView needs its onResume, onPause and onDestroy forwarded from the activity.
		mP.getBmapView().onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mP.getBmapView().onPause();
	}
}
