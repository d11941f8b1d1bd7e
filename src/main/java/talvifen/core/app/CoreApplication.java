/*
 * Application subclass that, when created, turns on push-service debug logging and stores itself
 * in a static field returned by getApplication. It also keeps process-wide switches: an instance
 * connection flag, static debug, socket and login-package flags, and setHessianIp, which
 * overwrites the shared Hessian URL in Constants and logs the new value.
 */
package talvifen.core.app;

import android.content.Intent;

import talvifen.core.net.config.Constants;
import talvifen.core.util.MLogUtils;

import com.baidu.android.pushservice.PushSettings;

import org.litepal.LitePalApplication;

public class CoreApplication extends LitePalApplication
{

    private static final String TAG = "HttpSocketApplication";
    private boolean isConn;
    private static CoreApplication mApp;

    public void onCreate()
    {
        super.onCreate();
        // 开启推送的log
        PushSettings.enableDebugMode(getApplicationContext(), true);
        // Assigned after super.onCreate, so getApplication returns null until this has run.
        mApp = this;
    }

    private Intent intent;

    public static CoreApplication getApplication()
    {
        return mApp;
    }

    public boolean isConn()
    {
        return this.isConn;
    }

    public void setConn(boolean isConn)
    {
        this.isConn = isConn;
    }

    /**
     * 设置Hessian接口地址
     *
     * @param n_ip
     */
    public static void setHessianIp(String n_ip)
    {
        Constants.UrlConfig.Default_HESSIAN_URL = n_ip;
        MLogUtils.printIMsg("Hessian_name:" + Constants.UrlConfig.Default_HESSIAN_URL);
    }

    public static boolean isDebug()
    {
        return isDebug;
    }

    public static void setDebug(boolean isDebug)
    {
        CoreApplication.isDebug = isDebug;
    }

    private static boolean isDebug;

    public static boolean isSocket()
    {
        return isSocket;
    }

    /**
     * This instance method writes a static flag, so a call on any instance changes what isSocket
     * reports everywhere; setLoginPackage works the same way.
     */
    public void setSocket(boolean socket)
    {
        isSocket = socket;
    }

    private static boolean isSocket;


    public static boolean isLoginPackage()
    {
        return isLoginPackage;
    }

    public void setLoginPackage(boolean isLoginPackage)
    {
        CoreApplication.isLoginPackage = isLoginPackage;
    }

    private static boolean isLoginPackage;

}
