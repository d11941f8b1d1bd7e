/*
 * Turns a JSON object of province entries into a map from province name to that province's city
 * list. It copies each city's string fields and turns its "engine", "class" and "regist" values
 * into yes/no flags through judge.
 */
package talvifen.toyota.ui.info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiJiBangDao {
	
	/**
	 * Each top-level value needs a "province" string and a "citys" array, and each city needs
	 * every key read below, or getJSONObject or getString throws JSONException. Two entries with
	 * the same province name leave only the later list in the map.
	 */
	public HashMap<String,ArrayList<CitysSiJiBang>>  getCitys(JSONObject jsonobj) throws JSONException{
		HashMap<String,ArrayList<CitysSiJiBang>> group = new HashMap<String,ArrayList<CitysSiJiBang>>( );
		for(Iterator<String> iter = jsonobj.keys();iter.hasNext();){
			String key =iter.next();
            JSONObject value = jsonobj.getJSONObject(key);
            String province = value.getString("province");
            JSONArray jsonarray = value.getJSONArray("citys");
            ArrayList<CitysSiJiBang> citys = new ArrayList<CitysSiJiBang>();
            for(int i=0;i<jsonarray.length();i++){
            	JSONObject json = jsonarray.getJSONObject(i);
            	CitysSiJiBang city = new CitysSiJiBang();
            	city.setCity_code(json.getString("city_code"));
            	city.setCity_name(json.getString("city_name"));	
            	city.setAbbr(json.getString("abbr"));
            	city.setEngine(json.getString("engine"));
            	city.setNeedEngine(judge(json.getString("engine")));
            	city.setEngineno(json.getString("engineno"));
            	city.set_class(json.getString("class"));
            	city.setNeedFrame(judge(json.getString("class")));
            	city.set_classno(json.getString("classno"));
            	city.setRegist(json.getString("regist"));
            	city.setNeedRegist(judge(json.getString("regist")));
            	city.setRegistno(json.getString("registno"));
            	citys.add(city);
            }
            group.put(province, citys);			
		}
		
		return group;
	}
	
	/**
	 * Only the exact string "1" counts as true; "0", "" or "1 " all give false.
	 */
	private boolean judge(String isorno){
		return isorno.equals("1");
	}

}
