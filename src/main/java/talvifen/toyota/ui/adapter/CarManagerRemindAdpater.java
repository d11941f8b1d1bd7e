/*
 * Presents a one-row list whose single view is a page built by CarManagerRemindPresenter. The page
 * shows the advisor's name, role, phone and photo, an expiry date, and a nested car list driven by
 * CarManagerAdapter. Every getView rebinds the whole page from the advisory and reminder objects
 * held in fields. The setters do not call notifyDataSetChanged, so new values show only on the
 * next getView. The adapter is also the page's click listener, and a tap on the phone row dials
 * the number currently shown.
 */
package talvifen.toyota.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CarManagerRemindAdvisoryData;
import talvifen.core.entity.been.CarManagerReminndBeen;
import talvifen.core.entity.been.CarManagerReminndData;
import talvifen.core.entity.been.CarManagerReminndDataEx;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.HttpUtils;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.ui.activity.CarManagerRemindActivity;
import talvifen.toyota.ui.viewpatter.CarManagerRemindPresenter;
import talvifen.toyota.util.DateHelper;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.TelephoneHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 智慧车夹的车辆管理提醒
 */
public class CarManagerRemindAdpater extends BaseAdapter implements View.OnClickListener, CallBackListener {
    private LayoutInflater mInflater;
    private Activity activity;
    /**
     * 到期时间
     */
    private String mExpireDate;
    /**
     * 车管家信息对象
     */
    private CarManagerRemindAdvisoryData mAdvisoryData;
    /**
     * 车辆信息对象
     */
    private CarManagerReminndBeen mReminndBeen;
    /**
     * 车辆信息对象列表
     */
    private List<CarManagerReminndData> mItme;
    /**
     * Replaced with a new instance on every bind, so the inner list keeps no adapter across
     * rebinds.
     */
    private CarManagerAdapter mAdapter;
    /**
     * Presenter of the single page, created on the first getView and taken from the view tag
     * afterwards. initData and onClick read it, so they need getView to have run first.
     */
    private CarManagerRemindPresenter mViews;

    public void setmAdvisoryData(CarManagerRemindAdvisoryData mAdvisoryData) {
        this.mAdvisoryData = mAdvisoryData;
    }

    public void setmReminndBeen(CarManagerReminndBeen mReminndBeen) {
        this.mReminndBeen = mReminndBeen;
    }

    public CarManagerRemindAdpater(Activity activity, CarManagerRemindAdvisoryData mAdvisoryData,
                                   CarManagerReminndBeen mReminndBeen) {
        this.mAdvisoryData = mAdvisoryData;
        this.mReminndBeen = mReminndBeen;
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        // There is always exactly one row, because the whole screen is one item.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            // The cast requires that the adapter was built with a CarManagerRemindActivity; any
            // other Activity throws ClassCastException here.
            mViews = CarManagerRemindPresenter.init((CarManagerRemindActivity) activity, viewGroup);
            mViews.setViewOnListener(this);
            convertView = mViews.getView();
            convertView.setTag(mViews);
        } else {
            mViews = (CarManagerRemindPresenter) convertView.getTag();
        }
        // The scroll is posted so it runs after the page is laid out, which resets the page to the
        // top on each bind.
        mViews.getCarManagerSv().post(new Runnable() {
            @Override
            public void run() {
                mViews.getCarManagerSv().scrollTo(0, 0);
            }
        });
        initData();
        return convertView;
    }

    /**
     * 初始化界面显示的数据
     */
    private void initData() {
        initAdvisoryData();
        // With no reminder object the nested list is empty, and the expiry text is left as it was.
        if (this.mReminndBeen == null) {
            this.mItme = new ArrayList<CarManagerReminndData>();
        } else {
            initReminndData();
           }
        // A fresh CarManagerAdapter is set on every bind, so the car list is rebuilt each time.
        this.mAdapter = new CarManagerAdapter(activity, mItme);
        mViews.getCarInfoLv().setAdapter(mAdapter);
    }
    /**
     * 初始化车辆信息列表
     */
    private void initReminndData() {
        this.mItme = mReminndBeen.getData();
        CarManagerReminndDataEx dataEx = mReminndBeen.getDataEx();
        // With no extra data, the expiry date view keeps its previous text.
        if (dataEx != null) {
            this.mExpireDate = dataEx.getExpireDate();
            // A missing, empty or "0" value shows the placeholder. Any other value must parse as a
            // long or parseLong throws.
            mViews.getExpiredateTv().setText(
                    this.mExpireDate == null || "".equals(this.mExpireDate) || "0".equals(this.mExpireDate) ? "--/--/--" : DateHelper.Format.YYYYMMDD_X.s2date(Long.parseLong(this.mExpireDate)));
        }
    }

    /**
     * 初始化车管家信息
     */
    private void initAdvisoryData() {
        // A null advisory object leaves all advisor views unchanged.
        if (mAdvisoryData != null) {
            mViews.getCarManagerInfoTv().setText(mAdvisoryData.getDescription());
            mViews.getEmployeeNameTv().setText(mAdvisoryData.getEmployeeName());
            mViews.getRoleNameTv().setText(mAdvisoryData.getRoleName());
            // The telephone value is preferred, and the mobile value is shown when notEmptyString
            // rejects the telephone.
            if (StringHelper.notEmptyString(mAdvisoryData.getTelephone())) {
                mViews.getTelephoneTv().setText(mAdvisoryData.getTelephone());
            } else {
                mViews.getTelephoneTv().setText(mAdvisoryData.getMobile());
            }
            // Without a photo URL nothing is loaded, so the image view keeps whatever it showed
            // before.
            if (StringHelper.notEmptyString(mAdvisoryData.getPhotoUrl())) {
                //非wifi环境且设置模式为"2"时,不缓存图片
                if (!HttpUtils.isWifiActive(activity) &&
                        "2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 3))) {

                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .build();
                    ImageLoader.getInstance().displayImage(mAdvisoryData.getPhotoUrl(), mViews.getPhotoRimg(), options);
                } else {//其它情况,加载并缓存图片
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory()//缓存到内存
                            .cacheOnDisc()//缓存到本地
                            .build();
                    ImageLoader.getInstance().displayImage(mAdvisoryData.getPhotoUrl(), mViews.getPhotoRimg(), options);
                }
            }
        }
    }

    /**
     * Both callbacks are empty, and no request in this class passes this adapter as its listener.
     */
    @Override
    public void onSuccess(ResultInfo<BestBeen> result) {
    }

    @Override
    public void onFailed(ResultInfo<BestBeen> result) {
    }

    @Override
    public void onClick(View v) {
        if (v == mViews.getCarManagerDrivingLicenseExpireRv()) {
            // 驾驶证到期项暂无点击操作
        } else if (v == mViews.getPhoneImgRv()) {
            // Dials whatever the telephone view shows, which is the telephone or mobile value
            // chosen in initAdvisoryData, or the layout's own text if no advisory data was ever
            // bound.
            String num = mViews.getTelephoneTv().getText().toString();
            TelephoneHelper.Area.CAR_MANAGER.call(activity, num);
        }
    }
}
