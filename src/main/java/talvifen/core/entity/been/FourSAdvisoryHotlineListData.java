/*
 * Serializable record for one hotline employee entry, with the same fields as
 * CarManagerRemindAdvisoryData: string description, contact, photo and role fields plus an int
 * star level, each with a plain getter and setter. The names follow the capitalised keys of the
 * sample EmployeeList entry in the comment below.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class FourSAdvisoryHotlineListData implements Serializable
{

    /*
	 * {"OtherResust":{ "ResCode":"0","ResDesc":"Success"},"EmployeeList":[
	 * {"StarLevel":5,"PhotoUrl":"","RoleName":"业务主管","": "","QQ":"",
	 * "EmployeeName": "","Mobile": "","Description":
	 * "0poiyhioYUIUIUIUIUIUIU","PhotoId":"","Email":""}
	 * ],"EventResust":{"ResCode":"0","ResDesc":"Success"
	 * },"APPResust":{"ResCode"
	 * :"0","ResDesc":"Success"},"UserResust":{"ResCode":"0"
	 * ,"ResDesc":"Success"}}
	 */

    private String Description;
    private String Email;
    private String EmployeeName;
    private String Mobile;
    private String PhotoId;
    private String PhotoUrl;
    private String QQ;
    /**
     * StarLevel is the only non-String field; the sample entry gives it as 5.
     */
    private int StarLevel;
    /**
     * The sample entry above has no Telephone key, only a key with an empty name, unlike the other
     * sample of this shape.
     */
    private String Telephone;
    private String RoleName;

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public String getEmail()
    {
        return Email;
    }

    public void setEmail(String email)
    {
        Email = email;
    }

    public String getEmployeeName()
    {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName)
    {
        EmployeeName = employeeName;
    }

    public String getMobile()
    {
        return Mobile;
    }

    public void setMobile(String mobile)
    {
        Mobile = mobile;
    }

    public String getPhotoId()
    {
        return PhotoId;
    }

    public void setPhotoId(String photoId)
    {
        PhotoId = photoId;
    }

    public String getPhotoUrl()
    {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl)
    {
        PhotoUrl = photoUrl;
    }

    public String getQQ()
    {
        return QQ;
    }

    /**
     * Accessors pass values through unchanged, so empty strings from the sample stay empty rather
     * than becoming null.
     */
    public void setQQ(String qQ)
    {
        QQ = qQ;
    }

    public int getStarLevel()
    {
        return StarLevel;
    }

    public void setStarLevel(int starLevel)
    {
        StarLevel = starLevel;
    }

    public String getTelephone()
    {
        return Telephone;
    }

    public void setTelephone(String telephone)
    {
        Telephone = telephone;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }
}
