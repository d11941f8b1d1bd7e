/*
 * Serializable record of one logged-in user: ids, a role number, counters, a terminal id, chat
 * credentials and a nickname. Plain getters and setters copy values in and out. getInstance
 * separately offers one shared instance created on first use.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

public class UserLoginData implements Serializable{

	private String userid;
	/**
	 * userroot, Cashcoupon, Integral, electronic and Timestamp are ints and read as 0 until set.
	 */
	private int userroot;
	private String vehicleid;
	private int Cashcoupon;
	private int Integral;
	private String Terminalid;
	/**
	 * Timestamp is an int, so it cannot hold values above 2147483647.
	 */
	private int Timestamp;
	private int electronic;
	private String ChatNo;
	private String ChatPassword;
	private String NickName;
	
	public int getCashcoupon() {
		return Cashcoupon;
	}
	public void setCashcoupon(int cashcoupon) {
		Cashcoupon = cashcoupon;
	}
	public int getIntegral() {
		return Integral;
	}
	public void setIntegral(int integral) {
		Integral = integral;
	}
	public String getTerminalid() {
		return Terminalid;
	}
	public void setTerminalid(String terminalid) {
		Terminalid = terminalid;
	}
	public int getTimestamp() {
		return Timestamp;
	}
	public void setTimestamp(int timestamp) {
		Timestamp = timestamp;
	}
	public int getElectronic() {
		return electronic;
	}
	public void setElectronic(int electronic) {
		this.electronic = electronic;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public int getUserroot() {
		return userroot;
	}
	public void setUserroot(int userroot) {
		this.userroot = userroot;
	}
	public String getVehicleid() {
		return vehicleid;
	}
	public void setVehicleid(String vehicleid) {
		this.vehicleid = vehicleid;
	}
	public String getChatNo() {
		return ChatNo;
	}
	public void setChatNo(String chatNo) {
		ChatNo = chatNo;
	}
	public String getChatPassword() {
		return ChatPassword;
	}
	public void setChatPassword(String chatPassword) {
		ChatPassword = chatPassword;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	
	/**
	 * This shared instance is separate from the records held in UserLoginBeen lists, and
	 * UserLoginBeen.setData does not touch it.
	 */
	static UserLoginData login;
	public static UserLoginData getInstance() {
		if(login == null){
			login = new UserLoginData();
		}
		return login;
	}
	
}
