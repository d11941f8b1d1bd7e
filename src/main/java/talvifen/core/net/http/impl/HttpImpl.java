/*
 * Turns typed request calls from the app into command-tagged field lists for the HttpRequestDao
 * pipeline. Each static entry point converts its String or int arguments into HttpInfo entries
 * through HttpConfigure. It pairs that list with its own HttpNetId command and lets the inherited
 * executor send it as a POST. Every request built here shares two behaviours: getCmdByte always
 * reports HTTP_SYSTEM_MAIN, and onSuccess sends any result whose code is not exactly "success"
 * down the failure path. No instance outlives its call, and requests share no fields.
 */
package talvifen.core.net.http.impl;

import talvifen.core.net.config.HttpConfigure;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.dao.HttpRequestDao;
import talvifen.core.net.http.info.HttpInfo;
import talvifen.core.net.http.info.ResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each static method builds a one-off anonymous subclass that supplies the ordered field list and
 * the command bytes, then submits it at once with onExecutor(METHOD_POST). The caller gets no
 * handle to the request; results arrive only through the CallBackListener.
 */
public abstract class HttpImpl extends HttpRequestDao {

	/**
	 * Only forwards the listener to HttpRequestDao. Every anonymous request below goes through
	 * this constructor, so each one is bound to the listener passed to its static method when it
	 * is created.
	 */
	public HttpImpl(CallBackListener callBackListener) {
		super(callBackListener);
	}

	/** 登录 */
	public static void getLogin(CallBackListener callBackListener, final String name, final String password, final String appnumber, final String permission, final String pushId, final String systemType, final String imei) {
		// Sends seven fields in this order: name, password, appnumber, permission, pushId,
		// systemType, imei. The anonymous class captures the final parameters, so the values sent
		// are the ones passed to this call.
		new HttpImpl(callBackListener) {

			// ArrayList keeps insertion order, so the position of each add below is that field's
			// index in the returned list. Swapping two adds swaps the fields handed to the base
			// class, and the command has no way to notice.
			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(name));
				// The password goes through the two-argument getHttpInfo overload with true,
				// unlike the plain fields around it. The password edit and registration requests
				// use it the same way, so keep the overload when editing any of them.
				listHttp.add(HttpConfigure.getHttpInfo(password, true));
				listHttp.add(HttpConfigure.getHttpInfo(appnumber));
				listHttp.add(HttpConfigure.getHttpInfo(permission));
				listHttp.add(HttpConfigure.getHttpInfo(pushId));
				listHttp.add(HttpConfigure.getHttpInfo(systemType));
				listHttp.add(HttpConfigure.getHttpInfo(imei));

				return listHttp;
			}

			// Chooses the command for this request only. Every request here has the same
			// getHttpInfoValuePairs/getCmd_Byte shape, so adding a request needs just a new
			// HttpNetId value and its ordered field list.
			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_USER_LOGIN);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取首页大图轮播 */
	public static void getHomeImg(CallBackListener callBackListener, final String terminalId) {
		// Sends the terminal id as its only field, under HTTP_CENTER_EVENT_PHOTOS.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_EVENT_PHOTOS);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 修改密码 */
	public static void getPasswordEdit(CallBackListener callBackListener, final String userId, final String password) {
		// Sends two fields, userId then password. As in login, the password is built with the true
		// flag.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();
				listHttp.add(HttpConfigure.getHttpInfo(userId));
				listHttp.add(HttpConfigure.getHttpInfo(password, true));
				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_USER_PASSWORD_EDIT);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 注册-验证码 */
	public static void getRegisteredCode(CallBackListener callBackListener, final String phone, final String code) {
		// Sends phone then code, both as plain getHttpInfo fields, under the registered-code
		// command. Nothing distinguishes how the two are built.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(phone));
				listHttp.add(HttpConfigure.getHttpInfo(code));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_USER_REGISTERED_CODE);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 注册 */
	public static void getRegistered(CallBackListener callBackListener, final String name, final String password, final String phone, final String appid, final String entid, final String sysType) {
		// Sends six fields. The password, at index 1, is the only one with the true flag, the same
		// position it takes in login.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(name));
				listHttp.add(HttpConfigure.getHttpInfo(password, true));
				listHttp.add(HttpConfigure.getHttpInfo(phone));
				listHttp.add(HttpConfigure.getHttpInfo(appid));
				listHttp.add(HttpConfigure.getHttpInfo(entid));
				listHttp.add(HttpConfigure.getHttpInfo(sysType));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_USER_REGISTERED);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 找回密码 */
	public static void getFindPassword(CallBackListener callBackListener, final String phoneNumber, final String plateNumber, final String frameNumber, final String findPasswordType) {
		// Sends four fields. plateNumber, at index 1, is the only one built by getHttpInfoASCII;
		// the other three use getHttpInfo.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(phoneNumber));

				// Built with getHttpInfoASCII and true, a different builder from its neighbours.
				// Switching it to getHttpInfo would change how this one field is produced and
				// leave the other three as they are.
				listHttp.add(HttpConfigure.getHttpInfoASCII(plateNumber, true));

				listHttp.add(HttpConfigure.getHttpInfo(frameNumber));
				listHttp.add(HttpConfigure.getHttpInfo(findPasswordType));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_FIND_PASSWORD);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取用户品牌4ssList */
	public static void getSettings4SList(CallBackListener callBackListener, final String appid, final String terminalId) {
		// Sends appid first and terminalId second. Most requests here put terminalId first, so
		// this order is not the common one.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(appid));
				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_SETTINGS_4S_LIST);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 4s详情 */
	public static void getFourSInformation(CallBackListener callBackListener, final String terminalId) {
		// Sends one field. It has the same single-terminalId shape as getMyInfo, getMyDatum,
		// getCarRecordList and the other one-field requests; they differ only in the command they
		// return.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MY_4S_INFORMATION);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 是否存在用户 */
	public static void getUserExist(CallBackListener callBackListener, final String phoneNumber, final String appid, final String sysType) {
		// Sends phoneNumber, appid, sysType. Like registration and login, this request carries no
		// terminal id.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(phoneNumber));
				listHttp.add(HttpConfigure.getHttpInfo(appid));
				listHttp.add(HttpConfigure.getHttpInfo(sysType));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_USER_EXIST);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 我的个人信息 */
	public static void getMyInfo(CallBackListener callBackListener, final String terminalId) {
		// Sends one field. It differs from getMyDatum only in the command: HTTP_CENTER_MY_INFO
		// here, HTTP_CENTER_MY_PERSONAL_PROFILE there.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MY_INFO);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 我的个人资料 */
	public static void getMyDatum(CallBackListener callBackListener, final String terminalId) {
		// Sends one field, the terminal id, under the personal-profile command.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MY_PERSONAL_PROFILE);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 4s咨询热线 - 排序 */
	public static void getFourSAdvisoryHotlineSort(CallBackListener callBackListener, final String terminalId) {
		// Here the two overrides are declared in the reverse order, command first. Declaration
		// order inside an anonymous class does not change which method is called or when.
		new HttpImpl(callBackListener) {

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_FOURS_ADVISORYHOTLINE_SORT);
			}

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

		}.onExecutor(METHOD_POST);
	}

	/** 4s咨询热线 - 列表 */
	public static void getFourSAdvisoryHotlineList(CallBackListener callBackListener, final String terminalId, final String sortString) {
		// Sends terminalId then sortString, with the terminal id first as in the one-field sort
		// request. sortString is passed through unchanged.
		new HttpImpl(callBackListener) {

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_FOURS_ADVISORYHOTLINE_LIST);
			}

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(sortString));

				return listHttp;
			}

		}.onExecutor(METHOD_POST);
	}

	/** 我的车辆 */
	public static void getCarRecordList(CallBackListener callBackListener, final String terminalId) {
		// Sends one field, the terminal id, under HTTP_CENTER_MY_CAR_RECORD_LIST.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 我的车辆- 详情 */
	public static void getCarRecordListDetails(CallBackListener callBackListener, final String terminalId, final String vehicleId) {
		// Sends terminalId then vehicleId. The details command differs from the list command only
		// by this added second field.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(vehicleId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MY_CAR_RECORD_DETAILS);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 保养预约 */
	public static void getMaintenanceAppointment(CallBackListener callBackListener, final String terminalId) {
		// Sends the terminal id alone. The commit and cancel requests below use different
		// commands, so the three can only be told apart by the command.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 保养预约 - 提交 */
	public static void getMaintenanceAppointmentCommit(CallBackListener callBackListener, final String terminalId, final String reservationType, final String reservationTime, final String reservationCar, final String reservationFourS) {
		// Sends five fields: terminalId, reservationType, reservationTime, reservationCar,
		// reservationFourS. All are plain strings, so formatting the time is the caller's job; it
		// is passed as given.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(reservationType));
				listHttp.add(HttpConfigure.getHttpInfo(reservationTime));
				listHttp.add(HttpConfigure.getHttpInfo(reservationCar));
				listHttp.add(HttpConfigure.getHttpInfo(reservationFourS));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MAINTENANCE_APPOINTMENT);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 取消我的保养预约 */
	public static void getCancelMaintenanceAppointment(CallBackListener callBackListener, final String terminalId) {
		// Sends the terminal id alone. No reservation id is sent, so the request names only the
		// terminal.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MAINTENANCE_APPOINTMENT_CANCEL);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 我的保养提醒 */
	public static void getCarManagerRemind(CallBackListener callBackListener, final String terminalId) {
		// Sends one field, the terminal id, under HTTP_CENTER_CAR_MANAGER_REMIND.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 车管保养提醒咨询 */
	public static void getCarManagerRemindAdvisory(CallBackListener callBackListener, final String terminalId) {
		// Sends the same single field as the remind request above and differs only by the
		// _ADVISORY command.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND_ADVISORY);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 欢迎页图片信息 */
	public static void getStartAppImg(CallBackListener callBackListener, final String terminalId, final String areaCode) {
		// Sends terminalId then areaCode. The same pair, in the same order, is used by
		// getTelephone.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(areaCode));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_START_APP_IMG);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取优惠券列表 */
	public static void getCertificateVoucherList(CallBackListener callBackListener, final String terminalId, final String number, final String page) {
		// Sends three fields: terminalId, number, page. Unlike getMainActivity, the paging values
		// arrive as Strings and are sent without conversion.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(number));
				listHttp.add(HttpConfigure.getHttpInfo(page));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取代金券列表 */
	public static void getCashVoucherList(CallBackListener callBackListener, final String terminalId, final String number, final String page) {
		// Has the same fields and order as the certificate voucher list and differs only by
		// HTTP_CENTER_CASH_VOUCHER_LIST.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(number));
				listHttp.add(HttpConfigure.getHttpInfo(page));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_CASH_VOUCHER_LIST);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 首页活动 */
	public static void getMainActivity(CallBackListener callBackListener, final String terminalId, final int pageSize, final int page) {
		// The paging arguments are ints here, so they are turned into text before they go into the
		// String-based builder.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				// The concatenation with "" gives the decimal text of the int, for example
				// pageSize 10 and page 1 become "10" and "1", and -1 becomes "-1". Neither value
				// is range-checked here.
				listHttp.add(HttpConfigure.getHttpInfo(pageSize + ""));
				listHttp.add(HttpConfigure.getHttpInfo(page + ""));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MAIN_ACTIVITY);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 首页浏览 */
	public static void getMainActivityStroll(CallBackListener callBackListener, final String terminalId, final int pageSize, final int page) {
		// Has the same three-field layout and int-to-text conversion as getMainActivity; only the
		// STROLL command differs.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(pageSize + ""));
				listHttp.add(HttpConfigure.getHttpInfo(page + ""));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MAIN_ACTIVITY_STROLL);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 匿名用户登陆 */
	public static void getAnonymousUserLogin(CallBackListener callBackListener, final String uuId, final String appId, final String pushId, final String systemType, final String longitude, final String latitude) {
		// Sends six fields with uuId first and no terminal id. Longitude and latitude are Strings
		// passed as given, so their precision and format are set by the caller.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(uuId));
				listHttp.add(HttpConfigure.getHttpInfo(appId));
				listHttp.add(HttpConfigure.getHttpInfo(pushId));
				listHttp.add(HttpConfigure.getHttpInfo(systemType));
				listHttp.add(HttpConfigure.getHttpInfo(longitude));
				listHttp.add(HttpConfigure.getHttpInfo(latitude));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_ANONYMOUS_USER_LOGIN);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取违章城市列表 */
	public static void getViolationCityList(CallBackListener callBackListener, final String terminalId) {
		// Sends one field, the terminal id, under HTTP_CENTER_VIOLATION_CITY_LIST.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_VIOLATION_CITY_LIST);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取违章查询结果 */
	public static void getViolationQueryResults(CallBackListener callBackListener, final String terminalId, final String licenseplateNo, final String cityCode, final String carType, final String frameNo, final String engineNo) {
		// Sends six fields. licenseplateNo, at index 1, is the only one built with
		// getHttpInfoASCII, the same builder used for plateNumber in getFindPassword.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				// Uses the ASCII builder with true, as the other plate-number field does. Keep the
				// two consistent if either one changes.
				listHttp.add(HttpConfigure.getHttpInfoASCII(licenseplateNo, true));

				listHttp.add(HttpConfigure.getHttpInfo(cityCode));
				listHttp.add(HttpConfigure.getHttpInfo(carType));
				listHttp.add(HttpConfigure.getHttpInfo(frameNo));
				listHttp.add(HttpConfigure.getHttpInfo(engineNo));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_VIOLATION_QUERY_RESULTS);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取消息中心列表 */
	public static void getMessageCenterLists(CallBackListener callBackListener, final String terminalId, final String selectTime) {
		// Sends terminalId then selectTime. selectTime is a String and is not parsed or checked
		// here.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(selectTime));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MESSAGE_CENTER_LISTS);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 头像上传 */
	public static void getAvatarUpload(CallBackListener callBackListener, final String terminalId, final String avatar) {
		// Sends terminalId then avatar, both through plain getHttpInfo. The avatar goes in as
		// whatever string the caller prepared, with no separate encoding step in this method.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(avatar));
				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_USER_AVATAR);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 更改个人资料 */
	public static void getModifyPersonalInfo(CallBackListener callBackListener, final String terminalId, final String dataType, final String data) {
		// Sends three fields. data, the last one, is the only one built with getHttpInfoASCII,
		// while dataType stays a plain field.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(dataType));

				// Uses the ASCII builder with true, matching the plate-number fields. dataType and
				// terminalId ahead of it keep the plain builder.
				listHttp.add(HttpConfigure.getHttpInfoASCII(data, true));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_MODIFY_PERSONAL_INFO);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 关于我们 */
	public static void getAboutUs(CallBackListener callBackListener, final String terminalId) {
		// Sends one field, the terminal id, under HTTP_CENTER_ABOUT_US.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_ABOUT_US);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取400电话 */
	public static void getTelephone(CallBackListener callBackListener, final String terminalId, final String areaCode) {
		// Sends terminalId then areaCode, the same pair as getStartAppImg but under
		// HTTP_CENTER_TELEPHONE.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(areaCode));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_TELEPHONE);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取热线电话 */
	public static void getHOtTelephone(CallBackListener callBackListener, final String applicationID) {
		// Sends only applicationID and no terminal id, which makes it one of the few one-field
		// requests not keyed by terminal.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(applicationID));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_HOT_TELEPHONE);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 获取即时通讯服务器列表 */
	public static void getChatServiceList(CallBackListener callBackListener, final String terminalId) {
		// Sends one field, the terminal id, under HTTP_CENTER_CHAT_SERVICE_LIST.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_CHAT_SERVICE_LIST);
			}

		}.onExecutor(METHOD_POST);
	}

	/** 记录紧急救援发起日志 */
	public static void getEmergencyRescueLog(CallBackListener callBackListener, final String terminalId, final String longitude, final String latitude, final String address, final String contactPhone, final String emergencyPhone) {
		// Sends six fields, in order terminalId, longitude, latitude, address, contactPhone,
		// emergencyPhone. Coordinates and phones are Strings passed as given.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));
				listHttp.add(HttpConfigure.getHttpInfo(longitude));
				listHttp.add(HttpConfigure.getHttpInfo(latitude));
				listHttp.add(HttpConfigure.getHttpInfo(address));
				listHttp.add(HttpConfigure.getHttpInfo(contactPhone));
				listHttp.add(HttpConfigure.getHttpInfo(emergencyPhone));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_EMERGENCY_RESCUE_LOG);
			}

		}.onExecutor(METHOD_POST);
	}
	
	
	/** app版本更新 */
	public static void getAppUpgrate(CallBackListener callBackListener, final String terminalid, final String systemType) {
		// Sends terminalid then systemType. The parameter name's lowercase i does not matter; only
		// the position of each add counts.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalid));
				listHttp.add(HttpConfigure.getHttpInfo(systemType));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_APP_UPGRATE);
			}

		}.onExecutor(METHOD_POST);
	}
	

	/** 退出登录 */
	public static void getLoginOut(CallBackListener callBackListener, final String terminalId) {
		// Sends one field, the terminal id, under HTTP_CENTER_LOGIN_OUT.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();

				listHttp.add(HttpConfigure.getHttpInfo(terminalId));

				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_LOGIN_OUT);
			}

		}.onExecutor(METHOD_POST);
	}
	
	/** 设备登录 */
	public static void getLoginEngine(CallBackListener callBackListener,final String imei,final String appnumber, final String pushId, final String systemType) {
		// Sends imei, appnumber, pushId, systemType. Login puts imei last, but here it comes
		// first, and name, password and permission are absent.
		new HttpImpl(callBackListener) {

			@Override
			public List<HttpInfo> getHttpInfoValuePairs() {
				List<HttpInfo> listHttp = new ArrayList<HttpInfo>();
				listHttp.add(HttpConfigure.getHttpInfo(imei));
				listHttp.add(HttpConfigure.getHttpInfo(appnumber));
				listHttp.add(HttpConfigure.getHttpInfo(pushId));
				listHttp.add(HttpConfigure.getHttpInfo(systemType));
				return listHttp;
			}

			@Override
			public byte[] getCmd_Byte() {
				return HttpConfigure.getHttpCmd(HttpNetId.HTTP_CENTER_APP_LOGIN_ENGINE);
			}

		}.onExecutor(METHOD_POST);
	}

	/**
	 * None of the anonymous subclasses above redefines this, so all of them report
	 * HTTP_SYSTEM_MAIN here, while getCmd_Byte differs for each request.
	 */
	@Override
	public byte[] getCmdByte() {
		return HttpConfigure.getHttpCmd(HttpNetId.HTTP_SYSTEM_MAIN);
	}

	/**
	 * Whatever triggers onSuccess, the result reaches super.onSuccess only when its code is the
	 * exact string "success". Any other code, such as "SUCCESS" or "fail", goes to super.onFailed
	 * with the same ResultInfo.
	 */
	@Override
	public void onSuccess(ResultInfo result) {
		// result and result.code must not be null here, because equals is called on code and a
		// null code throws NullPointerException. The match is case-sensitive and has no trimming,
		// so " success" also fails.
		if (result.code.equals("success")) {
			// Calls super rather than the listener directly, so any handling HttpRequestDao adds
			// around success still runs.
			super.onSuccess(result);
		} else {
			// Reuses the same ResultInfo for the failure path, so the listener still sees the code
			// and any data the result carries.
			super.onFailed(result);
		}
	}

}
