/*
 * Serializable record for one picture entry with every field held as a String. The fields are
 * title, description, URL, size, width and height text, current, effective and expiry times, and
 * an ID, plus picUrl and Name, which the sample response below lacks. Each field has a plain
 * getter and setter, and no value is parsed or checked.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class HomeMovingPictureData implements Serializable
{

    /*{
        "code": 0,
        "data": [
        {
            "CurrentTime": "2015-08-01",
                "Description": "1234567",
                "EfficientTime": "2015-07-31",
                "ExpireTime": "2015-08-31",
                "High": "50",
                "ID": 10047,
                "Size": "0-999",
                "Title": "推广案例",
                "URL": "http://wap.baidu.com",
                "Wide": "50"
        },
        {
            "CurrentTime": "2015-08-11",
                "Description": "",
                "EfficientTime": "2015-08-01",
                "ExpireTime": "2015-08-31",
                "High": "",
                "ID": 10047,
                "Size": "0-4096",
                "Title": "活动图片",
                "URL": "224231931",
                "Wide": ""
        },
        {
            "CurrentTime": "2015-08-11",
                "Description": "",
                "EfficientTime": "2015-08-01",
                "ExpireTime": "2015-08-31",
                "High": "",
                "ID": 10047,
                "Size": "0-4096",
                "Title": "活动页面",
                "URL": "",
                "Wide": ""
        }
        ],
        "msg": "success"
    }*/
    private String ExpireTime;
    /**
     * High and Wide are text, and some sample entries send empty strings, so numeric use must
     * handle "" as well as digits like "50".
     */
    private String High;
    /**
     * ID is a String although the sample sends it as the number 10047; all three sample entries
     * share that ID, so it does not tell them apart there.
     */
    private String ID;
    /**
     * Size is kept as range text such as "0-999" or "0-4096"; nothing here splits it into bounds.
     */
    private String Size;
    private String Title;
    /**
     * In the sample, URL holds a web address in one entry, a bare digit string in another and an
     * empty string in the third, so it cannot be assumed to parse as a link.
     */
    private String URL;
    private String Wide;

    /**
     * The three time fields hold text in the sample's year-month-day form; no parsing is done
     * here.
     */
    private String CurrentTime;
    private String Description;
    private String EfficientTime;
    /**
     * picUrl, like Name below, has no key in the sample response above.
     */
    private String picUrl;

    public String getID()
    {
        return ID;
    }

    public void setID(String iD)
    {
        ID = iD;
    }

    public String getCurrentTime()
    {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime)
    {
        CurrentTime = currentTime;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public String getEfficientTime()
    {
        return EfficientTime;
    }

    public void setEfficientTime(String efficientTime)
    {
        EfficientTime = efficientTime;
    }

    public String getExpireTime()
    {
        return ExpireTime;
    }

    public void setExpireTime(String expireTime)
    {
        ExpireTime = expireTime;
    }

    public String getHigh()
    {
        return High;
    }

    public void setHigh(String high)
    {
        High = high;
    }

    public String getSize()
    {
        return Size;
    }

    public void setSize(String size)
    {
        Size = size;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public String getURL()
    {
        return URL;
    }

    public void setURL(String uRL)
    {
        URL = uRL;
    }

    public String getWide()
    {
        return Wide;
    }

    public void setWide(String wide)
    {
        Wide = wide;
    }

    public String getPicUrl()
    {
        return picUrl;
    }

    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
