package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One traffic violation.
 */
public class ViolationQueryResultsData implements Serializable {

	private String Act;
	private String Area;
	private String Code;
	private String Date;
	private String Fen;
	private String Money;

	public String getAct() {
		return Act;
	}
	public void setAct(String act) {
		Act = act;
	}
	public String getArea() {
		return Area;
	}
	public void setArea(String area) {
		Area = area;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getFen() {
		return Fen;
	}
	public void setFen(String fen) {
		Fen = fen;
	}
	public String getMoney() {
		return Money;
	}
	public void setMoney(String money) {
		Money = money;
	}
}
