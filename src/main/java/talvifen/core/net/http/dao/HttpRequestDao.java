/*
 * Base class for each server request: a subclass supplies the command bytes, sub-command bytes and
 * parameter list, and onExecutor runs the whole exchange on a thread pool. The pool thread checks
 * Wi-Fi or mobile data, hand picks the transport, doPostNow builds the header plus a body of
 * NUL-terminated parameters and posts it, and unparsedData picks a Gson bean type from the
 * sub-command and reports through onSuccess or onFailed. Every outcome goes into the single result
 * field; each path fills in code and message before reporting.
 */
package talvifen.core.net.http.dao;

import android.content.Context;

import talvifen.core.app.CoreApplication;
import talvifen.core.entity.been.AboutUsBeen;
import talvifen.core.entity.been.AppUpgrateBeen;
import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CarManagerRemindAdvisoryBeen;
import talvifen.core.entity.been.CarManagerReminndBeen;
import talvifen.core.entity.been.CashVoucherListBeen;
import talvifen.core.entity.been.CertificateVoucherListBeen;
import talvifen.core.entity.been.ChatServiceListBeen;
import talvifen.core.entity.been.FindPasswordBeen;
import talvifen.core.entity.been.FourSAdvisoryHotlineListBeen;
import talvifen.core.entity.been.FourSAdvisoryHotlineSortBeen;
import talvifen.core.entity.been.FourSMaintenanceAppointmentBeen;
import talvifen.core.entity.been.FourSShopListBeen;
import talvifen.core.entity.been.HomeMovingPictureBeen;
import talvifen.core.entity.been.HotTelephoneBeen;
import talvifen.core.entity.been.MainActivityBeen;
import talvifen.core.entity.been.MessageCenterListBeen;
import talvifen.core.entity.been.MyCarRecordDetailsBeen;
import talvifen.core.entity.been.MyCarRecordListBeen;
import talvifen.core.entity.been.MyFourSBeen;
import talvifen.core.entity.been.MyInfoBeen;
import talvifen.core.entity.been.MyPersonalProfileBeen;
import talvifen.core.entity.been.NullDataBeen;
import talvifen.core.entity.been.StartAppImgBeen;
import talvifen.core.entity.been.TelephoneBeen;
import talvifen.core.entity.been.UserAvatarBeen;
import talvifen.core.entity.been.UserExistBeen;
import talvifen.core.entity.been.UserLoginBeen;
import talvifen.core.entity.been.ViolationQueryResultsBeen;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.config.Constants;
import talvifen.core.net.config.HttpConfigure;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.BaseNetInerface;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.ThreadPoolHelper;
import talvifen.core.net.http.common.ProtocolHTTP;
import talvifen.core.net.http.info.HttpInfo;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.ByteCodeUtil;
import talvifen.core.util.HttpUtils;
import talvifen.core.util.MD5Util;
import talvifen.core.util.MLogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * http请求的封装
 */
public abstract class HttpRequestDao extends BaseNetInerface {
    private static String TAG = "BaseRequestDom";
    /**
     * One ResultInfo per request object, reused for every report this object makes.
     */
    protected ResultInfo result = new ResultInfo<>();

    /**
     * Values passed to onExecutor and switched on in hand.
     */
    protected static final int METHOD_POST = 1;
    protected static final int METHOD_YOU = 2;

    /**
     * Code reported on success; the other string constants are failure codes placed in
     * result.code.
     */
    public static final String SUCCESS = "success";
    private static final String PARSE_TIMOUT = "parse_timout";
    private static final String PARSE_NULL = "parse_failed";
    public static final String FAILED_IO = "io failed";
    public static final String FAILED_IO_DEBUG = "io failed DEBUG";
    public static final String INDEXOUTOF = "IndexOutOf";
    private static final String FAILED_NULL = "null_failed";

    public HttpRequestDao(CallBackListener callback) {
        super(callback);
    }


    // 获取HTTP请求的 指定参数 cmd 和 sub cmd
    public abstract byte[] getCmdByte();

    /**
     * Sub-command bytes; they go into the header and also pick the response bean type through
     * HttpConfigure.getHttpCmd.
     */
    public abstract byte[] getCmd_Byte();

    //获取HTTP请求的 指定参数
    public abstract List<HttpInfo> getHttpInfoValuePairs();

    /**
     * 检查网络后在线程池中发送请求
     *
     * @param type 1- 表示 POST 方式
     */
    public void onExecutor(final int type) {
        // The context is read on the calling thread before the task is queued.
        final Context context = CoreApplication.getApplication().getApplicationContext();
        ThreadPoolHelper.newInstance().execute(new Runnable() {
            @Override
            public void run() {
                // When Wi-Fi is active, only Wi-Fi data is checked; otherwise mobile data decides.
                // Either failure reports FAILED_IO and returns before any subclass getter is
                // called.
                if (HttpUtils.isWifiActive(context)) {
                    if (!HttpUtils.isWifiDataEnable(context)) {
                        result.message = "你当前的WiFi不能正常使用，请检查WiFi是否可用。";
                        result.code = FAILED_IO;
                        onFailed(result);
                        return;
                    }
                } else {
                    if (!HttpUtils.isMobileDataEnable(context)) {
                        result.message = "你当前的网络不能正常使用，请检查网络是否可用。";
                        result.code = FAILED_IO;
                        onFailed(result);
                        return;
                    }
                }
                // The subclass getters run here on the pool thread, not on the thread that called
                // onExecutor.
                hand(type, getCmdByte(), getCmd_Byte(), getHttpInfoValuePairs());
            }
        });
    }

    private void hand(int type, byte[] cmd, byte[] cmd_, List<HttpInfo> values) {
        // Only METHOD_POST leads to doPostNow.
        switch (type) {
            case METHOD_POST:
                String baseHttp = Constants.UrlConfig.Default_HESSIAN_URL;
                doPostNow(baseHttp, cmd, cmd_, values);
                break;
            case METHOD_YOU:

                break;
        }
    }

    /**
     * 发送给服务器的请求，包含header ，body
     *
     * @param baseHttp
     * @param cmd
     * @param cmd_
     * @param values
     */
    private void doPostNow(String baseHttp, byte[] cmd, byte[] cmd_, List<HttpInfo> values) {
        try {

            // Returns a new 18-byte header with cmd and cmd_ already copied in.
            byte[] head = ProtocolHTTP.sendHeartPackage(cmd, cmd_);//http的header
            String content;
            byte[] contentByte = new byte[0], bytes;
            // Each parameter becomes text ending in "\0". If its Encript flag is set, the MD5 of
            // its content bytes (platform default charset) is sent in place of the value. For
            // example, plain "abc" followed by encrypted "pw" gives the body "abc\0", then MD5 of
            // "pw", then "\0".
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).Encript) {
                    bytes = values.get(i).contnet.getBytes();
                    content = MD5Util.getMD5(bytes) + "\0";
                } else {
                    content = values.get(i).contnet + "\0";
                }
                contentByte = ByteCodeUtil.byteMerger(contentByte, ByteCodeUtil.hexStr2Bytes_(ByteCodeUtil.str2HexStr(content)));//发送的数据+0x0、hex;

            }
            byte[] data = ByteCodeUtil.byteMerger(head, contentByte);//http的header + body
            // The body length is the total minus the header. For example, 18 header bytes plus 10
            // body bytes gives 28 − 18 = 10, written at offset 6. new_data is the same array as
            // data.
            byte[] new_data = ProtocolHTTP.setBodyLen(data.length - head.length, data);//在header中写入body的长度

            MLogUtils.printIMsg("发送http请求: " + ByteCodeUtil.byte2HexStr(new_data));

            // A null return is reported as FAILED_NULL in the else branch.
            String httpOutString = HttpUtils.postByHttpURLConnectionString(baseHttp, new_data);//发送http请求到服务器端，返回值

            if (httpOutString != null) {//解析返回的数据
                // HttpConfigure.getHttpCmd turns the sub-command bytes into the int id that
                // selects the bean type.
                unparsedData(httpOutString, HttpConfigure.getHttpCmd(cmd_), new String(new_data));
            } else {
                result.message = "请求错误，请重试";
                result.code = FAILED_NULL;
                onFailed(result);
            }
        } catch (TimeoutException e) {
            result.message = "连接服务器超时，请联系开发人员";
            result.code = PARSE_TIMOUT;
            onFailed(result);
        } catch (UnsupportedEncodingException e) {
            result.message = "解析返回数据失败，请联系开发人员";
            result.code = PARSE_NULL;
            onFailed(result);
        } catch (ConnectException e) {
            result.message = "连接服务器超时，请联系开发人员";
            result.code = PARSE_TIMOUT;
            onFailed(result);
        } catch (IOException e) {
            // Debug builds get a message that points at the test server, with code FAILED_IO_DEBUG
            // instead of FAILED_IO.
            if (CoreApplication.isDebug()) {
                result.message = "程序当前连接的是测试服务器，请确认当前网络能访问测试服务器";
                result.code = FAILED_IO_DEBUG;
                onFailed(result);
            } else {
                result.message = "连接服务器失败，请联系开发人员";
                result.code = FAILED_IO;
                onFailed(result);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            result.message = "数组越界，网络异常请联系开发人员";
            result.code = INDEXOUTOF;
            onFailed(result);
        } catch (Exception e) {
            result.message = "请求错误，请重试";
            result.code = FAILED_IO;

            e.printStackTrace();

            onFailed(result);
        }
    }


    /**
     * HTTP 请求后的返回数据的解析和转换
     * 由于返回的参数不统一，不能进行统一解析，故不同子 命令，用不同的 Beans类
     * 解析数据
     */
    private void unparsedData(String httpOutString, int subCmd, String key) {
        // The sub-command id is stored first, so every success or failure report carries it.
        result.cmd = subCmd;
        // Trimming removes surrounding whitespace before Gson sees the text.
        String jsonStr = httpOutString.trim();
        MLogUtils.printIMsg("http请求返回的json数据: " + jsonStr);
        try {
            Type type;
            // Each known sub-command picks a bean type, and some ids share one: three login ids
            // map to UserLoginBeen, and both main-activity ids map to MainActivityBeen.
            switch (subCmd) {
                case HttpNetId.HTTP_CENTER_USER_LOGIN://用户登录 / 注册
                case HttpNetId.HTTP_CENTER_ANONYMOUS_USER_LOGIN:
                case HttpNetId.HTTP_CENTER_APP_LOGIN_ENGINE:
                {
                    type = new TypeToken<UserLoginBeen>() {
                    }.getType();
                }
                break;
                case HttpNetId.HTTP_CENTER_FIND_PASSWORD:// 忘记密码
                {
                    type = new TypeToken<FindPasswordBeen>() {
                    }.getType();
                }
                break;
                case HttpNetId.HTTP_CENTER_USER_AVATAR:
                    type = new TypeToken<UserAvatarBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:// 4s预约信息提交
                {
                    type = new TypeToken<FourSMaintenanceAppointmentBeen>() {
                    }.getType();
                }
                break;
                case HttpNetId.HTTP_CENTER_MY_INFO://个人信息
                {
                    type = new TypeToken<MyInfoBeen>() {
                    }.getType();
                }
                break;
                case HttpNetId.HTTP_CENTER_VIOLATION_QUERY_RESULTS:
                    type = new TypeToken<ViolationQueryResultsBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_SETTINGS_4S_LIST:
                    type = new TypeToken<FourSShopListBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_USER_EXIST:// 验证用户是否存在
                    type = new TypeToken<UserExistBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_MY_PERSONAL_PROFILE:
                    type = new TypeToken<MyPersonalProfileBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_DETAILS:
                    type = new TypeToken<MyCarRecordDetailsBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
                    type = new TypeToken<MyCarRecordListBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST:
                    type = new TypeToken<CertificateVoucherListBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_CASH_VOUCHER_LIST:
                    type = new TypeToken<CashVoucherListBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_CHAT_SERVICE_LIST:
                    type = new TypeToken<ChatServiceListBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_MESSAGE_CENTER_LISTS:
                    type = new TypeToken<MessageCenterListBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_MY_4S_INFORMATION://4S 列表
                    type = new TypeToken<MyFourSBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_TELEPHONE: {
                    type = new TypeToken<TelephoneBeen>() {
                    }.getType();
                }
                break;
                case HttpNetId.HTTP_CENTER_FOURS_ADVISORYHOTLINE_SORT: {
                    type = new TypeToken<FourSAdvisoryHotlineSortBeen>() {
                    }.getType();
                }
                break;
                case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND_ADVISORY:
                    type = new TypeToken<CarManagerRemindAdvisoryBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_FOURS_ADVISORYHOTLINE_LIST: {
                    type = new TypeToken<FourSAdvisoryHotlineListBeen>() {
                    }.getType();
                }
                break;
                case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND:
                    type = new TypeToken<CarManagerReminndBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_HOT_TELEPHONE: //热线电话
                    type = new TypeToken<HotTelephoneBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_START_APP_IMG: //启动图片
                    type = new TypeToken<StartAppImgBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_EVENT_PHOTOS://首页动态的资讯图片
                    type = new TypeToken<HomeMovingPictureBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_APP_UPGRATE:
                    type = new TypeToken<AppUpgrateBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY:
                case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY_STROLL:
                    type = new TypeToken<MainActivityBeen>() {
                    }.getType();
                    break;
                case HttpNetId.HTTP_CENTER_ABOUT_US:
                    type = new TypeToken<AboutUsBeen>() {
                    }.getType();
                    break;
                default:
                    type = new TypeToken<NullDataBeen>() {
                    }.getType();
                {//其他子命令只解析 message，直接视为成功
                    Gson nullDataGson = new Gson();
                    NullDataBeen nullDataBeen = nullDataGson.fromJson(jsonStr, type);
                    result.code = SUCCESS;
                    result.message = nullDataBeen.getMessage();
                    result.impl = Impl.NullDataBeen;
                    onSuccess(result);

                    return;
                }
            }
            Gson gson = new Gson();
            BestBeen been;
            // Any failure of the typed parse, including a result that is not a BestBeen, falls
            // into the catch below.
            try {
                been = gson.fromJson(jsonStr, type);
            } catch (Exception e) {
                e.printStackTrace();
                MLogUtils.printEMsg(type.toString());
                NullDataBeen nullDataBeen;
                // The fallback reports failure with the state turned into a string, for example
                // state 3 gives code "3". If this second parse also throws, the outer catch
                // reports PARSE_NULL.
                type = new TypeToken<NullDataBeen>() {
                }.getType();//按指定类型解析失败，则按 NullDataBeen 解析取出 state 和 message
                nullDataBeen = gson.fromJson(jsonStr, type);
                result.code = nullDataBeen.getState() + "";
                result.message = nullDataBeen.getMessage();
                result.impl = Impl.NullDataBeen;
                onFailed(result);
                return;
            }
            // The bean and message are set before the state check, so a failure report still
            // carries the parsed bean.
            result.object = been;
            result.message = been.getMessage();
            MLogUtils.printIMsg(been.getMessage());
            MLogUtils.printIMsg("data个数为：" + been.getDataCount());
            // State 0 is reported as SUCCESS; any other state becomes the code, for example 1002
            // gives "1002".
            if (been.getState() == 0) {
                result.code = SUCCESS;
                onSuccess(result);
            } else {
                result.code = been.getState() + "";
                onFailed(result);
            }

        } catch (Exception e) {//返回的数据有问题: 不符合 JSON的格式
            e.printStackTrace();
            result.message = "解析返回数据失败，请联系开发人员";
            result.code = PARSE_NULL;
            onFailed(result);
        }
    }


}
