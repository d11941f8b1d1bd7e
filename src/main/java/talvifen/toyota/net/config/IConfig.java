/*
 * Holds fixed request parameters, all kept as text, and a few mutable static fields that pages
 * read and write to share state. The shared state covers the voucher page number, the last login
 * name and password, and the violation-query picks.
 */
package talvifen.toyota.net.config;

/**
 * 应用配置：发送给服务器的固定参数，以及各页面之间共用的可变字段
 */
public class IConfig {

	/** 应用编号（服务器按此区分经销商应用） */
	public static final String applicationID = "dbtoyota";

	/** 系统类型：1 Android */
	public static final String systemType = "1";

	/** 默认绑定的4S店（注册和登录后绑定服务点时发送） */
	public static final String DbStoreID = "1001";

	/** 闪屏广告编码 */
	public static final String advertCode = "1";

	/** 登录类型：1 登录 */
	public static final String loginType = "1";

	/** 找回密码类型：1 手机号验证，2 车牌号+车架号验证 */
	public static final String findPasswordType1 = "1";
	public static final String findPasswordType2 = "2";

	/** 分页：每页条数（以文本发送） */
	public static final String PAGESIZE = "10";

	/** 现金券/凭证券列表当前页，从1开始 */
	public static int CASH_PAGE = 1;

	/** 最近一次登录的用户名和密码 */
	public static String USERNAME;
	public static String PASSWORD;

	/** 违章查询：上次选择的省份和城市下标 */
	public static String violationCityName = "广东";
	public static int violationCityID = 0;
	/**
	 * Static fields keep these values only for the life of the process; nothing here stores them.
	 */
	public static int cxviolationCityID = 0;
}
