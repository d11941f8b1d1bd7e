/*
 * Shows a route from the device's current position to a destination given as longitude and
 * latitude strings. actionStart puts them in the intent; onCreate creates the navigation map view,
 * adds it to a container kept invisible, and starts a location client. Each location fix reaches
 * MyLocationListenner, which scales both points to integers (degrees × 100000), centres and
 * reveals the map in initMapView, and asks the shared BNRoutePlaner to calculate a route. The
 * planner answers asynchronously through mRouteResultObserver, which stores the planned
 * RoutePlanModel, and onDestroy detaches both observers and releases the map and location client.
 */
package talvifen.toyota.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.util.BaiduMapHelper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RoutePlanActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBackImage;
    private ViewGroup mMapViewGroup;
    /**
     * Created by the navigation manager in onCreate and hosted inside mMapViewGroup.
     */
    private MapGLSurfaceView mMapView = null;
    /**
     * Null until a route is planned successfully; startNavi does nothing further while it is null.
     */
    private RoutePlanModel mRoutePlanModel = null;

    /**
     * Destination as decimal-degree strings from the intent; parsed only when a location fix
     * arrives.
     */
    private String mEndLongitude;
    private String mEndLatitude;
    private boolean mIsOpenTraffic;
    private LocationClient mLocClient;

    public static void actionStart(Context context, String endLongitude, String endLatitude) {
        Intent intent = new Intent(context, RoutePlanActivity.class);
        // These extra keys must match the ones read in onCreate.
        intent.putExtra("longitude", endLongitude);
        intent.putExtra("latitude", endLatitude);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidumap_route_plan_layout);
        // The back button is looked up by this id and closes the screen in onClick.
        mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
        mBackImage.setOnClickListener(this);
        mMapView = BaiduNaviManager.getInstance().createNMapView(this);
        // end地点
        Intent intent = getIntent();
        mEndLongitude = intent.getStringExtra("longitude");
        mEndLatitude = intent.getStringExtra("latitude");
        mMapViewGroup = (ViewGroup) findViewById(R.id.mapview_layout);
        // Kept hidden until the first location fix, when initMapView makes it visible.
        mMapViewGroup.setVisibility(View.INVISIBLE);
        mMapViewGroup.addView(mMapView);
        // Resumes the shared map controller here; onDestroy pauses it again.
        BNMapController.getInstance().onResume();
        // 初始化LocationClient
        mLocClient = BaiduMapHelper.initLocClient(this.getApplicationContext(), new MyLocationListenner());
    }

    @Override
    public void onClick(View v) {
        if (v == mBackImage) {
            finish();
        }
    }

    @Override
    public void onSuccess(ResultInfo result) {

    }

    @Override
    public void onFailed(ResultInfo result) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The route planner is a singleton. Clearing the observers stops it from calling back into
        // this destroyed activity.
        BNRoutePlaner.getInstance().setObserver(null);
        BNRoutePlaner.getInstance().setRouteResultObserver(null);
        ((ViewGroup) findViewById(R.id.mapview_layout)).removeAllViews();
        BNMapController.getInstance().onPause();
        mLocClient.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 初始化BNMapController
     */
    private void initMapView(int currentLongitute, int currentLatitute) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            BaiduNaviManager.getInstance().destroyNMapView();
        }
        // Arguments are integer coordinates in degrees × 100000, as produced by the location
        // listener; the map is zoomed to level 14 and animated to that point before the container
        // is shown.
        BNMapController.getInstance().setLevel(14);
        BNMapController.getInstance().setLayerMode(0);
        GeoPoint selfLocation = new GeoPoint(currentLongitute, currentLatitute);
        BNMapController.getInstance().locateWithAnimation(currentLongitute, currentLatitute);
        mMapViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 设置指南针位置
     */
    private void updateCompassPosition() {
        int screenW = getResources().getDisplayMetrics().widthPixels;
        // Places the compass 30 dp in from the right edge and 126 dp from the top; on a
        // 1080-pixel-wide screen at density 3 that gives x = 1080 - 90 = 990 and y = 378.
        BNMapController.getInstance().resetCompassPosition(screenW - ScreenUtil.dip2px(this, 30),
                ScreenUtil.dip2px(this, 126), -1);
    }

    private void startCalcRoute(final int netmode, final int currentLongitude, final int currentLatitude,
                                final int endLongitude, final int endLatitude) {
        // 节点坐标按(纬度, 经度)顺序传入
        int sy = currentLongitude;
        int sx = currentLatitude;
        int ey = endLongitude;
        int ex = endLatitude;
        // So each node receives latitude first, then longitude: startNode gets (currentLatitude,
        // currentLongitude).
        RoutePlanNode startNode = new RoutePlanNode(sx, sy, 1, "起点", "起点");
        RoutePlanNode endNode = new RoutePlanNode(ex, ey, 4, "终点", "终点");
        ArrayList<RoutePlanNode> nodeList = new ArrayList<RoutePlanNode>(2);
        nodeList.add(startNode);
        nodeList.add(endNode);
        // Observers are set on the singleton planner before the request and cleared again in
        // onDestroy.
        BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, null));
        BNRoutePlaner.getInstance().setCalcMode(2);
        // 算路结果回调
        BNRoutePlaner.getInstance().setRouteResultObserver(mRouteResultObserver);
        // A true return only means the request was accepted; the outcome arrives later in
        // mRouteResultObserver, which sets mRoutePlanModel on success.
        boolean ret = BNRoutePlaner.getInstance().setPointsToCalcRoute(nodeList, 1);
        if (!ret) {
            Toast.makeText(RoutePlanActivity.this, "规划失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void startNavi(boolean isReal) {
        // Needs a completed plan, since the start and end nodes are read from mRoutePlanModel.
        if (mRoutePlanModel == null) {
            Toast.makeText(RoutePlanActivity.this, "请先算路！", Toast.LENGTH_LONG).show();
        } else {
            RoutePlanNode startNode = mRoutePlanModel.getStartNode();
            RoutePlanNode endNode = mRoutePlanModel.getEndNode();
            if (startNode == null || endNode == null) {
                return;
            }
            int calc_mode = BNRoutePlaner.getInstance().getCalcMode();
            Bundle mBundle = new Bundle();
            mBundle.putInt("routeguide_view_mode", 0);
            mBundle.putInt("calroute_done", 0);
            // Node coordinates are read back in E6 form, with x as longitude and y as latitude.
            mBundle.putInt("start_x", startNode.getLongitudeE6());
            mBundle.putInt("start_y", startNode.getLatitudeE6());
            mBundle.putInt("end_x", endNode.getLongitudeE6());
            mBundle.putInt("end_y", endNode.getLatitudeE6());
            mBundle.putString("start_name", mRoutePlanModel.getStartName(this, false));
            mBundle.putString("end_name", mRoutePlanModel.getEndName(this, false));
            mBundle.putInt("calcroute_mode", calc_mode);

            // locate_mode is 1 when isReal is true and 2 otherwise.
            if (!isReal) {
                mBundle.putInt("locate_mode", 2);
            } else {
                mBundle.putInt("locate_mode", 1);
            }
        }
    }

    /**
     * Only onRoutePlanSuccess acts; the other planner events do nothing.
     */
    private IRouteResultObserver mRouteResultObserver = new IRouteResultObserver() {

        @Override
        public void onRoutePlanYawingSuccess() {
        }

        @Override
        public void onRoutePlanYawingFail() {
        }

        @Override
        public void onRoutePlanSuccess() {
            BNMapController.getInstance().setLayerMode(5);
            // After the layer mode is set to 5, the planned route is fetched by its model name
            // from the navigation data engine, which gives startNavi its nodes.
            mRoutePlanModel = (RoutePlanModel)NaviDataEngine.getInstance().getModel(
                    "RoutePlanModel");
        }

        @Override
        public void onRoutePlanStart() {
        }

        @Override
        public void onRoutePlanFail() {

        }

        @Override
        public void onRoutePlanCanceled() {

        }
    };

    /**
     * 定位 --定位结果类
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, leaving the map hidden until a real one arrives.
            if (location != null) {
                MyLocationData locData = new MyLocationData.Builder().accuracy(0)
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();// 设置定位数据
                // Degrees × 100000 truncated toward zero: a longitude of 121.473701 becomes
                // 12147370. Only latitude and longitude are read back from locData.
                int currentLongitude = (int) (locData.longitude * 100000);
                int currentLatitude = (int) (locData.latitude * 100000);

                initMapView(currentLongitude, currentLatitude);

                // end 终点
                int endLongitude = (int) (Double.parseDouble(mEndLongitude) * 100000);
                // The destination is scaled the same way so both points share one unit; both
                // extras must be decimal strings for parseDouble.
                int endLatitude = (int) (Double.parseDouble(mEndLatitude) * 100000);

                // Each fix received re-centres the map and starts a new route calculation from the
                // current position.
                startCalcRoute(1, currentLongitude, currentLatitude, endLongitude,
                        endLatitude);

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}
