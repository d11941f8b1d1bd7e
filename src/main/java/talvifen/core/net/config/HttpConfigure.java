/*
 * Builds HttpInfo request objects from a content string and turns command ids into one-byte arrays
 * and back. A builder can set the Encript flag when isMD5 is true. It can also replace the content
 * with the hex text of its bytes, produced by ByteCodeUtil. HttpNetId holds the numeric command
 * ids. There is a lazily created singleton behind a lock on SYNC, but every other member is static
 * and needs no instance.
 */
package talvifen.core.net.config;

import talvifen.core.net.http.info.HttpInfo;
import talvifen.core.util.ByteCodeUtil;

public final class HttpConfigure {
    /**
     * An empty array used only as the lock object for getInstance.
     */
    private static byte[] SYNC = new byte[0];
    private static HttpConfigure mMessageCenter;

    /**
     * Each call takes the lock, so only the first caller creates the instance and every later
     * caller gets that same object.
     */
    public static HttpConfigure getInstance() {
        synchronized (SYNC) {
            if (mMessageCenter == null)
                mMessageCenter = new HttpConfigure();
            return mMessageCenter;
        }
    }

    /**
     * The cast keeps only the low 8 bits. For example, 0x11 becomes {0x11}, and 0x111 would also
     * become {0x11}.
     */
    public static byte[] getHttpCmd(int httpCmdId) {
        byte[] bytes = new byte[1];
        bytes[0] = (byte) httpCmdId;
        return bytes;
    }

    /**
     * Only index 0 is read, so an empty array throws ArrayIndexOutOfBoundsException. Java bytes
     * are signed, so a stored 0x80 comes back as -128, not 128.
     */
    public static int getHttpCmd(byte[] HttpCmd) {
        return HttpCmd[0];
    }

    /**
     * Encript is set only when isMD5 is true; otherwise it keeps HttpInfo's default. When isASCII
     * is true, the content is encoded with getBytes in the platform default charset and replaced
     * by the hex text of those bytes. For example, "AB" gives bytes 0x41 and 0x42, and each is
     * rendered as hex. A null content throws NullPointerException only on the isASCII path.
     */
    public static HttpInfo getHttpInfoASCII(String content, boolean isMD5,
            boolean isASCII) {
        HttpInfo httpInfo = new HttpInfo();
        httpInfo.contnet = content;
        if (isMD5) {
            httpInfo.Encript = true;
        }
        if (isASCII) {
            httpInfo.contnet = ByteCodeUtil.bytesToHexString(content.getBytes(),
                    content.getBytes().length);
        }
        return httpInfo;
    }

    /**
     * Works like the three-argument version but never touches Encript.
     */
    public static HttpInfo getHttpInfoASCII(String content, boolean isASCII) {
        HttpInfo httpInfo = new HttpInfo();
        httpInfo.contnet = content;
        if (isASCII) {
            httpInfo.contnet = ByteCodeUtil.bytesToHexString(content.getBytes(),
                    content.getBytes().length);
        }
        return httpInfo;
    }

    /**
     * The content is stored unchanged, with no hex conversion.
     */
    public static HttpInfo getHttpInfo(String content, boolean isMD5) {
        HttpInfo httpInfo = new HttpInfo();
        httpInfo.contnet = content;
        if (isMD5) {
            httpInfo.Encript = true;
        }
        return httpInfo;

    }
    public static HttpInfo getHttpInfo(String content) {
        HttpInfo httpInfo = new HttpInfo();
        httpInfo.contnet = content;
        return httpInfo;
    }

    
    /**
     * All these ids lie between 0x11 and 0x63, so getHttpCmd keeps them intact in one positive
     * byte. HTTP_SYSTEM_MAIN and HTTP_CENTER_USER_LOGIN share 0x11, so they cannot both appear as
     * case labels in one switch, and a received 0x11 matches both.
     */
    public static class HttpNetId {
    	public static final int HTTP_SYSTEM_MAIN = 0x11;
    	public static final int HTTP_CENTER_USER_LOGIN = 0x11;
    	public static final int HTTP_CENTER_USER_REGISTERED = 0x12;
    	public static final int HTTP_CENTER_FIND_PASSWORD = 0x13;
    	public static final int HTTP_CENTER_APP_LOGIN_ENGINE = 0x2c;
    	public static final int HTTP_CENTER_MAINTENANCE_APPOINTMENT = 0x14;

    	public static final int HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT = 0x16;
    	public static final int HTTP_CENTER_START_APP_IMG = 0x51;
    	public static final int HTTP_CENTER_CHAT_SERVICE_LIST = 0x24;
    	public static final int HTTP_CENTER_USER_AVATAR = 0x15;
    	public static final int HTTP_CENTER_MY_INFO = 0x19;
    	public static final int HTTP_CENTER_VIOLATION_QUERY_RESULTS = 0x1a;
    	public static final int HTTP_CENTER_SETTINGS_4S_LIST = 0x1b;
    	public static final int HTTP_CENTER_USER_EXIST = 0x1c;
    	public static final int HTTP_CENTER_USER_PASSWORD_EDIT = 0x1d;
    	public static final int HTTP_CENTER_MY_PERSONAL_PROFILE = 0x1e;
    	public static final int HTTP_CENTER_MY_CAR_RECORD_DETAILS = 0x1f;
    	public static final int HTTP_CENTER_MY_CAR_RECORD_LIST = 0x20;

    	public static final int HTTP_CENTER_CERTIFICATE_VOUCHER_LIST = 0x21;
    	public static final int HTTP_CENTER_CASH_VOUCHER_LIST = 0x22;
    	public static final int HTTP_CENTER_MODIFY_PERSONAL_INFO = 0x23;
    	public static final int HTTP_CENTER_ANONYMOUS_USER_LOGIN = 0x25;
    	public static final int HTTP_CENTER_CAR_MANAGER_REMIND_ADVISORY = 0x34;
    	public static final int HTTP_CENTER_CAR_MANAGER_REMIND = 0x37;
    	public static final int HTTP_CENTER_EMERGENCY_RESCUE_LOG = 0x36;
        public static final int HTTP_CENTER_FOURS_ADVISORYHOTLINE_SORT = 0x33;
        public static final int HTTP_CENTER_FOURS_ADVISORYHOTLINE_LIST = 0x35;
    	public static final int HTTP_CENTER_TELEPHONE = 0x32;
    	public static final int HTTP_CENTER_MY_4S_INFORMATION = 0x31;
    	public static final int HTTP_CENTER_MESSAGE_CENTER_LISTS = 0x26;
    	public static final int HTTP_CENTER_VIOLATION_CITY_LIST = 0x27;
    	public static final int HTTP_CENTER_LOGIN_OUT = 0x29;
    	public static final int HTTP_CENTER_USER_REGISTERED_CODE = 0x17;
        public static final int HTTP_CENTER_APP_UPGRATE = 0x58;
    	public static final int HTTP_CENTER_ABOUT_US = 0x63;
    	public static final int HTTP_CENTER_MAINTENANCE_APPOINTMENT_CANCEL = 0x18;
        public static final int HTTP_CENTER_EVENT_PHOTOS = 0x53;
    	public static final int HTTP_CENTER_MARKETION_ACTIVITY = 0x55;
    	public static final int HTTP_CENTER_MAIN_ACTIVITY = 0x61;
    	public static final int HTTP_CENTER_MAIN_ACTIVITY_STROLL = 0x62;
        public static final int HTTP_CENTER_HOT_TELEPHONE = 0x39;
   }

}
