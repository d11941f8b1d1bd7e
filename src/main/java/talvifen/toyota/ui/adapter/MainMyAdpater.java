/*
 * Backs a list that always has exactly one row, the "my" page, built from one MyInfoData and the
 * value PushIdDao returns for id 2. getView inflates that row once, wires every clickable view in
 * it to this adapter, switches between the member header and the login header, and fills in the
 * member fields. onClick sends each tapped view to its screen by looking at the holder of the row
 * bound last. The same object is also the network callback. onSuccess stores each successful
 * response in its singleton holder and opens the matching screen, and onFailed still opens most of
 * those screens. A vehicle list with exactly one entry chains a details request whose reply comes
 * back into this same callback.
 */
package talvifen.toyota.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyCarRecordDetailsBeen;
import talvifen.core.entity.been.MyCarRecordListBeen;
import talvifen.core.entity.been.MyInfoData;
import talvifen.core.entity.been.MyPersonalProfileBeen;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.HttpUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.ui.activity.AboutOurActivity;
import talvifen.toyota.ui.activity.MyCarRecordActivity;
import talvifen.toyota.ui.activity.MyCarRecordDetailsActivity;
import talvifen.toyota.ui.activity.MyPersonalProfileActivity;
import talvifen.toyota.ui.activity.SetHeadImgActivity;
import talvifen.toyota.ui.activity.SetupActivity;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.view.CircularImage;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.StartActivityHelper;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.SystemHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class MainMyAdpater extends BaseAdapter implements View.OnClickListener, CallBackListener
{
    private LayoutInflater mInflater;
    /**
     * Current member data, replaced through setMyInfoData. It may be null. In that case the member
     * fields are left as they are, and the vehicle entry opens the details screen with a null
     * vehicleId.
     */
    private MyInfoData myInfoData;
    /**
     * Holder of the row bound most recently by getView. onClick compares the clicked view against
     * these references. This works because getCount is 1, so there is only one row to bind.
     */
    private ViewHolder viewHolder;
    /**
     * Serves as the Context for inflating, building intents, logging analytics events and showing
     * toasts.
     */
    private Activity activity;

    public MainMyAdpater(Activity activity, MyInfoData myInfoData)
    {
        this.myInfoData = myInfoData;
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Swaps the data without calling notifyDataSetChanged. The row shows the new values only after
     * the caller notifies or the list rebinds.
     */
    public void setMyInfoData(MyInfoData myInfoData)
    {
        this.myInfoData = myInfoData;
    }

    /**
     * The whole page is a single row, so getView is only asked for position 0.
     */
    public int getCount()
    {
        return 1; 
    }

    /**
     * Returns the position boxed as an Integer, not a data object.
     */
    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup)
    {

        // View lookups and listener wiring run only for a freshly inflated view. A recycled view
        // gets its holder back from the tag instead.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.main_my_layout_item, viewGroup, false);
            viewHolder = new ViewHolder();
            convertView.setFocusable(true);
            viewHolder._myHeadImage = (CircularImage) convertView.findViewById(R.id.my_head_image);
            viewHolder._myMemeberIntegralText = (TextView) convertView.findViewById(R.id.my_memeber_integral_text);
            viewHolder._mySavingsCardResidualText = (TextView) convertView
                    .findViewById(R.id.my_savings_card_residual_text);
            viewHolder._myMaintainDepositTxt = (TextView) convertView.findViewById(R.id.my_maintain_deposit_txt);
            viewHolder._myMemberText = (TextView) convertView.findViewById(R.id.my_member_text);
            viewHolder._myLovecarText = (TextView) convertView.findViewById(R.id.my_lovecar_text);
            viewHolder._myLevelText = (TextView) convertView.findViewById(R.id.my_level_text);
            viewHolder._myMemberNumberText = (TextView) convertView.findViewById(R.id.my_member_number_text);

            // 导航
            viewHolder._myPersonalDataLayout = (RelativeLayout) convertView.findViewById(R.id.my_personal_data_rv);
            viewHolder._myHeadPersonalDataLayout = (RelativeLayout) convertView
                    .findViewById(R.id.my_head_personal_data_rv);
            viewHolder._myAboutUsLayout = (RelativeLayout) convertView.findViewById(R.id.my_about_us_rv);
            viewHolder._myVehicheRecordLayout = (RelativeLayout) convertView.findViewById(R.id.my_vehiche_record_rv);
            viewHolder._mySetRecordLayout = (RelativeLayout) convertView.findViewById(R.id.my_set_rv);

            // 头像
            viewHolder._myMainMyHeadRelative = (RelativeLayout) convertView.findViewById(R.id.main_my_head_relative);
            viewHolder._myMainMyHeadLoginRelative = (RelativeLayout) convertView
                    .findViewById(R.id.main_my_head_login_relative);
            viewHolder._myMainMyLoginButton = (Button) convertView.findViewById(R.id.main_my_login_button);

            // 设置点击
            viewHolder._myPersonalDataLayout.setOnClickListener(this);
            viewHolder._myHeadPersonalDataLayout.setOnClickListener(this);
            viewHolder._myVehicheRecordLayout.setOnClickListener(this);
            viewHolder._myAboutUsLayout.setOnClickListener(this);
            viewHolder._mySetRecordLayout.setOnClickListener(this);
            viewHolder._myMainMyLoginButton.setOnClickListener(this);
            viewHolder._myHeadImage.setOnClickListener(this);

            // The holder is stored on the view so a recycled view can skip the lookups. The seven
            // listeners wired above all point to this adapter, and onClick tells them apart by
            // comparing references.
            convertView.setTag(viewHolder); 
        }
        else
            viewHolder = (ViewHolder) convertView.getTag();

        // Only the exact string "1" from PushIdDao id 2 shows the member header. Any other value,
        // null included, shows the login header. Both layouts get an explicit visibility, so a
        // reused view never keeps the wrong one visible.
        if ("1".equals(PushIdDao.selectPushId(2)))
        {
            viewHolder._myMainMyHeadRelative.setVisibility(View.VISIBLE);
            viewHolder._myMainMyHeadLoginRelative.setVisibility(View.GONE);
        }
        else
        {
            viewHolder._myMainMyHeadRelative.setVisibility(View.GONE);
            viewHolder._myMainMyHeadLoginRelative.setVisibility(View.VISIBLE);
        }

        // Fields are filled only under the same "1" check and only when data is present. Nothing
        // is cleared otherwise, so a reused view keeps the text it showed last.
        if (myInfoData != null && "1".equals(PushIdDao.selectPushId(2)))
        {
            updataHeadImage(convertView, viewHolder);
            // Points, balance and maintenance deposit fall back to "-" when null. The name,
            // vehicle, grade and card number below are passed on unchanged.
            viewHolder._myMemeberIntegralText.setText(myInfoData.getPoints() == null ? "-" : myInfoData.getPoints());
            viewHolder._mySavingsCardResidualText.setText(myInfoData.getBalance() == null ? "-" : myInfoData
                    .getBalance());
            viewHolder._myMaintainDepositTxt.setText(myInfoData.getRepMoney() == null ? "-" : myInfoData.getRepMoney());

            // 头像信息
            viewHolder._myMemberText.setText(myInfoData.getName());
            viewHolder._myLovecarText.setText(myInfoData.getVehicleName());
            viewHolder._myLevelText.setText(myInfoData.getGrade());
            viewHolder._myMemberNumberText.setText(myInfoData.getCardNo());
        }

        return convertView;
    }

    /**
     * 监听-我的控件点击
     */
    public void onClick(View v)
    {
        // The personal data row and the header area both open the profile screen. Every branch
        // except login and the head image first logs a named analytics event.
        if (viewHolder._myPersonalDataLayout == v || viewHolder._myHeadPersonalDataLayout == v)// 个人
        {
            MobclickAgent.onEvent(activity, "Personal profile");
            activity.startActivity(new Intent(activity, MyPersonalProfileActivity.class));
        }
        else if (viewHolder._myVehicheRecordLayout == v)// 车辆
        {
            MobclickAgent.onEvent(activity, "The vehicle files");
            // The details screen is used when there is no data or the vehicle count is "0" or "1".
            // Any other count, such as "3", opens the vehicle list. With null data the vehicleId
            // extra is null.
            if (myInfoData == null || "1".equals(myInfoData.getVehicleCount()) || "0".equals(myInfoData.getVehicleCount()))
                activity.startActivity(new Intent(activity, MyCarRecordDetailsActivity.class)
                        .putExtra("vehicleId", myInfoData == null ? null : myInfoData.getVehicleID()));
            else
                activity.startActivity(new Intent(activity, MyCarRecordActivity.class));

        }
        else if (viewHolder._myAboutUsLayout == v)// 关于我们
        {
            MobclickAgent.onEvent(activity, "About our");
            activity.startActivity(new Intent(activity, AboutOurActivity.class));
        }
        else if (viewHolder._mySetRecordLayout == v)// 设置
        {
            MobclickAgent.onEvent(activity, "Setup");
            activity.startActivity(new Intent(activity, SetupActivity.class));
        }
        else if (viewHolder._myMainMyLoginButton == v)// 登录
        {
            // The login button only hands the activity to SystemHelper.loginOut; nothing else
            // happens in this branch.
            SystemHelper.loginOut(activity);
        }
        else if (viewHolder._myHeadImage == v)
        {
            activity.startActivity(new Intent(activity, SetHeadImgActivity.class));
        }
    }

    /**
     * 网络回调-成功
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ResultInfo result)
    {
        // Each case handles one request id, and ids not listed here are ignored. result.code must
        // be non-null because equals is called on it. When code is not "success", the profile,
        // details and list cases do nothing, and the progress dialog stays shown.
        switch (result.cmd)
        {
        case HttpNetId.HTTP_CENTER_MY_PERSONAL_PROFILE:
            if (result.code.equals("success"))
            {
                // The payload goes into the MyPersonalProfileBeen singleton before the profile
                // screen starts.
                MyPersonalProfileBeen.getInstance()
                        .setData(((ResultInfo<MyPersonalProfileBeen>) result).object.getData());
                ProgressDialogHelper.dismiss();
                Intent mainIntent = new Intent(activity, MyPersonalProfileActivity.class);
                activity.startActivity(mainIntent);
            }
            break;
        case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_DETAILS:
            if (result.code.equals("success"))
            {
                MyCarRecordDetailsBeen.getInstance().setData(((ResultInfo<MyCarRecordDetailsBeen>) result).object.getData());
                ProgressDialogHelper.dismiss();
                Intent mainIntent = new Intent(activity, MyCarRecordDetailsActivity.class);
                activity.startActivity(mainIntent);
            }
            break;
        case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
            if (result.code.equals("success"))
            {
                MyCarRecordListBeen.getInstance().setData(((ResultInfo<MyCarRecordListBeen>) result).object.getData());
                // With exactly one vehicle the list screen is skipped. A details request is sent
                // for the first login entry's terminal id and the first entry of
                // CoreConfig.listMyCarRecord, with this adapter as callback. Both lists must be
                // non-empty here. The dialog stays up until the details case above dismisses it.
                // Any other count opens the list screen.
                if (((ResultInfo<MyCarRecordListBeen>) result).object.getDataCount() == 1)
                {
                    HttpImpl.getCarRecordListDetails(
                            this,
                            CoreConfig.listUserLoginData.get(0).getTerminalid(),
                            CoreConfig.listMyCarRecord.get(0).getVehicleId());
                }
                else
                {

                    ProgressDialogHelper.dismiss();
                    Intent mainIntent = new Intent(activity, MyCarRecordActivity.class);
                    activity.startActivity(mainIntent);
                }
            }
            break;
        // 关于我们
        case HttpNetId.HTTP_CENTER_ABOUT_US:
            // About us opens without any success check and hands the raw result.object to the
            // screen through StartActivityHelper.
            ProgressDialogHelper.dismiss();
            StartActivityHelper.actionStart(activity, AboutOurActivity.class, result.object);
            break;
        }
    }

    @Override
    public void onFailed(ResultInfo result)
    {
        // The dialog is dismissed for every failed request before a screen opens or a toast shows.
        ProgressDialogHelper.dismiss();
        // Profile, vehicle list and about us still open their screens on failure. Any other cmd,
        // including 31, only shows the server message.
        switch (result.cmd)
        {
        case HttpNetId.HTTP_CENTER_MY_PERSONAL_PROFILE:
            Intent mainIntent = new Intent(activity, MyPersonalProfileActivity.class);
            activity.startActivity(mainIntent);
            break;
        case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
            Intent mainIntent4 = new Intent(activity, MyCarRecordActivity.class);
            activity.startActivity(mainIntent4);
            break;
        // 关于我们
        case HttpNetId.HTTP_CENTER_ABOUT_US:
            Intent mainIntent5 = new Intent(activity, AboutOurActivity.class);
            activity.startActivity(mainIntent5);
            break;
        default:
            Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
            break;
        }
    }

    /**
     * 更新头像
     */
    private void updataHeadImage(View convertView, ViewHolder viewHolder)
    {
        DisplayImageOptions options;
        // Nothing loads when there is no data or the URL is empty, so the image view keeps
        // whatever it showed before.
        if (myInfoData != null && !StringHelper.isEmptyString(myInfoData.getUrl()))
        {
            // On Wi-Fi the image is always cached in memory and on disk.
            if (HttpUtils.isWifiActive(activity))
            {
                // 图片的缓存
                options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build(); 
                ImageLoader.getInstance().displayImage(myInfoData.getUrl(), viewHolder._myHeadImage, options);
            }
            else
            {
                // 无图的网络模式
                String noHead_image = Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 3);
                if ("2".equals(noHead_image))
                {
                    options = new DisplayImageOptions.Builder().build(); 
                    ImageLoader.getInstance().displayImage(myInfoData.getUrl(), viewHolder._myHeadImage, options);
                }
                else
                {
                    // 图片的缓存
                    options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build(); 
                    ImageLoader.getInstance().displayImage(myInfoData.getUrl(), viewHolder._myHeadImage, options);
                }
            }
        }
    }

    /**
     * Holds references to the row's views. It is filled once per inflated view and read by getView
     * and onClick.
     */
    class ViewHolder
    {
        private TextView _myMemeberIntegralText;
        private TextView _mySavingsCardResidualText;
        private TextView _myMaintainDepositTxt;
        // 头像信息
        private TextView _myMemberText;
        private TextView _myLovecarText;
        private TextView _myLevelText;
        private TextView _myVinNumberTxt;
        private TextView _myMemberNumberText;
        // 导航
        private RelativeLayout _myPersonalDataLayout;
        private RelativeLayout _myHeadPersonalDataLayout;
        private RelativeLayout _myVehicheRecordLayout;
        private RelativeLayout _myAboutUsLayout;
        private RelativeLayout _mySetRecordLayout;
        // 头像
        private RelativeLayout _myMainMyHeadRelative;
        private RelativeLayout _myMainMyHeadLoginRelative;
        private Button _myMainMyLoginButton;
        // 用户头像
        private CircularImage _myHeadImage;

    }
}
