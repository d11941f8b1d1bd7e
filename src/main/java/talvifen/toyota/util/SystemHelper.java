/*
 * Handles login, logout and forced logout. login stores the credentials in IConfig, optionally
 * shows a progress dialog, and sends a login request. Its callback saves the user, marks the push
 * id active, sets the login flag, requests service-point data and opens MainActivity. loginOut
 * clears that state and opens LoginActivity. disConnection adds a chat connection listener that,
 * on error -1014, shows a conflict dialog whose button calls loginOut.
 */
package talvifen.toyota.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.UserLoginBeen;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.MLogUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.push.PushUtil;
import talvifen.toyota.ui.activity.LoginActivity;
import talvifen.toyota.ui.activity.MainActivity;
import talvifen.toyota.ui.activity.RegistrationFirstStepActivity;
import talvifen.toyota.ui.activity.base.AppManager;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.info.UserDao;

import com.easemob.EMConnectionListener;
import com.easemob.chatui.DemoApplication;
import com.easemob.chatui.impl.ChatImpl;
import com.easemob.util.EMLog;

import de.greenrobot.event.EventBus;

/**
 * 环信相关帮助类
 *
 *
 */
public class SystemHelper {
    /**
     * 账号冲突对话框
     */
    private static AlertDialog.Builder conflictBuilder;

    /**
     * 登录
     *
     * @param activity
     * @param nameStr
     * @param passwordStr
     * @param loginType
     */
    public static void login(final Activity activity, final String nameStr, final String passwordStr, final String loginType) {
        // These static fields are set before the request is sent, so they hold the new credentials
        // even if the login then fails.
        IConfig.USERNAME = nameStr;
        IConfig.PASSWORD = passwordStr;
        /*显示进度框*/
        if (!"0".equals(loginType)) {
            ProgressDialogHelper.ProgressDialog(activity, "正在" + ("1".equals(loginType) ? "登录" : "激活") + "，请稍后……");
        }
        // After the callback come the credentials, the application id, the login type (with "0"
        // sent as "1"), the push id from row 1, the system type and the device IMEI.
        Impl.UserLoginBeen.requestHttp(new CallBackListener() {
            @Override
            public void onSuccess(ResultInfo result) {
                ProgressDialogHelper.dismiss();
                // The same listener serves two requests: the login reply (UserLoginBeen), and the
                // service-point request that the login branch sends with this as its callback
                // (NullSet4SShop).
                switch (result.impl) {
                    // This branch reads CoreConfig.listUserLoginData.get(0), so it relies on that
                    // list holding at least one entry once the login data is set; an empty list
                    // throws IndexOutOfBoundsException.
                    case UserLoginBeen:
                        /*****保存登陆时的一些信息**/
                        UserLoginBeen.getInstance().setData(((UserLoginBeen) result.object).getData());

                        /*初始化推送*/
                        PushUtil.initWithApiKey(activity);
                        /*保存登录信息到数据库*/
                        UserDao.insertUser(nameStr, passwordStr);
                        // 推送激活状态置为true
                        PushIdDao.updatePushId(null, "1");

                        /*保存进入应用*/
                        AutoLogonUtils.saveLoginState(activity);

                        /*请求服务点通知*/
                        Impl.NullSet4SShop.requestBeen(this, CoreConfig.listUserLoginData.get(0).getTerminalid(), IConfig.DbStoreID);
                        //请求参数配置类接口
                        Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), "1", "1", 1);

                        //登录成功,跳转至主页
                        Intent mainIntent = new Intent(activity, MainActivity.class);
                        activity.startActivity(mainIntent);
                        activity.finish();
                        break;
                    // Reached through the service-point request; it posts FourSShopListBeen on the
                    // default EventBus and then initialises TelephoneHelper.
                    case NullSet4SShop:
                        //登录成功，终端已绑定服务点,请求获取品牌
                        EventBus.getDefault().post(Impl.FourSShopListBeen);
                        // 初始化拨打电话
                        TelephoneHelper.init();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(ResultInfo result) {
                ProgressDialogHelper.dismiss();
                // Only the login command gets special handling: a state of 30 opens registration
                // with the phone number filled in. Every failure, state 30 included, still shows
                // the server message as a toast.
                switch (result.cmd) {
                    case HttpNetId.HTTP_CENTER_USER_LOGIN:
                        // 状态为30时进入用户注册
                        if (result.object != null && ((UserLoginBeen) result.object).getState() == 30) {
                            //将手机号带入注册页面
                            Intent mainIntent = new Intent(activity, RegistrationFirstStepActivity.class);
                            mainIntent.putExtra("phoneNumber", nameStr);
                            activity.startActivity(mainIntent);
                        }
                        Toast.makeText(activity.getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(activity.getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
                        break;
                }
                //loginType为0时登陆失败跳转至登录界面
                if ("0".equals(loginType)) {
                    // A failed login with loginType "0" replaces the current activity with
                    // LoginActivity; other types leave the user on the current screen.
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }, nameStr, passwordStr, IConfig.applicationID, "0".equals(loginType) ? "1" : loginType, PushIdDao.selectPushId(1), IConfig.systemType, Installation.getImei(activity));
    }

    /**
     * 登出
     *
     * @param activity
     */
    public static void loginOut(Activity activity) {
        /*结束全部活动*/
        AppManager.getAppManager().finishAllActivity();
        /*清除所有been的数据*/
        Impl.cleanAllBeen();
        /**清空登陆信息*/
        CoreConfig.cleanAll();

        /*保存退出状态*/
        AutoLogonUtils.saveExitState(activity);

        /*退出即时聊天*/
        ChatImpl.logout();
        //推送激活状态置为false
        PushIdDao.updatePushId(null, "0");
        // LoginActivity is started last, after every cleanup step, so it opens with the login
        // state already cleared.
        Intent intentLoginOut = new Intent(activity, LoginActivity.class);
        activity.startActivity(intentLoginOut);
    }


    /**
     * 监听是否多太设备登陆
     *
     * @param activity
     */
    public static void disConnection(final Activity activity) {
        ChatImpl.addConnectionListener(new EMConnectionListener() {

            @Override
            public void onConnected() {
                MLogUtils.printEMsg("disConnection");
            }

            @Override
            public void onDisconnected(final int error) {
                // Dialogs must be shown on the UI thread, so the handling is posted there; only
                // -1014 opens the conflict dialog, and every other code is just logged.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // -1014: 帐号在其他设备登陆
                        if (error == -1014) {
                            // 显示帐号在其他设备登陆dialog
                            SystemHelper.showConflictDialog(activity, activity.getString(R.string.connect_conflict));
                            MLogUtils.printEMsg("disConnection");
                        } else {
                            MLogUtils.printEMsg("disConnection");
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示帐号在别处登录dialog
     *
     * @param activity    上下文
     * @param conflictMsg 下线信息
     */
    public static void showConflictDialog(final Activity activity, String conflictMsg) {
        // The chat logout runs first, so it happens even when the activity is finishing and no
        // dialog is shown.
        DemoApplication.getInstance().logout(null);
        if (!activity.isFinishing()) {
            try {
                // The builder is static and reused while non-null; the OK handler sets it back to
                // null, so the next conflict builds one bound to its own activity.
                if (conflictBuilder == null)
                    conflictBuilder = new AlertDialog.Builder(activity);
                conflictBuilder.setTitle("下线通知");
                conflictBuilder.setMessage(conflictMsg);
                conflictBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                conflictBuilder = null;
                                loginOut(activity);
                            }
                        });
                // Not cancelable, so the OK button, which calls loginOut, is the only way to close
                // the dialog.
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
            } catch (Exception e) {
                // A failure while building or showing is logged and swallowed; the chat logout
                // above still stands.
                EMLog.e("showConflictDialog", "---------color conflictBuilder error" + e.getMessage());
            }

        }

    }
}
