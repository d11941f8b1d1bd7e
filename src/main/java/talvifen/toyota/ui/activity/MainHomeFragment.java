package talvifen.toyota.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CashVoucherListBeen;
import talvifen.core.entity.been.CertificateVoucherListBeen;
import talvifen.core.entity.been.ChatServiceListBeen;
import talvifen.core.entity.been.ChatServiceListData;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.FourSMaintenanceAppointmentBeen;
import talvifen.core.entity.been.FourSShopListBeen;
import talvifen.core.entity.been.HomeDataRefreshData;
import talvifen.core.entity.been.HomeMovingPictureData;
import talvifen.core.entity.been.MessageCenterListBeen;
import talvifen.core.entity.been.MyCarRecordListBeen;
import talvifen.core.entity.been.MyInfoBeen;
import talvifen.core.entity.been.StartAppImgBeen;
import talvifen.core.entity.been.StartAppImgData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.HttpUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.StartAppUrlImgMode;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.push.PushUtil;
import talvifen.toyota.ui.adapter.MyViewPageAdapter;
import talvifen.toyota.ui.info.MessagePushDao;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.view.pullrefresh.PullToRefreshLayout;
import talvifen.toyota.util.BaiduMapHelper;
import talvifen.toyota.util.ListHelper;
import talvifen.toyota.util.Log;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.StartActivityHelper;
import talvifen.toyota.util.TelephoneHelper;
import talvifen.toyota.util.ToastHelper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.easemob.chatui.impl.ChatImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

/**
 *丰田主页面
 *
 */
public class MainHomeFragment extends Fragment implements View.OnClickListener, CallBackListener,
        PullToRefreshLayout.OnRefreshListener {
    /* 数据信息 */
    private double mLatitude;// 纬度
    private double mLongitude;// 经度
    private Object been;
    //维修预约对象
    private FourSMaintenanceAppointmentBeen fourSMaintenanceAppointmentBeen;
    private FourSShopListBeen fourSShopListBeen = null;
    // 大兴车管家

    private LinearLayout _mDaxingCarstewardLinear;
    
    // 应急救援
    private LinearLayout _mEmergenCyreliefLinear;
    
    // 信息
    private LinearLayout _mInformationLinear;

    private RelativeLayout _mUnreadNoRelative;
    private RelativeLayout _mUnreadChatMsgNumRv;

    private TextView _mUnreadNoTxt;
    private TextView _mUnreadChatMsgNumTxt;
    // 在线客服
    private LinearLayout _mOnlineServiceLinear;

    //兑换凭证
    private RelativeLayout _mainElectronicVolumeRelative;

    //维修预约
    private Button _mainMaintenanceAppointmentButton1;
    private TextView _mExchangeEertificatetTextView;

    //现金券
    private RelativeLayout _mainCashVolumeRelative;
    //现金券数量
    private TextView _mCashCoupontTextView;

    //积分
    private TextView _mIntegraltTextView;
    private String chatName;

    // 更新广告图片的数据对象
    private List<HomeMovingPictureData> mHomeMovingPictureList;


    // 下拉刷新
    private PullToRefreshLayout _mPullToRefreshLayout;

    /** 图片轮播 */
    // 切换当前显示的图片
    private ViewPager viewPager;

    // 图片标题正文的那些
    private String[] _mTitles;
    private List<ImageView> _mImageViews;
    // 放圆点的View的list
    private List<View> _mDots;
    private int _mCurrentItem = 0;
    private int _mTvSize;
    // 轮播广告
    private TextView _mTv_Title;
    private MyViewPageAdapter _myViewPageAdapter;
    private ScheduledExecutorService _mScheduledExecutorService;
    private View _mVdot0;
    private View _mVdot1;
    private View _mVdot2;
    private View _mVdot3;
    private View _mVdot4;
    private int[] _mImageResId;
    private Integer[] _mVdotId = {R.id.v_dot0, R.id.v_dot1, R.id.v_dot2, R.id.v_dot3, R.id.v_dot4};

    /* 系统 */
    // 定位客户端
    private LocationClient mLocClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_home_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /* 初始化 */
        initView();
        initData();
        updateAppImg();
        mLocClient = BaiduMapHelper.initLocClient(getActivity(), new BDLocationListener() {
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    mLongitude = location.getLongitude();
                    mLatitude = location.getLatitude();
                }
            }
        });
    }
    /**
     * 更新闪屏接口
     */
    private void updateAppImg() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                HttpImpl.getStartAppImg(MainHomeFragment.this, CoreConfig.listUserLoginData.get(0).getTerminalid(),IConfig.advertCode);
            }
        }, 1000);

    }

    /**
     * Looks up every view once the fragment's view exists; this runs from onActivityCreated, after
     * onCreateView, so getView() is non-null here.
     */
    private void initView() {
        // 车管家提醒
        _mDaxingCarstewardLinear = (LinearLayout) getView()
                .findViewById(R.id.daxing_carsteward_linear);
        // 应急救援
        _mEmergenCyreliefLinear = (LinearLayout) getView().findViewById(
                R.id.emergencyrelief_linear);
        // 信息
        _mInformationLinear = (LinearLayout) getView().findViewById(
                R.id.information_linear);
        // 在线客服
        _mOnlineServiceLinear = (LinearLayout) getView().findViewById(
                R.id.onlineservice_linear);

        //兑换凭证
        _mainElectronicVolumeRelative = (RelativeLayout) getView().findViewById(
                R.id.main_electronic_volume_relative);
        //维修预约
        _mainMaintenanceAppointmentButton1 = (Button) getView().findViewById(
                R.id.main_maintenance_appointment_button1);
        //兑换凭证数量
        _mExchangeEertificatetTextView = (TextView) getView().findViewById(
                R.id.main_volume_text1);
        //现金券
        _mainCashVolumeRelative = (RelativeLayout) getView().findViewById(
                R.id.main_cash_volume_relative);
        //现金券数量
        _mCashCoupontTextView = (TextView) getView().findViewById(
                R.id.main_volume_text2);
        //积分
        _mIntegraltTextView = (TextView) getView().findViewById(
                R.id.main_volume_text3);
        _mUnreadNoRelative = (RelativeLayout) getView().findViewById(
                R.id.main_unread_no_relative);
        _mUnreadChatMsgNumRv = (RelativeLayout) getView().findViewById(
                R.id.main_unread_chatmsg_num_rv);
        _mUnreadNoTxt = (TextView) getView().findViewById(
                R.id.main_unread_no_txt);
        _mUnreadChatMsgNumTxt = (TextView) getView().findViewById(
                R.id.main_unread_chatmsg_num_txt);

        // 轮播广告
        viewPager = (ViewPager) getView().findViewById(R.id.vp);
        _mTv_Title = (TextView) getView().findViewById(com.baidu.navisdk.R.id.bnav_rg_zoom_and_fullview_panel);
        _mVdot0 = getView().findViewById(R.id.v_dot0);
        _mVdot1 = getView().findViewById(R.id.v_dot1);
        _mVdot2 = getView().findViewById(R.id.v_dot2);
        _mVdot3 = getView().findViewById(R.id.v_dot3);
        _mVdot4 = getView().findViewById(R.id.v_dot4);

        // 车管家提醒
        _mDaxingCarstewardLinear.setOnClickListener(this);
        // 应急救援
        _mEmergenCyreliefLinear.setOnClickListener(this);
        // 信息
        _mInformationLinear.setOnClickListener(this);
        // 在线客服
        _mOnlineServiceLinear.setOnClickListener(this);

        //电子凭证
        _mainElectronicVolumeRelative.setOnClickListener(this);

        //现金券凭证
        _mainCashVolumeRelative.setOnClickListener(this);

        //维修预约
        _mainMaintenanceAppointmentButton1.setOnClickListener(this);

        // 获取下拉刷新对象
        _mPullToRefreshLayout = (PullToRefreshLayout) getView()
                .findViewById(R.id.main_home_refresh_view);
        _mPullToRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * Shows the cached voucher, cash coupon and points counts from the first login record, then
     * loads the carousel list and builds the carousel from it. Every count falls back to nothing
     * when the login list is null.
     */
    private void initData() {
        if (CoreConfig.listUserLoginData != null) {
            _mExchangeEertificatetTextView.setText(CoreConfig.listUserLoginData.get(0).getElectronic()+"");
            _mCashCoupontTextView.setText(CoreConfig.listUserLoginData.get(0).getCashcoupon()+"");
            _mIntegraltTextView.setText(CoreConfig.listUserLoginData.get(0).getIntegral()+"");
        }
        mHomeMovingPictureList = (List<HomeMovingPictureData>) Impl.HomeMovingPictureBeen.requestList(this);
        initHomeMovingPicture();
    }

    // 初始化首页滚动图片
    private void initHomeMovingPicture() {
        // Builds the carousel only for 1 to 5 pictures, because there are exactly five dot views
        // (v_dot0..v_dot4) and _mVdotId is indexed by picture. A null list does nothing, and an
        // empty list or one with more than five returns without touching the pager.
        if (mHomeMovingPictureList == null){
        } else if (mHomeMovingPictureList.size() > 5) {
            return;
        } else if (mHomeMovingPictureList.size() == 0) {
            return;
        } else {
            /* 轮播图片 初始化控制 */
            // 轮播图片
            _mTvSize = mHomeMovingPictureList.size();
            // Shows one dot per picture and hides the rest. This must run after _mTvSize is set.
            isShow();
            _mTitles = new String[_mTvSize];
            for (int i = 0; i < _mTvSize; i++) {
                _mTitles[i] = mHomeMovingPictureList.get(i).getName();
            }
            _mImageViews = new ArrayList<ImageView>();
            // Builds two more pages than there are pictures, so the pager can wrap. For 3 pictures
            // that makes 5 pages: page 0 shows picture 3, pages 1 to 3 show pictures 1 to 3, and
            // page 4 shows picture 1.
            setImg(_mTvSize + 2);
            // 轮播小点点
            _mDots = new ArrayList<View>();
            for (int i = 0; i < _mTvSize; i++) {
                _mDots.add(getView().findViewById(
                        _mVdotId[i]));
            }
            //设置标题
            _mTv_Title.setText(_mTitles[_mTitles.length-1]);
            _myViewPageAdapter = new MyViewPageAdapter(getActivity(), _mImageViews);
            viewPager.setAdapter(_myViewPageAdapter);
            // The listener keeps the wrap-around working by jumping off the two copy pages.
            // Without it the pager would stop at either end.
            viewPager.setOnPageChangeListener(new MyPageChangeListener());
        }
    }

    // 更换轮播图点点
    private void isShow() {
        switch (_mTvSize) {
            case 1:
                _mVdot0.setVisibility(View.VISIBLE);
                _mVdot1.setVisibility(View.GONE);
                _mVdot2.setVisibility(View.GONE);
                _mVdot3.setVisibility(View.GONE);
                _mVdot4.setVisibility(View.GONE);
                break;
            case 2:
                _mVdot0.setVisibility(View.VISIBLE);
                _mVdot1.setVisibility(View.VISIBLE);
                _mVdot2.setVisibility(View.GONE);
                _mVdot3.setVisibility(View.GONE);
                _mVdot4.setVisibility(View.GONE);
                break;
            case 3:
                _mVdot0.setVisibility(View.VISIBLE);
                _mVdot1.setVisibility(View.VISIBLE);
                _mVdot2.setVisibility(View.VISIBLE);
                _mVdot3.setVisibility(View.GONE);
                _mVdot4.setVisibility(View.GONE);
                break;
            case 4:
                _mVdot0.setVisibility(View.VISIBLE);
                _mVdot1.setVisibility(View.VISIBLE);
                _mVdot2.setVisibility(View.VISIBLE);
                _mVdot3.setVisibility(View.VISIBLE);
                _mVdot4.setVisibility(View.GONE);
                break;
            case 5:
                _mVdot0.setVisibility(View.VISIBLE);
                _mVdot1.setVisibility(View.VISIBLE);
                _mVdot2.setVisibility(View.VISIBLE);
                _mVdot3.setVisibility(View.VISIBLE);
                _mVdot4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Total page count including the two wrap-around copies, so it is always the picture count
     * plus 2. The page listener reads it to find the copy pages.
     */
    private int imgsize = 0;

    // 首尾各多放一张图片，用于循环轮播
    private void setImg(int length) {
        imgsize = length;
        for (int i = 0; i < length; i++) {
            ImageView view = new ImageView(getActivity());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                // The condition tests three things: no Wi-Fi, the push setting read from PushIdDao
                // is "1", and the setup mode for this terminal is "2". When all hold, the end copy
                // and the middle pages load without memory or disk caching. Both branches for
                // position 0 use the same caching options.
                if (!HttpUtils.isWifiActive(getActivity())
                        && "1".equals(PushIdDao.selectPushId(2))
                        && "2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 3))){
                    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
                    ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(mHomeMovingPictureList.size() - 1).getPicUrl(), view, options);
                }else{
                    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
                    ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(mHomeMovingPictureList.size() - 1).getPicUrl(), view, options);
                }
            } else if (i == length-1) {
                if (!HttpUtils.isWifiActive(getActivity())
                        && "1".equals(PushIdDao.selectPushId(2))
                        && "2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 3))){
                    DisplayImageOptions options = new DisplayImageOptions.Builder().build();
                    ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(0).getPicUrl(), view, options);
                }else{
                    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
                    ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(0).getPicUrl(), view, options);
                }
            } else {
                // Copied into a final local so the click listener can read it after the loop has
                // moved on.
                final int index = i;
                if (!HttpUtils.isWifiActive(getActivity())
                        && "1".equals(PushIdDao.selectPushId(2))
                        && "2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 3))) {
                    DisplayImageOptions options = new DisplayImageOptions.Builder().build();
                    ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(i - 1).getPicUrl(), view, options);
                } else {
                    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
                    ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(i - 1).getPicUrl(), view, options);
                }
                // Only the real pages are clickable. The two copies at the ends have no listener,
                // and they stay on screen only for the instant before the pager jumps away from
                // them.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),WebViewActivity.class);
                        // index-1 maps the page position back to the picture. For example, page 2
                        // opens picture 1, the second picture.
                        intent.putExtra("imageUrl", mHomeMovingPictureList.get(index - 1).getPicUrl());
                        intent.putExtra("title", mHomeMovingPictureList.get(index - 1).getName());
                        intent.putExtra("content", mHomeMovingPictureList.get(index - 1).getDescription());
                        intent.putExtra("WebView", mHomeMovingPictureList.get(index - 1).getURL());
                        startActivity(intent);
                    }
                });
            }
            _mImageViews.add(view);
        }
    }
	

    /**
     * 当ViewPager中页面的状态发生改变时调用
     *
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the dot that currently has focus, so it can be reset before the next one is
         * focused.
         */
        private int oldPosition = 0;

        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            // The auto-scroll task continues counting from this position.
            synchronized (viewPager) {
                _mCurrentItem = position;
            }
            // Pages 0 and imgsize-1 are the wrap-around copies. They change neither the title nor
            // the dots, because onPageScrolled moves straight off them.
            if (position > 0 && position < imgsize - 1) {
                _mDots.get(oldPosition).setBackgroundResource(R.drawable.viewpage_dot_normal);
                if (position == imgsize-2) {
                    _mTv_Title.setText(_mTitles[_mTitles.length-1]);
                    _mDots.get(_mTvSize-1).setBackgroundResource(R.drawable.veiwpage_dot_focused);
                    oldPosition = _mTvSize-1;
                }else {
                    _mTv_Title.setText(_mTitles[position-1]);
                    _mDots.get(position-1).setBackgroundResource(R.drawable.veiwpage_dot_focused);
                    oldPosition = position-1;
                }
            }
        }

        /**
         *  This method will be invoked when the current page is scrolled,
         *  either as part of a programmatically initiated smooth scroll or a user initiated touch scroll.
         *  position: Position index of the first page currently being displayed.
         *  			Page position+1 will be visible if positionOffset is nonzero.
         *  positionOffset: Value from [0, 1) indicating the offset from the page at position.
         *  positionOffsetPixels: Value in pixels indicating the offset from position.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // An offset of 0 means the scroll has settled exactly on a page, so the jump is
            // invisible. Jumping mid-scroll would make the swipe visibly snap.
            if(positionOffset == 0.0){
                if (position == 0) {
                    // Page 0 repeats the last picture, so this swaps to the real last page at
                    // imgsize-2 without animation.
                    viewPager.setCurrentItem(imgsize-2, false);
                    System.out.println("ok");
                }else if (position == imgsize-1) {
                    // The last page repeats the first picture, so this swaps to the real first
                    // page at position 1.
                    viewPager.setCurrentItem(1, false);
                }
            }
        }

        /**
         *  Called when the scroll state changes.
         *  state: The new scroll state.
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
    /**
     * Sends the click to the matching feature. Each feature logs an analytics event first, and
     * several then start a request whose result arrives in onSuccess or onFailed.
     */
    @Override
    public void onClick(View v) {

        if (_mInformationLinear == v) {
            // 消息中心
            MobclickAgent.onEvent(getActivity(), "Message center");
            Intent intent = new Intent(getActivity().getApplicationContext(),
                    MessageCenterActivity.class);
            startActivity(intent);

        } else if (_mOnlineServiceLinear == v) {
            // 在线客服
            MobclickAgent.onEvent(getActivity(), "Online Customer Service");
            TelephoneHelper.Area.FOURS_MAINTENANCE.call(getActivity(), null);

        }else if (_mDaxingCarstewardLinear == v) {
            // 太兴车管家
            MobclickAgent.onEvent(getActivity(), "Tai Hing car steward");
            Intent intent = new Intent(getActivity(), CarManagerRemindActivity.class);
            startActivity(intent);

        }else if (_mainElectronicVolumeRelative == v) {
            // 兑换凭证
            MobclickAgent.onEvent(getActivity(), "Exchange certificate");
            ProgressDialogHelper.ProgressDialog(getActivity(), "正在加载数据，请稍后……");
            // The progress dialog stays up until command 33 answers. onFailed dismisses it for
            // every command but 22, and onSuccess dismisses it only on "success".
            IConfig.CASH_PAGE = 1;
            HttpImpl.getCertificateVoucherList(MainHomeFragment.this,
                    CoreConfig.listUserLoginData.get(0).getTerminalid(), IConfig.PAGESIZE,IConfig.CASH_PAGE+"");
        }else if (_mEmergenCyreliefLinear == v){
            //应急救援
            MobclickAgent.onEvent(getActivity(), "Emergency rescue");
            // This Handler is created on the main thread, so the timer's message is handled there.
            // That lets it touch the dialog and start the call screen, which a Timer thread cannot
            // do.
            final Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    TelephoneHelper.OnCallListener  callListener = new TelephoneHelper.OnCallListener() {
                        @Override
                        public void onCall(String phoneNumber) {
                            // Reports the rescue call with the last location the listener
                            // received. If no fix has arrived yet, the coordinates are still 0.0.
                            String spotTerminalId = CoreConfig.listUserLoginData.get(0).getTerminalid();
                            String contactPhone = TelephoneHelper.getNativePhoneNumber(getActivity());
                            String emergencyPhone = phoneNumber;
                            String longitude = mLongitude+"";
                            String latitude = mLatitude+"";
                            Log.d("Map", mLongitude+","+mLatitude);
                            HttpImpl.getEmergencyRescueLog(MainHomeFragment.this, spotTerminalId,longitude,latitude,"0",contactPhone,emergencyPhone);
                        }
                    };
                    ProgressDialogHelper.dismiss();
                    // 显示客服
                    TelephoneHelper.Area.MAIN_HOME.call(MainHomeFragment.this.getActivity(), null, callListener);
                }
            };
            // Gives the location request 3 seconds (1000*3 ms) before the call chooser is shown.
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            final Timer timer = new Timer();
            timer.schedule(task,1000*3);
            // If the dialog is dismissed before the 3 seconds pass, the timer is cancelled, so the
            // call chooser never appears.
            ProgressDialogHelper.ProgressDialog(getActivity(), "正在定位当前位置", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timer.cancel();
                }
            });
            // The fix comes back asynchronously through the listener set up in onActivityCreated,
            // which updates mLongitude and mLatitude.
            mLocClient.requestLocation();
        }else if (_mainCashVolumeRelative == v) {
            // 现金券
            MobclickAgent.onEvent(getActivity(), "Cash coupon");
            ProgressDialogHelper.ProgressDialog(getActivity(), "正在加载数据，请稍后……");
            IConfig.CASH_PAGE = 1;
            HttpImpl.getCashVoucherList(MainHomeFragment.this,
                    CoreConfig.listUserLoginData.get(0).getTerminalid(), IConfig.PAGESIZE,IConfig.CASH_PAGE+"");

        }else if (_mainMaintenanceAppointmentButton1 == v) {
            // 维修预约
            MobclickAgent.onEvent(getActivity(), "Maintenance appointment");
            ProgressDialogHelper.ProgressDialog(getActivity(), "正在加载数据，请稍后……");
            // If this fails, onFailed(22) falls through to the 4S shop list request (command 27).
            // That success in turn requests the car records (command 32), and the appointment
            // screen opens from there.
            HttpImpl.getMaintenanceAppointment(MainHomeFragment.this, CoreConfig.listUserLoginData.get(0).getTerminalid());
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        /**
         * ScheduledExecutorService：基于时间的调度操作
         * 	ScheduledExecutorService主要有两个方法：schedule和scheduleAtFixedRate
         * 	schedule方法为任务执行提供一定的延迟，scheduleAtFixedRate则不仅可以设置初始延迟，还可以设置之后重复执行的间隔
         * 		ScheduledExecutorService.scheduleAtFixedRate()参数
         * 			1.Runnable command：所执行的任务
         *	 		2.long initialDelay：开始被执行的延时时间，即延时多久开始第一次执行，第一次过了后，后面的将根据period来执行
         *	 		3.long period：每次执行任务的时间间隔
         *	 		4.TimeUnit unit：时间单位，参数1、2、3的时间单位一致，且返回结果也一致。
         */
        _mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 1秒后开始，每5秒切换一次图片
        _mScheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
        // onStop stops the location client; start it again on the way back.
        if (mLocClient != null) {
            mLocClient.start();
        }
    }
    /**
     * Created on the main thread, so the pager is moved there even though ScrollTask runs on the
     * executor's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(_mCurrentItem);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());

        // Reads the first login record without a null check, unlike initData.
        PushUtil.getPushImpl(CoreConfig.listUserLoginData.get(0).getTerminalid());
        getUnreadNo();
        updateUnreadLabel();
    }
    @Override
    public void onStop() {
        // Stops auto-scrolling and locating while the fragment is not visible. onStart starts both
        // again.
        _mScheduledExecutorService.shutdown();
        super.onStop();
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }
    /** 主线程中获取所有未读消息的数量 */
    public void getUnreadNo() {
        int count = 0;
        // 获取推送服务状态
        if ("1".equals(PushIdDao.selectPushId(2))) {
            count = MessagePushDao.unReadPushNo("1", CoreConfig.listUserLoginData.get(0).getTerminalid());
        } else {
            count = MessagePushDao.unReadPushNo("1", IConfig.applicationID);
        }
        String str = "0";
        if (count > 0) {
            if (count > 99) {
                str = "99+";
            } else {
                str = count + "";
            }

            _mUnreadNoTxt.setText(str);
            _mUnreadNoRelative.setVisibility(View.VISIBLE);
        } else {
            _mUnreadNoTxt.setText(str);
            _mUnreadNoRelative.setVisibility(View.GONE);
        }
    }

    /**
     * With no chat partner chosen yet, the count is 0 and the badge is hidden. Counts of 100 or
     * more show as "99+".
     */
    void updateUnreadLabel() {
        int unreadCount;
        if(chatName != null)
            unreadCount = ChatImpl.getUnreadMsgCountTotal(chatName);
        else
            unreadCount = 0;
        _mUnreadChatMsgNumTxt.setText(unreadCount < 100 ? unreadCount + "" : "99+");
        _mUnreadChatMsgNumRv.setVisibility(unreadCount > 0 ? View.VISIBLE
                : View.GONE);
    }

    /**
     * 定时任务 ScheduledExecutorService
     * 任务内容
     * new ScrollTask()：
     * 			ScheduledExecutorService.scheduleAtFixedRate()参数
     * 			1.Runnable command：所执行的任务
	 * 	 		2.long initialDelay：开始被执行的延时时间，即延时多久开始第一次执行，第一次过了后，后面的将根据period来执行
	 * 	 		3.long period：每次执行任务的时间间隔
	 * 	 		4.TimeUnit unit：时间单位，参数1、2、3的时间单位一致，且返回结果也一致。
     * 			new ScrollTask()newSingleThreadScheduledExecutor()
     */
    // 切换图片
    private class ScrollTask implements Runnable {
        /**
         * Runs on the executor thread. It only advances the counter and posts to the main-thread
         * handler, because views may be changed only on the main thread.
         */
        @Override
        public void run() {
            synchronized (viewPager) {
                _mCurrentItem = _mCurrentItem + 1;
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /* 网络回调 */
    @Override
    public void onSuccess(ResultInfo result) {
        // Dispatches on the command number. Most branches act only when code is "success", and a
        // result with any other code is ignored without dismissing the dialog.
        String code = result.code;
        switch (result.cmd) {
            // 维修预约
            case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:
                if (code.equals("success")) {
                    // 修改对象data
                    FourSMaintenanceAppointmentBeen.getInstance()
                            .setData(
                                    ((FourSMaintenanceAppointmentBeen) result.object)
                                            .getData());
                    ProgressDialogHelper.dismiss();
                    Intent intent = new Intent(getActivity(), FourSMaintenanceAppointmentStateActivity.class);
                    startActivity(intent);
                }
                break;
            case HttpNetId.HTTP_CENTER_MY_INFO:
                if (code.equals("success")) {
                    MyInfoBeen.getInstance().setData(((MyInfoBeen)result.object).getData());
                }
                break;
            // 4S店列表
            case HttpNetId.HTTP_CENTER_SETTINGS_4S_LIST:
                if (code.equals("success")) {
                    // Stored so the car record result (command 32) can pass it to the appointment
                    // screen. Only then are the car records requested.
                    fourSShopListBeen = (FourSShopListBeen) result.object;
                    HttpImpl.getCarRecordList(this,
                            CoreConfig.listUserLoginData.get(0).getTerminalid());
                }
                break;
            // 车辆档案列表
            case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
                if (code.equals("success")) {
                    // 修改对象data
                    MyCarRecordListBeen.getInstance()
                            .setData(((MyCarRecordListBeen) result.object).getData());
                    ProgressDialogHelper.dismiss();
                    Intent intent = new Intent(getActivity(),
                            FourSMaintenanceAppointmentActivity.class);
                    // fourSMaintenanceAppointmentBeen is set only by onFailed(22), and it may
                    // still be null here.
                    intent.putExtra("FourSMaintenanceAppointment", fourSShopListBeen);
                    intent.putExtra("fourSMaintenanceAppointmentBeen", fourSMaintenanceAppointmentBeen);
                    startActivity(intent);
                }
                break;

            // 兑换现金凭证接口
            case HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST:
                if (code.equals("success")) {
                    // 修改对象data
                    CertificateVoucherListBeen.getInstance().
                            setData(((CertificateVoucherListBeen) result.object).getData(),
                                    IConfig.CASH_PAGE + "");
                    ProgressDialogHelper.dismiss();
                    Intent intent = new Intent(getActivity().getApplicationContext(),
                            CashAndCertificateVoucherListActivity.class);
                    intent.putExtra("CashVoucher", 2);
                    startActivity(intent);

                }
                break;

            // 现金券接口
            case HttpNetId.HTTP_CENTER_CASH_VOUCHER_LIST:
                if (code.equals("success")) {
                    // 修改对象data
                    CashVoucherListBeen.getInstance().
                            setData(((CashVoucherListBeen) result.object).getData(),
                                    IConfig.CASH_PAGE+ "");
                    ProgressDialogHelper.dismiss();
                    Intent intent = new Intent(getActivity().getApplicationContext(),
                            CashAndCertificateVoucherListActivity.class);
                    intent.putExtra("CashVoucher", 1);
                    startActivity(intent);

                }
                break;

            //在线客服
            case HttpNetId.HTTP_CENTER_CHAT_SERVICE_LIST:
                if (code.equals("success")) {
                    ChatServiceListBeen chatServiceListBeen = (ChatServiceListBeen)result.object;
                    List<ChatServiceListData> list =chatServiceListBeen.getData();
                    if(list != null && !list.isEmpty()){
                        ChatServiceListData info=list.get(0);
                        // Remembered so updateUnreadLabel can count unread messages for this
                        // service agent. Only the first agent in the list is used.
                        chatName = info.getMessageId();
                        String onLineState = this.getString(info.getIsOnline() == 0 ? R.string.main_online_no : R.string.main_online_yes);
                        ChatImpl.startChat(this.getActivity(), chatName, info.getName() + onLineState);
                    }else
                        ToastHelper.showShortToast(getActivity(), "未获得客服信息");
                    ProgressDialogHelper.dismiss();
                }
                break;

            // 消息中心列表
            case HttpNetId.HTTP_CENTER_MESSAGE_CENTER_LISTS:
                if (code.equals("success")) {
                    MessageCenterListBeen mMessageCenterListBeen = (MessageCenterListBeen) result.object;
                    MessagePushDao.insertMessagePush(mMessageCenterListBeen,
                            CoreConfig.listUserLoginData.get(0).getTerminalid());
                }
                break;

            // 车管家提醒
            case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND_ADVISORY:
                ProgressDialogHelper.dismiss();
                // been holds the result of command 55, which is stored before command 55 requests
                // this advisory.
                StartActivityHelper.actionStart(getActivity(), CarManagerRemindActivity.class, been, result.object);
                break;

            case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND:
                // Kept for the screen opened when the advisory (command 52) answers. Both success
                // and failure of 55 store it and go on to 52.
                been = result.object;
                HttpImpl.getCarManagerRemindAdvisory(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
                break;

            // 闪屏广告图片，保存到本地数据库
            case HttpNetId.HTTP_CENTER_START_APP_IMG: {
                StartAppImgBeen startAppImgBeen = (StartAppImgBeen) result.object;
                if (!ListHelper.listNotNull(startAppImgBeen.getData())) {
                    break;
                }
                StartAppUrlImgMode mode = Mode4Data.getStartAppUrlImg((StartAppImgData) startAppImgBeen.getData().get(0));
                // Clears the table before saving, so only one splash image record is ever kept.
                DataSupport.deleteAll(StartAppUrlImgMode.class);
                mode.save();
                break;
            }

            // 首页滚动图片
            case HttpNetId.HTTP_CENTER_EVENT_PHOTOS:
                // Rebuilds the carousel from fresh data. initHomeMovingPicture ignores lists that
                // are empty or hold more than five pictures.
                mHomeMovingPictureList = result.object.getData();
                initHomeMovingPicture();
                break;
            default:
                break;

        }
    }
    @Override
    public void onFailed(ResultInfo result) {
        // Every failure clears any progress dialog first, so none is left on screen, except 22,
        // whose chain goes on to 27 and 32 and closes it there.
        if (result.cmd != HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT) {
            ProgressDialogHelper.dismiss();
        }
        switch (result.cmd) {
            case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:
                // A failed appointment lookup leads to the new-appointment flow: it requests the
                // 4S shop list, and that chain ends at command 32.
                HttpImpl.getSettings4SList(this, IConfig.applicationID, CoreConfig.listUserLoginData.get(0).getTerminalid());
                if(result.object != null)
                    fourSMaintenanceAppointmentBeen = (FourSMaintenanceAppointmentBeen) result.object;
                break;
            //fourS暂无维修
            case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
                // With no car records, the appointment screen opens anyway using whatever shop
                // list and appointment object are held.
                Intent intent = new Intent(getActivity(), FourSMaintenanceAppointmentActivity.class);
                intent.putExtra("FourSMaintenanceAppointment", fourSShopListBeen);
                intent.putExtra("fourSMaintenanceAppointmentBeen", fourSMaintenanceAppointmentBeen);
                startActivity(intent);
                break;

            // 电子凭证失败就进到列表
            case HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST:
                Intent intent2 = new Intent(getActivity().getApplicationContext(),
                        CashAndCertificateVoucherListActivity.class);
                intent2.putExtra("CashVoucher", 2);
                startActivity(intent2);
                break;

            // 现金券失败就进到列表
            case HttpNetId.HTTP_CENTER_CASH_VOUCHER_LIST:
                Intent intent1 = new Intent(getActivity().getApplicationContext(),
                        CashAndCertificateVoucherListActivity.class);
                intent1.putExtra("CashVoucher", 1);
                startActivity(intent1);
                break;

            case HttpNetId.HTTP_CENTER_CHAT_SERVICE_LIST:
                Toast.makeText(getActivity(), "获取客服失败。", Toast.LENGTH_LONG).show();
                break;

            case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND_ADVISORY:
                StartActivityHelper.actionStart(getActivity(), CarManagerRemindActivity.class, been, result.object);
                break;

            case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND:
                been = result.object;
                HttpImpl.getCarManagerRemindAdvisory(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
                break;

            // Failures of the splash image and carousel requests are silent, because neither was
            // started by the user.
            case HttpNetId.HTTP_CENTER_START_APP_IMG:
            case HttpNetId.HTTP_CENTER_EVENT_PHOTOS:
                break;
            default:
                // getActivity() can be null once the fragment is detached, so the toast call is
                // guarded.
                try {
                    ToastHelper.showLongToast(getActivity(), result.message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**下拉刷新数据*/
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Swaps in one empty placeholder so the carousel is rebuilt with a single page while the
        // new list loads. The request then replaces it through command 83.
        if(mHomeMovingPictureList != null){
            mHomeMovingPictureList.clear();
            mHomeMovingPictureList.add(new HomeMovingPictureData());
            initHomeMovingPicture();
        }
        // The counts are shown as 0 until the refresh request returns.
        _mExchangeEertificatetTextView.setText(0+"");
        _mCashCoupontTextView.setText(0+"");
        _mIntegraltTextView.setText(0+"");
        Impl.HomeMovingPictureBeen.requestHttp(this);
        Impl.HomeDataRefreshBeen.requestHttp(new CallBackListener() {
            @Override
            public void onSuccess(ResultInfo<BestBeen> resultInfo) {

                if (!resultInfo.object.getData().isEmpty()) {
                    HomeDataRefreshData homeDataRefreshData = (HomeDataRefreshData) resultInfo.object.getData().get(0);
                    _mExchangeEertificatetTextView.setText(homeDataRefreshData.getElectronic()+"");
                    _mCashCoupontTextView.setText(homeDataRefreshData.getCashcoupon()+"");
                    _mIntegraltTextView.setText(homeDataRefreshData.getIntegral()+"");
                }
                // 0 ends the pull-to-refresh as a success and 1 as a failure. Either way the
                // spinner stops.
                _mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }

            @Override
            public void onFailed(ResultInfo<BestBeen> resultInfo) {
                _mPullToRefreshLayout.refreshFinish(1);
            }
        });
    }
}
