/*
 * Holds one city's query settings from the traffic police city list: its identifiers and names,
 * the plate prefix, the required lengths for the frame number, engine number and owner name, and
 * the proxy setting, all kept as strings. Four booleans sit beside them and say whether each of
 * those inputs is required; CheXingYiDao fills both from the same JSON value. Being Serializable,
 * it can be written with Java serialization, for example as an Intent extra.
 */
package talvifen.toyota.ui.info;

import java.io.Serializable;

public class CitysCheXingYi implements Serializable{
	/**
	 * These public fields are named like the JSON keys; the getters and setters below read and
	 * write these same fields.
	 */
	public String CityID; //":"SHH",
	public String CityName; //":"上海",
	public String Name; //":"上海",
	public String CarNumberPrefix; //":null,
	public String CarCodeLen; //":0,
	public String CarEngineLen; //":0,
	public String CarOwnerLen; //":0,
	public String ProxyEnable; //":0

	// 判断是否需要车架号
	private boolean needCarCode;
	// 判断是否需要引擎号
	private boolean needCarEngine;
	// 判断是否需要车主姓名
	private boolean needOwnerLen;
	// 判断是否需要车代理
	private boolean needProxy;

	/**
	 * 无参构造方法
	 */
	public CitysCheXingYi() {
		
	}

	/**
	 * Takes the eight strings in field order followed by the four flags; nothing checks that each
	 * flag agrees with its string.
	 */
	public CitysCheXingYi(String cityID, String cityName, String name, String carNumberPrefix, String carCodeLen,
			String carEngineLen, String carOwnerLen, String proxyEnable, boolean needCarCode, boolean needCarEngine,
			boolean needOwnerLen, boolean needProxy) {
		super();
		CityID = cityID;
		CityName = cityName;
		Name = name;

		CarNumberPrefix = carNumberPrefix;
		CarCodeLen = carCodeLen;
		CarEngineLen = carEngineLen;
		CarOwnerLen = carOwnerLen;
		ProxyEnable = proxyEnable;

		this.needCarCode = needCarCode;
		this.needCarEngine = needCarEngine;
		this.needOwnerLen = needOwnerLen;
		this.needProxy = needProxy;
	}

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getCarNumberPrefix() {
		return CarNumberPrefix;
	}

	public void setCarNumberPrefix(String carNumberPrefix) {
		CarNumberPrefix = carNumberPrefix;
	}

	public String getCarCodeLen() {
		return CarCodeLen;
	}

	public void setCarCodeLen(String carCodeLen) {
		CarCodeLen = carCodeLen;
	}

	public String getCarEngineLen() {
		return CarEngineLen;
	}

	public void setCarEngineLen(String carEngineLen) {
		CarEngineLen = carEngineLen;
	}

	public String getCarOwnerLen() {
		return CarOwnerLen;
	}

	public void setCarOwnerLen(String carOwnerLen) {
		CarOwnerLen = carOwnerLen;
	}

	public String getProxyEnable() {
		return ProxyEnable;
	}

	public void setProxyEnable(String proxyEnable) {
		ProxyEnable = proxyEnable;
	}

	public boolean isNeedCarCode() {
		return needCarCode;
	}

	public void setNeedCarCode(boolean needCarCode) {
		this.needCarCode = needCarCode;
	}

	public boolean isNeedCarEngine() {
		return needCarEngine;
	}

	public void setNeedCarEngine(boolean needCarEngine) {
		this.needCarEngine = needCarEngine;
	}

	public boolean isNeedOwnerLen() {
		return needOwnerLen;
	}

	public void setNeedOwnerLen(boolean needOwnerLen) {
		this.needOwnerLen = needOwnerLen;
	}

	public boolean isNeedProxy() {
		return needProxy;
	}

	public void setNeedProxy(boolean needProxy) {
		this.needProxy = needProxy;
	}

}
