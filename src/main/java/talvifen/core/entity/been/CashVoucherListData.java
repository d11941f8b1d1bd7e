/*
 * Read-only voucher row that keeps every field as text, even prices, coordinates and flags, so
 * callers parse numbers themselves; CertificateVoucherListData inherits all of it, so any change
 * here changes certificate vouchers too.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One cash voucher; Total is the total page count as text.
 */
public class CashVoucherListData implements Serializable {

	private String Code;
	private String CreateTime;
	private String Description;
	private String ExpireDate;
	private String IsUsed;
	private String Latitude;
	private String Longitude;
	private String Name;
	/**
	 * Price as text, e.g. "20"; parse it before doing arithmetic.
	 */
	private String PreferentialPrice;
	private String StorName;
	private String StrAddress;
	/**
	 * Carried on every row, so the page count can be read from any element of a page.
	 */
	private String Total;

	public String getCode() {
		return Code;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getDescription() {
		return Description;
	}
	public String getExpireDate() {
		return ExpireDate;
	}
	public String getIsUsed() {
		return IsUsed;
	}
	public String getLatitude() {
		return Latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public String getName() {
		return Name;
	}
	public String getPreferentialPrice() {
		return PreferentialPrice;
	}
	public String getStorName() {
		return StorName;
	}
	public String getStrAddress() {
		return StrAddress;
	}
	public String getTotal() {
		return Total;
	}
}
