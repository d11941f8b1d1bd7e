/*
 * Settings screen: two switches store the push and the not-on-WiFi image caching choices per
 * terminal through Mode4Data.getSetupMode, and rows open feedback and sharing, check for an app
 * update, clear the image cache or log out. initData is the one place that reads stored settings
 * and cache size into the views, and each switch change calls it again so the controls show what
 * was stored. Cache clearing and logout go through numbered dialogs built in onCreateDialog. The
 * update check answers through onSuccess or onFailed, which also close the progress dialog.
 */
package talvifen.toyota.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import talvifen.core.entity.been.AppUpgrateBeen;
import talvifen.core.entity.been.AppUpgrateData;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.app.UpgradeHelper;
import talvifen.toyota.app.UpgrateReminder;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.view.SlipButton;
import talvifen.toyota.ui.viewpatter.ActivitySetupPresenter;
import talvifen.toyota.util.FileUtils;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.SystemHelper;
import talvifen.toyota.util.ToastHelper;

import com.easemob.chatui.impl.ChatImpl;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 设置
 *
 */
public class SetupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 清除磁盘缓存
     */
    private static final int DIALOG1 = 1;
    /**
     * 退出登录
     */
    private static final int DIALOG2 = 2;

    /**
     * getInstance returns the shared loader, so clearing it affects images everywhere the loader
     * is used.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    ActivitySetupPresenter mViews;

    /**
     * Set in initData and reused by the clear-cache dialog to show the new folder size.
     */
    private File cacheDir;

    // 接收推送
    private String pushState;
    // 非WiFi下不缓存图片
    private String cacheState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViews = ActivitySetupPresenter.init(this, null);

        initView();
        initData();
    }

    private void initView() {
        //设置接收推送
        mViews.getSbtnGetPup().SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                // A cleared switch passes "2" and a set one "1" as the push value with mode 4, and
                // initData reads it back with mode 2. The chat notification switch is set to
                // match, and initData then refreshes the controls from storage.
                if (!CheckState) {
                    Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), "2", null, 4);
                    ChatImpl.setNotificationSwitch(false);
                } else {
                    Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), "1", null, 4);
                    ChatImpl.setNotificationSwitch(true);
                }
                initData();
            }
        });
        //非wifi下不缓存图片
        mViews.getSbtnNotWifiDown().SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                // Same pattern for caching, with the value in the third argument and mode 5;
                // SetHeadImgActivity reads it with mode 3 and loads without caching when it is "2"
                // and WiFi is off.
                if (!CheckState) {
                    Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "2", 5);
                } else {
                    Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 5);
                }
                initData();
            }
        });
        // The exit row is shown only when PushIdDao holds "1" under 2; otherwise logout is not
        // offered here.
        if ("1".equals(PushIdDao.selectPushId(2))) {
            mViews.getExitRelative().setVisibility(View.VISIBLE);//显示退出
        } else {
            mViews.getExitRelative().setVisibility(View.GONE);//隐藏退出
        }
    }

    /**
     * Called on create and after each switch change. A stored push or cache value of "1" turns the
     * matching switch on, and any other value, null included, turns it off. Every read takes the
     * first login entry, so that list must not be empty.
     */
    private void initData() {
        // Cache目录初始化
        cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");
        mViews.getSetImgSizeTxt().setText(FileUtils.getFolderSize(cacheDir));
        String VerName = UpgradeHelper.getVersionName(this);
        mViews.getTvVersion().setText(VerName);
        pushState = Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), "1", null, 2);
        cacheState = Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 3);
        if ("1".equals(pushState)) {
            mViews.getSbtnGetPup().setCheck(true);
        } else {
            mViews.getSbtnGetPup().setCheck(false);
        }
        if ("1".equals(cacheState)) {
            mViews.getSbtnNotWifiDown().setCheck(true);
        } else {
            mViews.getSbtnNotWifiDown().setCheck(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mViews.getActionBarBackImage()) {
            // 返回
            finish();
        } else if (v == mViews.getRlFeedback()) {
            // 意见反馈
            startActivity(new Intent(SetupActivity.this,
                    FeedBackActivity.class));
        } else if (v == mViews.getRlRemCache()) {
            // 删除缓存清除磁盘缓存
            showDialog(DIALOG1);
        } else if (v == mViews.getRlToFriend()) {
            // 推荐给朋友

            Intent intent_share = new Intent(SetupActivity.this,
                    ShareActivity.class);
            // The share screen gets an empty content text.
            intent_share.putExtra("content", "");
            startActivity(intent_share);
        } else if (v == mViews.getRlVersion()) {
            String terminalid = CoreConfig.listUserLoginData.get(0).getTerminalid();
            HttpImpl.getAppUpgrate(this, terminalid, IConfig.systemType);
            // The progress dialog opens after the request call and is closed in onSuccess or
            // onFailed.
            ProgressDialogHelper.ProgressDialog(this, "正在检查更新");
        } else if (v == mViews.getExitRelative()) {
            // showDialog passes this id on to onCreateDialog.
            showDialog(DIALOG2);
        }
    }

    /**
     * For managed dialogs the platform calls this once per id, on the first showDialog, and reuses
     * the returned dialog after that. Each case also calls show itself before returning.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG1:
                // 删除缓存
                dialog = new AlertDialog.Builder(this)
                        .setMessage(getResources().getString(R.string.dialog_txt5))
                        .setTitle(getResources().getString(R.string.dialog_txt4))
                        .setPositiveButton(getResources().getString(R.string.dialog_txt6),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        // Memory and disk caches are both cleared, and the size is
                                        // then read again from cacheDir so the label updates at
                                        // once.
                                        imageLoader.clearMemoryCache();
                                        imageLoader.clearDiscCache();
                                        mViews.getSetImgSizeTxt().setText(
                                                FileUtils.getFolderSize(cacheDir));
                                        ToastHelper.showLongToast(
                                                getApplicationContext(),
                                                getResources().getString(R.string.dialog_txt7)
                                        );
                                    }
                                })
                        .setNegativeButton(getResources().getString(R.string.dialog_cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).create();
                dialog.show();
                break;
            case DIALOG2:
                // 退出
                dialog = new AlertDialog.Builder(this)
                        .setMessage(getResources().getString(R.string.dialog_txt8))
                        .setTitle(getResources().getString(R.string.dialog_txt4))
                        .setPositiveButton(getResources().getString(R.string.dialog_confirm),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Local logout runs right after the request call; the
                                        // request's outcome comes back to onSuccess or onFailed.
                                        HttpImpl
                                                .getLoginOut(
                                                        SetupActivity.this,
                                                        CoreConfig.listUserLoginData
                                                                .get(0).getTerminalid());
                                        SystemHelper.loginOut(SetupActivity.this);
                                    }
                                })
                        .setNegativeButton(getResources().getString(R.string.dialog_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                dialog.show();
                break;
        }
        return dialog;
    }

    @Override
    public void onSuccess(ResultInfo result) {
        // Only the update check is handled here; results for other commands, logout included, are
        // ignored.
        switch (result.cmd) {
            case HttpNetId.HTTP_CENTER_APP_UPGRATE:
                // 检查版本更新
                AppUpgrateBeen been = (AppUpgrateBeen) result.object;
                // The first entry of the response data drives the upgrade prompt, and the progress
                // dialog closes after it.
                AppUpgrateData data = (AppUpgrateData) been.getData().get(0);
                new UpgrateReminder().checkUpgrade(this, data);
                ProgressDialogHelper.dismiss();
                break;
        }
    }

    @Override
    public void onFailed(ResultInfo result) {
        // Any failure closes the progress dialog and shows the server message, whichever request
        // failed.
        ProgressDialogHelper.dismiss();
        switch (result.cmd) {
            default:
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                break;
        }
    }

}
