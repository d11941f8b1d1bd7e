/*
 * Turns the traffic police city list JSON into one CitysCheXingYiList per province, each holding
 * the CitysCheXingYi entries for its cities. Each city keeps the raw length and proxy strings and
 * also a boolean that judge makes from each one. A missing key makes getString throw a
 * JSONException, which ends the whole parse and returns no partial list.
 */
package talvifen.toyota.ui.info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheXingYiDao {

	/**
	 * 交警接口对应城市解析
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public ArrayList<CitysCheXingYiList> getCitys(JSONArray json) throws JSONException {
		ArrayList<CitysCheXingYiList> provincelist = new ArrayList<CitysCheXingYiList>();
		for (int j = 0; j < json.length(); j++) {
			CitysCheXingYiList citysCheXingYiList = new CitysCheXingYiList();
			JSONObject provinceValue = (JSONObject) json.get(j);
			JSONArray citysArray = provinceValue.getJSONArray("Cities");
			ArrayList<CitysCheXingYi> citysList = new ArrayList<CitysCheXingYi>();
			for (int i = 0; i < citysArray.length(); i++) {
				JSONObject citysObject = citysArray.getJSONObject(i);
				CitysCheXingYi citys = new CitysCheXingYi();
				citys.setCityID(citysObject.getString("CityID"));
				citys.setCityName(citysObject.getString("CityName"));
				citys.setName(citysObject.getString("Name"));
				citys.setCarNumberPrefix(citysObject.getString("CarNumberPrefix"));
				
				// 判断是否需要车架号 0不需要 非0需要
				citys.setNeedCarCode(judge(citysObject.getString("CarCodeLen")));
				citys.setCarCodeLen(citysObject.getString("CarCodeLen"));
				
				// 判断是否需要引擎号 0不需要 非0需要
				citys.setNeedCarEngine(judge(citysObject.getString("CarEngineLen")));
				citys.setCarEngineLen(citysObject.getString("CarEngineLen"));
				
				// 判断是否需要车主姓名 0不需要 非0需要
				citys.setNeedOwnerLen(judge(citysObject.getString("CarOwnerLen")));
				citys.setCarOwnerLen(citysObject.getString("CarOwnerLen"));
				
				// 判断是否需要车代理 0不需要 非0需要
				citys.setNeedProxy(judge(citysObject.getString("ProxyEnable")));
				citys.setProxyEnable(citysObject.getString("ProxyEnable"));
				
				citysList.add(citys);
			}
			// The province fields are read only after all its cities are parsed, so an error in
			// any city stops the parse before that province is added.
			citysCheXingYiList.setCities(citysList);
			citysCheXingYiList.setProvinceID(provinceValue.getString("ProvinceID"));
			citysCheXingYiList.setProvinceName(provinceValue.getString("ProvinceName"));
			citysCheXingYiList.setProvincePrefix(provinceValue.getString("ProvincePrefix"));
			provincelist.add(citysCheXingYiList);
		}
		return provincelist;
	}
	
	/**
	 * Compares the whole string, so only exactly "0" means not needed; a value such as "00" counts
	 * as needed.
	 */
	private boolean judge(String isOrNo){
		
		// 只有"0"表示不需要，其余都表示需要
		return !isOrNo.equals("0");
	}
}
