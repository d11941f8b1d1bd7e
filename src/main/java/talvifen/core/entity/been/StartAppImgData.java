/*
 * Serializable record for one startup media entry: title, description, type, id, a URL, an audio
 * URL and type, integer size and dimensions, and several time values. Each field has a plain
 * getter and setter that performs no validation.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class StartAppImgData implements Serializable{

	/**
	 * The long time fields read as 0 until set. This class neither compares them nor converts
	 * their units.
	 */
	private long AudioTime;
	private String AudioType;
	private String AudioUrl;
	private long CurrentTime;
	private String Description;
	private long EfficientTime;
	private long ExpireTime;
	/**
	 * High and Wide are ints that default to 0, so a consumer that divides by either, for example
	 * to get an aspect ratio, must check for zero first.
	 */
	private int High;
	private String ID;
	private int Size;
	private String Title;
	private String Type;
	private String URL;
	private int Wide;
	/**
	 * picTime is a string, unlike the long time fields above, so it cannot be compared with them
	 * directly.
	 */
	private String picTime;
	
	public long getCurrentTime() {
		return CurrentTime;
	}
	public void setCurrentTime(long currentTime) {
		CurrentTime = currentTime;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public long getEfficientTime() {
		return EfficientTime;
	}
	public void setEfficientTime(long efficientTime) {
		EfficientTime = efficientTime;
	}
	public long getExpireTime() {
		return ExpireTime;
	}
	public void setExpireTime(long expireTime) {
		ExpireTime = expireTime;
	}
	public int getHigh() {
		return High;
	}
	public void setHigh(int high) {
		High = high;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public int getSize() {
		return Size;
	}
	public void setSize(int size) {
		Size = size;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public int getWide() {
		return Wide;
	}
	public void setWide(int wide) {
		Wide = wide;
	}
	public long getAudioTime() {
		return AudioTime;
	}
	public void setAudioTime(long audioTime) {
		AudioTime = audioTime;
	}
	public String getAudioUrl() {
		return AudioUrl;
	}
	public void setAudioUrl(String audioUrl) {
		AudioUrl = audioUrl;
	}
	public String getPicTime() {
		return picTime;
	}
	public void setPicTime(String picTime) {
		this.picTime = picTime;
}	
	public String getAudioType() {
		return AudioType;
	}
	public void setAudioType(String audioType) {
		AudioType = audioType;
	}
}
