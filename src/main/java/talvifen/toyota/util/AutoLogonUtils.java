/*
 * Stores one login flag in a private SharedPreferences file, using the same string as both file
 * name and key. saveLoginState and saveExitState each read the old value, write the new one only
 * when it differs, and return the old value, so the caller can tell whether the state changed. A
 * missing key reads as false.
 */
package talvifen.toyota.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 自动登录或登出工具类
 *
 */
public class AutoLogonUtils {

    public final static String SP_LOGIN_STATE = "sp_login_state";

    /**
     * 保存登录状态
     *
     * @param context
     */
    public static boolean saveLoginState(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SP_LOGIN_STATE,
                Context.MODE_PRIVATE);
        boolean isLoginState = prefs.getBoolean(SP_LOGIN_STATE, false);
        if (!isLoginState) {
            // 登录成功保存登录状态为true
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(SP_LOGIN_STATE, true);
            // commit writes before returning, so a checkLoginState call right after sees true.
            edit.commit();
        }
        // Returns the value from before the write: the first call after a logout gives false, and
        // a repeated call gives true.
        return isLoginState;
    }

    /**
     * 保存退出状态
     *
     * @param context
     */
    public static boolean saveExitState(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SP_LOGIN_STATE,
                Context.MODE_PRIVATE);
        boolean isLoginState = prefs.getBoolean(SP_LOGIN_STATE, false);
        if (isLoginState) {
            // 退出时保存登录状态为false
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(SP_LOGIN_STATE, false);
            edit.commit();
        }
        return isLoginState;
    }

    /**
     * 获取保存登录状态
     *
     * @param context
     * @return
     */
    public static boolean checkLoginState(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SP_LOGIN_STATE,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(SP_LOGIN_STATE, false);
    }
}
