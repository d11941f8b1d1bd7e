/*
 * Static settings shared by the networking code: date formatters, a debug switch, socket and
 * service endpoint values, and a separator string. The UrlConfig fields that are not final can be
 * changed at runtime, and every reader then sees the new value.
 */
package talvifen.core.net.config;

import java.text.SimpleDateFormat;

public class Constants {

    public static final class Date {
        /**
         * SimpleDateFormat objects keep mutable state while they parse or format, so any use of
         * these shared instances from more than one thread needs outside synchronization.
         */
        public static SimpleDateFormat date_formate1 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        private static SimpleDateFormat date_formate2 = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        public static SimpleDateFormat date_formate3 = new SimpleDateFormat(
                "yyyy年MM月dd日");
        public static SimpleDateFormat date_formate4 = new SimpleDateFormat("MM-dd");
        public static SimpleDateFormat date_formate6 = new SimpleDateFormat("HH:mm:ss");
        public static SimpleDateFormat date_formate5 = new SimpleDateFormat("yyyy-MM-dd");
        public static SimpleDateFormat date_formate7 = new SimpleDateFormat("yyyyMMdd");
        public static SimpleDateFormat date_formate8 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        public static SimpleDateFormat date_formate9 = new SimpleDateFormat("yyyy-MM");
        /**
         * The array holds only date_formate1, so any code that loops over it tries just the
         * "yyyy-MM-dd HH:mm:ss" pattern.
         */
        public static SimpleDateFormat[] date_formate = { date_formate1 };
    }

    public static final class DEBUG {
        public static final boolean IS_DEBUG = true;
    }

    public static final class UrlConfig {
        /**
         * Default_HESSIAN_URL and DEFAULT_SOCKET_IP have no initializer, so they stay null until
         * something assigns them.
         */
        public static String Default_HESSIAN_URL;
        public static int DEFAULT_SOCKET_PORT = 8083;
        public static String DEFAULT_SOCKET_IP;

        public static final long PHONE_DELATE_TIME = 2000;
        public static final int RECONN_TIME = 30000;
        public static boolean NETWORKROAMING = false;
    }

    /**
     * HTTP_SPLT is a one-character string holding the NUL character.
     */
    public static final String HTTP_SPLT = "\0";
}
