package talvifen.toyota.ui.info;

import java.io.Serializable;

/**
 * One city of the SiJiBang violation lookup; the fields keep the JSON names ("class" becomes
 * _class) and are read directly as well as through the getters. Each raw flag sits beside the
 * boolean worked out from it ("1" = required).
 */
public class CitysSiJiBang implements Serializable{

	/**
	 * Every field is a String or boolean, so the object serializes as it stands; any new field
	 * must be serializable as well.
	 */
	public String city_code;
	public String city_name;
	public String abbr;
	/** 是否需要发动机号，及需要的位数（"0" 为全部） */
	public String engine;
	public String engineno;
	/** 是否需要车架号，及需要的位数（"0" 为全部） */
	public String _class;
	public String _classno;
	/** 是否需要登记证书号，及需要的位数 */
	public String regist;
	public String registno;

	/**
	 * These stay false until set: nothing here derives them from engine, _class or regist, so
	 * whoever fills the raw flags must also set each boolean.
	 */
	private boolean needEngine;
	private boolean needFrame;
	private boolean needRegist;

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getEngineno() {
		return engineno;
	}

	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

	public String get_classno() {
		return _classno;
	}

	public void set_classno(String _classno) {
		this._classno = _classno;
	}

	public void setRegist(String regist) {
		this.regist = regist;
	}

	public void setRegistno(String registno) {
		this.registno = registno;
	}

	public boolean isNeedEngine() {
		return needEngine;
	}

	public void setNeedEngine(boolean needEngine) {
		this.needEngine = needEngine;
	}

	public boolean isNeedFrame() {
		return needFrame;
	}

	public void setNeedFrame(boolean needFrame) {
		this.needFrame = needFrame;
	}

	public void setNeedRegist(boolean needRegist) {
		this.needRegist = needRegist;
	}
}
