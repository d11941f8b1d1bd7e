/*
 * Serializable record holding just a UserID string, with a getter and setter.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class FindPasswordData implements Serializable
{
	private String UserID;

	public String getUserID()
	{
		return UserID;
	}

	public void setUserID(String userID)
	{
		UserID = userID;
	}
}
