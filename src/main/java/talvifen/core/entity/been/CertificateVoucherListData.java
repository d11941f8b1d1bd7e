package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One certificate voucher; Total is the total page count as text.
 */
public class CertificateVoucherListData implements Serializable {

	private String Code;
	private String CreateTime;
	private String Description;
	private String ExpireDate;
	private String IsUsed;
	private String Latitude;
	private String Longitude;
	private String Name;
	private String PreferentialPrice;
	private String StorName;
	private String StrAddress;
	private String Total;

	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getExpireDate() {
		return ExpireDate;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
	public String getIsUsed() {
		return IsUsed;
	}
	public void setIsUsed(String isUsed) {
		IsUsed = isUsed;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPreferentialPrice() {
		return PreferentialPrice;
	}
	public void setPreferentialPrice(String preferentialPrice) {
		PreferentialPrice = preferentialPrice;
	}
	public String getStorName() {
		return StorName;
	}
	public void setStorName(String storName) {
		StorName = storName;
	}
	public String getStrAddress() {
		return StrAddress;
	}
	public void setStrAddress(String strAddress) {
		StrAddress = strAddress;
	}
	public String getTotal() {
		return Total;
	}
	public void setTotal(String total) {
		Total = total;
	}
}
