/*
 * Second registration step: the user enters a display name and password, can pick a shop from a
 * server list ordered by distance from the device, and submits. Button taps arrive through
 * onClick. Both network requests answer asynchronously into onSuccess or onFailed, keyed by
 * result.cmd. The shop list reply starts a race between a location fix and a 10-second timer, and
 * whichever comes first builds the list dialog. The shop picked there is held in currentFourShop
 * and sent with the registration, and a successful registration logs straight in with the phone
 * number and password.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import talvifen.core.entity.been.FourSShopListBeen;
import talvifen.core.entity.been.FourSShopListData;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.adapter.ShopNameAdapter;
import talvifen.toyota.ui.info.ShopNameInfo;
import talvifen.toyota.ui.viewpatter.ActivityRegistrationSecondStepPresenter;
import talvifen.toyota.util.BaiduMapHelper;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.SystemHelper;
import talvifen.toyota.util.ToastHelper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册流程第二步，设置密码，选择4S店
 */
public class RegistrationSecondStepActivity extends Activity implements View.OnClickListener, CallBackListener {
    /**
     * Builds the layout and exposes its widgets; onClick matches the tapped view against these
     * getters by identity.
     */
    private ActivityRegistrationSecondStepPresenter mViews;
    /**
     * Filled on submit; userPhone and userPassword are read again in onSuccess to log in once
     * registration succeeds.
     */
    private String userName;
    private String userPassword;
    private String userPhone;

    private FourSShopListBeen mFourSShopListBeen;
    /**
     * Null until a row is tapped in the shop dialog; while it is null, registration sends
     * IConfig.DbStoreID instead.
     */
    private FourSShopListData currentFourShop;

    private LocationClient mLocClient;
    /**
     * Lets the timer and the location callback together open the dialog only once per shop list
     * request; reset to false at the start of each request.
     */
    private boolean mShow4SList;
    /** The latest shop list request's timeout and reply, read by the location listener built on the first request. */
    private Timer mTimer;
    private ResultInfo mShopListResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViews = new ActivityRegistrationSecondStepPresenter(this, null);
        setContentView(mViews.getView());
        // Routes the presenter's clickable views to onClick below.
        mViews.setViewOnListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mViews.getActionBarBackImage()) {
            finish();
        } else if (v == mViews.getRegistrationSelect4sshopEdt()) {
            // 显示附近4S店列表
            ProgressDialogHelper.ProgressDialog(this, "正在获取，请稍后……");
            // The reply arrives in onSuccess as HTTP_CENTER_SETTINGS_4S_LIST; the progress dialog
            // stays up until show4SShopList or onFailed dismisses it.
            HttpImpl.getSettings4SList(this, IConfig.applicationID, "");
        } else if (v == mViews.getCommitLinear()) {
            userName = mViews.getRegistrationSetNameEdt().getText().toString().trim();
            userPassword = mViews.getRegistrationSetPasswordEdt().getText().toString().trim();
            // The phone number comes from the launching intent's "phoneNumber" extra, not from a
            // field on this screen.
            userPhone = getIntent().getStringExtra("phoneNumber");
            // 验证密码格式
            if (!StringHelper.isPassWord(userPassword)) {
                ToastHelper.showLongToast(getApplicationContext(), R.string.toast_password_not_standard);
            } else {
                ProgressDialogHelper.ProgressDialog(this, "正在注册，请稍后……");
                // The typed name and the picked shop are sent; with none typed or picked, the phone
                // number and the app's own shop stand in.
                HttpImpl.getRegistered(this, StringHelper.notEmptyString(userName) ? userName : userPhone, userPassword,
                        userPhone, IConfig.applicationID,
                        currentFourShop != null ? currentFourShop.getStoreID() : IConfig.DbStoreID, IConfig.systemType);
            }
        }
    }

    @Override
    public void onSuccess(final ResultInfo result) {
        switch (result.cmd) {
            // 注册成功
            case HttpNetId.HTTP_CENTER_USER_REGISTERED:
                ProgressDialogHelper.dismiss();
                ToastHelper.showLongToast(getApplicationContext(), R.string.toast_txt3);
                // Logs in with the phone number rather than the display name, using the values
                // saved in onClick.
                SystemHelper.login(RegistrationSecondStepActivity.this, userPhone, userPassword, "1");
                break;
            // 获取4S店列表成功
            case HttpNetId.HTTP_CENTER_SETTINGS_4S_LIST:
                // The dialog is not shown yet; it waits for a location fix or the timeout.
                requestLocationShow4SList(result);
                break;
            default:
                break;
        }
    }

    /**
     * 定位在列表中显示距离
     */
    public void requestLocationShow4SList(final ResultInfo result) {
        // 在10秒内,或得到准确的地点,没有得到位置则自动显示列表
        mShow4SList = false;
        // Bound to the calling thread's looper, so the timer's message, sent from the Timer's own
        // background thread, is handled back on this thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!mShow4SList) {
                    mShow4SList = true;
                    show4SShopList(null, result);
                }
            }
        };
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        // A new Timer for each request; its single task fires once after 10000 ms and shows the
        // list without distances.
        final Timer timer = new Timer();
        timer.schedule(task, 10 * 1000);
        mTimer = timer;
        mShopListResult = result;
        // Later requests skip this block and only call requestLocation again on the existing
        // client.
        if (mLocClient == null) {
            // 初始化LocationClient
            mLocClient = BaiduMapHelper.initLocClient(RegistrationSecondStepActivity.this,
                    new BDLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            // Cancelling the latest timer keeps the fallback from firing after a
                            // fix has arrived; if the fallback already ran, the flag check stops a
                            // second dialog.
                            mTimer.cancel();
                            if (!mShow4SList) {
                                mShow4SList = true;
                                show4SShopList(bdLocation, mShopListResult);
                            }
                        }
                    });
        }
        mLocClient.requestLocation();
    }

    public void show4SShopList(BDLocation bdLocation, ResultInfo result) {
        // Each dialog row also keeps its own FourSShopListData, so a tap can recover the shop.
        mFourSShopListBeen = (FourSShopListBeen) result.object;
        List<FourSShopListData> data = mFourSShopListBeen.getData();
        final List<ShopNameInfo> shopNameInfos = new ArrayList<ShopNameInfo>();
        for (int i = 0; i < data.size(); i++) {
            ShopNameInfo shopNameInfo = new ShopNameInfo();
            shopNameInfo.setName(data.get(i).getStoreName());
            shopNameInfo.setFourSShopListData(data.get(i));
            // A distance is computed only when a fix exists and the shop has both coordinates as
            // non-empty strings; the device position is passed first, longitude before latitude.
            if (bdLocation != null && StringHelper.notEmptyString(data.get(i).getLongitude()) && StringHelper.notEmptyString(data.get(i).getLatitude())) {
                double mLongitude = bdLocation.getLongitude();
                double mLatitude = bdLocation.getLatitude();
                double distance = BaiduMapHelper.getDistance(mLongitude, mLatitude, Double.parseDouble(data.get(i).getLongitude()), Double.parseDouble(data.get(i)
                        .getLatitude()));
                // 显示距离
                String distanceStr = getResources().getString(R.string.registration_my_4sshop_item);
                shopNameInfo.setDistance(String.format(distanceStr, distance));
                // Scaled by 100 and truncated for sorting, so 2.345 and 2.349 both become 234 and
                // compare equal.
                shopNameInfo.setDistanceNum((int) (distance * 100));
            } else {
                // 定位失败，没有距离不能排序
                shopNameInfo.setDistance(getResources().getString(R.string.registration_my_4sshop_not_distance));
                // Integer.MAX_VALUE puts shops without a distance after every located shop once
                // sorted.
                shopNameInfo.setDistanceNum(Integer.MAX_VALUE);
            }
            shopNameInfos.add(shopNameInfo);
        }
        // 显示列表
        ProgressDialogHelper.dismiss();
        // Reached from either the handler or the location listener, whichever runs first.
        showDialog(shopNameInfos);
    }


    private void showDialog(final List<ShopNameInfo> shopNameInfos) {
        // 以距离排序
        Collections.sort(shopNameInfos, new Comparator() {
            public int compare(Object o1, Object o2) {
                int one = ((ShopNameInfo) o1).getDistanceNum();
                int two = ((ShopNameInfo) o2).getDistanceNum();
                // Ascending by distanceNum. For non-negative values the subtraction stays in
                // range: 234 - 2147483647 is -2147483413, so a located shop sorts ahead of one
                // without a distance, and two unlocated shops compare as 0.
                return one - two;
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationSecondStepActivity.this);
        builder.setTitle("请选择");
        builder.setAdapter(new ShopNameAdapter(RegistrationSecondStepActivity.this, shopNameInfos),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the same sorted list the adapter was given, so the tapped
                        // row maps to its own shop.
                        currentFourShop = shopNameInfos.get(which).getFourSShopListData();
                        mViews.getRegistrationSelect4sshopEdt().setText(currentFourShop.getStoreName());
                    }
                });
        builder.show();
    }

    @Override
    public void onFailed(ResultInfo result) {
        // Shared by both requests, so a failed shop list request also closes its progress dialog.
        ProgressDialogHelper.dismiss();
        // 提示失败的原因
        ToastHelper.showLongToast(getApplicationContext(), result.message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mLocClient) {
            // Stops location updates while hidden; the client stays non-null, so the next shop
            // list request reuses it.
            mLocClient.stop();
        }
    }

}
