/*
 * Numeric result codes for HTTP replies, where 0 means no error.
 */
package talvifen.core.net.config;

public class HttpErrorID {

    public static final int ERR_NONE = 0;

    public static final int ERR_USER_NOT_EXIST = 12;
    public static final int ERR_USER_BEEN_REGISTERED = 3;
    public static final int ERR_ACCOUNT_BEEN_ACTIVATED = 13;
    public static final int ERR_NO_MARKET_ACTIVITIES = 27;

}
