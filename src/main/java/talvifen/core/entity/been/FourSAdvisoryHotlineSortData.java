package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One advisor role of the hotline list.
 */
public class FourSAdvisoryHotlineSortData implements Serializable {

	/**
	 * Role identifier kept as text, not a number.
	 */
	private String RoleID;
	private String RoleNameEx;

	public String getRoleID() {
		return RoleID;
	}
	public String getRoleNameEx() {
		return RoleNameEx;
	}
}
