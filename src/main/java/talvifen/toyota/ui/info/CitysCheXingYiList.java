package talvifen.toyota.ui.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One province from the traffic-police lookup with its cities; the fields keep the JSON names
 * and are read directly as well as through the getters.
 */
public class CitysCheXingYiList implements Serializable{

	public String ProvinceID;
	public String ProvinceName;
	public String ProvincePrefix;
	/**
	 * Null when never set; getCities returns it as it is.
	 */
	public ArrayList<CitysCheXingYi> Cities;

	public ArrayList<CitysCheXingYi> getCities() {
		return Cities;
	}

	public void setCities(ArrayList<CitysCheXingYi> cities) {
		Cities = cities;
	}

	/**
	 * ProvinceID and ProvincePrefix have setters only, so they are read through the public fields.
	 */
	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public void setProvincePrefix(String provincePrefix) {
		ProvincePrefix = provincePrefix;
	}
}
