/*
 * Null-or-empty checks for a List, an array and a Map. Each returns true only when the argument is
 * non-null and holds at least one element, so null and empty both give false. The results are
 * boxed Boolean but are never null.
 */
package talvifen.toyota.util;

import java.util.List;
import java.util.Map;

/**
 * 空集合判断帮助类
 * 
 */
@SuppressWarnings("rawtypes")
public class ListHelper {
	/**
	 * 判断集合是否为空
	 * 
	 * @param list
	 * @return
	 */
	public static Boolean listNotNull(List list) {
		if (list != null && list.size() != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断list<String>是否为空
	 * 
	 * @param list
	 * @return
	 */
	public static Boolean listStringNotNull(List<String> list) {
        return list != null && list.size() != 0;
    }

	public static Boolean arrayNotNull(Object[] allName) {
		if (allName != null && allName.length != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断map是否为空
	 * 
	 * @param map
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Boolean mapNotNull(Map map) {
		if (map != null && map.size() != 0) {
			return true;
		} else {
			return false;
		}
	}

}
