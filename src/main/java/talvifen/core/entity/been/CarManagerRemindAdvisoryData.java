/*
 * Serializable record for one employee entry: string fields for description, contact details,
 * photo and role, and an integer star level, each with a plain getter and setter. The field names
 * match the capitalised keys of the sample EmployeeList entry in the comment below.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class CarManagerRemindAdvisoryData implements Serializable {

	/*
	 * {"OtherResust":{
	 * "ResCode":"0","ResDesc":"Success"},"EmployeeList":[{"StarLevel":5,"PhotoUrl"
	 * :"","RoleName":"业务主管","Telephone":"","QQ":"","EmployeeName":
	 * "","Mobile":"","Description":
	 * "0poiyhioYUIUIUIUIUIUIU","PhotoId":"","Email":""}
	 * ],"EventResust":{"ResCode":"0","ResDesc":"Success"},"APPResust":
	 * {"ResCode":"0","ResDesc":"Success"},"UserResust":{
	 * "ResCode":"0","ResDesc":"Success"}}
	 */

	private String Description;
	private String Email;
	private String EmployeeName;
	private String Mobile;
	private String PhotoId;
	private String PhotoUrl;
	private String QQ;
	private String RoleName;
	/**
	 * StarLevel is the only non-String field; the sample entry gives it as the number 5.
	 */
	private int StarLevel;
	private String Telephone;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getEmployeeName() {
		return EmployeeName;
	}

	public void setEmployeeName(String employeeName) {
		EmployeeName = employeeName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getPhotoId() {
		return PhotoId;
	}

	public void setPhotoId(String photoId) {
		PhotoId = photoId;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	/**
	 * Accessors pass values through unchanged, so the empty strings in the sample, such as Mobile
	 * or Email, stay empty rather than becoming null.
	 */
	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getRoleName() {
		return RoleName;
	}

	public void setRoleName(String roleName) {
		RoleName = roleName;
	}

	public int getStarLevel() {
		return StarLevel;
	}

	public void setStarLevel(int starLevel) {
		StarLevel = starLevel;
	}

	public String getTelephone() {
		return Telephone;
	}

	public void setTelephone(String telephone) {
		Telephone = telephone;
	}

}
