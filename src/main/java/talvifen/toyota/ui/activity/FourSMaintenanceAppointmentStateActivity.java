/*
 * Shows the state of the user's 4S maintenance booking from the first entry of
 * CoreConfig.listFourSMaintenanceAppointment, and lets the user call the shop, cancel the booking
 * or open a route to the shop. onCreate builds the views in initView, which starts on the waiting
 * layout, and then initData switches the panels and fills the texts from that shared list.
 * Cancelling goes through a confirm dialog that sends the cancel request. onSuccess then sets the
 * shared list to null and closes the screen. The route branch of onClick also reads the shared
 * list, so it relies on the entry still being present.
 */
package talvifen.toyota.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.util.DateHelper;
import talvifen.toyota.util.TelephoneHelper;

import com.umeng.analytics.MobclickAgent;

/**
 * 4S预约服务的状态判断,4s预约服务状态有已预约、为预约两种   
 */
public class FourSMaintenanceAppointmentStateActivity extends BaseActivity implements View.OnClickListener {
    
    private ImageView   _mBackImage; // 返回按钮
    private ImageView   _mActionBarPhoneImage; // 打电话按钮
    
    /**
     * Bottom buttons: cancel opens the confirm dialog, modify dials the maintenance line in the
     * same way as the phone icon, and commit opens route planning with the shop's coordinates.
     */
    private LinearLayout  _mFoursCancelVifrificationBottomLinear;
    private LinearLayout  _mFoursModifyVifrificationBottomLinear;
    private LinearLayout  _mFoursCommitVifrificationBottomLinear;
    
    private TextView   _mFoursReservationSuccessTxt; // 外层文本成功预约
    
    private TextView   _mFoursReservationTimeTxt; // 时间
    private TextView   _mFoursReservation4sAddressTxt; // 4s店地址
    private TextView   _mFoursReservationShopNameTxt; // 服务商
    private TextView   _mFoursReservationRemarkTxt; // 备注
    
    private LinearLayout  _mFoursMaintenanceLinear; // 外层布局bottom,包含预约详细
    private LinearLayout  _mFoursMaintenanceUnsuccessfulLinear;  // 外层broutom,不含预约详细
    
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the cancel confirmation; no
     * other dialog id is used here.
     */
    private final static int DIALOG1 = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉窗口标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before any content is added, or Android throws, which is
        // why it comes ahead of super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fours_maintenance_appointment_state_layout);
        
        // initView must run before initData, because initData writes into the view fields that
        // initView assigns.
        initView();
        // 初始化数据
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        _mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
        _mActionBarPhoneImage = (ImageView) findViewById(R.id.action_bar_phone_image);
        _mBackImage.setOnClickListener(this);
        
        _mFoursCancelVifrificationBottomLinear = (LinearLayout) findViewById(R.id.fours_cancel_vifrification_bottom_linear);
        _mFoursModifyVifrificationBottomLinear = (LinearLayout) findViewById(R.id.fours_modify_vifrification_bottom_linear);
        
        _mFoursReservationSuccessTxt = (TextView) findViewById(R.id.fours_reservation_success_text);
        
        // 时间
        _mFoursReservationTimeTxt = (TextView) findViewById(R.id.fours_reservation_time_txt);
        // 4s店地址  
        _mFoursReservation4sAddressTxt = (TextView) findViewById(R.id.fours_reservation_4s_address_txt);
        // 服务商     
        _mFoursReservationShopNameTxt = (TextView) findViewById(R.id.fours_reservation_shopname_txt);
        // 备注
        _mFoursReservationRemarkTxt = (TextView) findViewById(R.id.fours_reservation_remark_txt);
         
        // 外层布局,包含预约详细
        _mFoursMaintenanceLinear = (LinearLayout) findViewById(R.id.fours_maintenance_linear);
        // 外层布局,不含预约详细
        _mFoursMaintenanceUnsuccessfulLinear = (LinearLayout) findViewById(R.id.fours_maintenance_unsuccessful_linear);
        // 显示路线按钮
        _mFoursCommitVifrificationBottomLinear = (LinearLayout) findViewById(R.id.fours_commit_vifrification_bottom_linear);
        
        // All clickable views share this activity as their listener, and onClick tells them apart
        // by comparing references.
        _mFoursCancelVifrificationBottomLinear.setOnClickListener(this);
        _mFoursModifyVifrificationBottomLinear.setOnClickListener(this);
        _mFoursCommitVifrificationBottomLinear.setOnClickListener(this);
        _mActionBarPhoneImage.setOnClickListener(this);
        
        //初始化时不显示预约信息,不显示取消预约和修改预约的button,该初始界面为等待审核界面
        _mFoursMaintenanceLinear.setVisibility(View.GONE);
        _mFoursMaintenanceUnsuccessfulLinear.setVisibility(View.VISIBLE);
        _mFoursModifyVifrificationBottomLinear.setVisibility(View.GONE);
        _mFoursCommitVifrificationBottomLinear.setVisibility(View.GONE);
        
        }
    /**
     * 初始化数据
     */
    private void initData() { 
        
        // 初始化数据时判断服务预约后的状态
        if (null != CoreConfig.listFourSMaintenanceAppointment) {
            // Only the first booking is read. Status 2 shows the detail panel plus the modify and
            // route buttons, and any other value keeps the waiting layout. A non-null but empty
            // list makes get(0) throw here.
            if (2 == CoreConfig.listFourSMaintenanceAppointment.get(0).getAppointStatus()) {
                // 预约成功
                _mFoursMaintenanceLinear.setVisibility(View.VISIBLE);
                _mFoursMaintenanceUnsuccessfulLinear.setVisibility(View.GONE);
                _mFoursModifyVifrificationBottomLinear.setVisibility(View.VISIBLE);
                _mFoursCommitVifrificationBottomLinear.setVisibility(View.VISIBLE);
            } else {
                // 等待审核
                _mFoursMaintenanceLinear.setVisibility(View.GONE);
                _mFoursMaintenanceUnsuccessfulLinear.setVisibility(View.VISIBLE);
                _mFoursModifyVifrificationBottomLinear.setVisibility(View.GONE);
                _mFoursCommitVifrificationBottomLinear.setVisibility(View.GONE);

            }
            // Type 1 selects the first headline string, and every other type value selects the
            // second.
            if ( 1 == CoreConfig.listFourSMaintenanceAppointment.get(0).getAppointType()) {
                _mFoursReservationSuccessTxt.setText(getResources().getString(R.string.fours_reservation_success_text1));
            } else {
                _mFoursReservationSuccessTxt.setText(getResources().getString(R.string.fours_reservation_success_text2));
            }
            // 时间
            _mFoursReservationTimeTxt.setText(DateHelper.Format.MMDDEHHMM_C.s2date(Long.parseLong(CoreConfig.listFourSMaintenanceAppointment.get(0).getFactAppointTime())));
            // 服务商地址
            _mFoursReservation4sAddressTxt.setText(CoreConfig.listFourSMaintenanceAppointment.get(0).getStrAddress());
            // 4s店
            _mFoursReservationShopNameTxt.setText(CoreConfig.listFourSMaintenanceAppointment.get(0).getShopName());
            // 备注
            _mFoursReservationRemarkTxt.setText(CoreConfig.listFourSMaintenanceAppointment.get(0).getRemark());
        }   
    }
    /***
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        
        // The modify button shares the phone icon's branch, so modifying a booking means calling
        // the maintenance line with no number passed.
        if (_mBackImage == v) {
            // 返回
            finish();
        } else if (_mActionBarPhoneImage == v || _mFoursModifyVifrificationBottomLinear == v) {
            // 打电话
            TelephoneHelper.Area.FOURS_MAINTENANCE.call(this, null);
        } else if (_mFoursCancelVifrificationBottomLinear == v){
            // 取消预约,弹出dialog
            showDialog(DIALOG1);
        } else if (_mFoursCommitVifrificationBottomLinear == v) {
            // 显示路线,跳到地图,传入经纬度
            RoutePlanActivity.actionStart(this, CoreConfig.listFourSMaintenanceAppointment.get(0).getLongitude(),CoreConfig.listFourSMaintenanceAppointment.get(0).getLatitude());
        }
    }

    /**
     * 接收服务器返回执行成功的返回值
     */
    @Override
    public void onSuccess(ResultInfo obj) {
        // Only the cancel command is handled; replies to any other command fall to default and are
        // ignored.
        switch (obj.cmd) {
        // 取消保养预约
        case HttpNetId.HTTP_CENTER_MAINTENANCE_APPOINTMENT_CANCEL:
            // A code other than "success" leaves the screen and the shared list unchanged, with no
            // message shown.
            if (obj.code.equals("success")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_txt7), Toast.LENGTH_LONG).show();
                
                // 清除数据
                if (null != CoreConfig.listFourSMaintenanceAppointment) {
                    // Nulling the shared list removes the booking for every reader of CoreConfig;
                    // initData's null check would then skip all filling.
                    CoreConfig.listFourSMaintenanceAppointment = null;
                }
                finish();
            } 
            break;
        default:
            break;
        }
        
    }

    /**
     * 接收服务器返回执行失败的返回值
     */
    @Override
    public void onFailed(ResultInfo obj) {
        // A failed request only shows the server's message; the views and the shared data stay as
        // they were.
        Toast.makeText(getApplicationContext(), obj.message, Toast.LENGTH_LONG).show();
    }
    /**
     * 取消预约对话框
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Stays null for ids other than DIALOG1, so that null is what gets returned for them.
        Dialog dialog = null;
        switch (id) {
        case DIALOG1:
            // The builder both shows the dialog and returns it, and the returned dialog is what
            // showDialog keeps for this id.
            dialog = new AlertDialog.Builder(FourSMaintenanceAppointmentStateActivity.this)
                    .setMessage(getResources().getString(R.string.dialog_txt1))
                    .setTitle(getResources().getString(R.string.dialog_title_txt1))
                    .setPositiveButton(getResources().getString(R.string.dialog_txt3), new DialogInterface.OnClickListener() {
                        // Confirming sends the cancel request keyed by the first login entry's
                        // terminal id; the outcome arrives later in onSuccess or onFailed.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 发送取消预约请求
                            HttpImpl.getCancelMaintenanceAppointment(
                                    FourSMaintenanceAppointmentStateActivity.this,
                                    CoreConfig.listUserLoginData.get(0).getTerminalid());
                            }
                    })
                    .setNegativeButton(getResources().getString(R.string.dialog_txt2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            break;
        default:
            break;
        }
        return dialog;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking: this call is paired with MobclickAgent.onPause below so that
        // time spent on this screen is recorded.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
