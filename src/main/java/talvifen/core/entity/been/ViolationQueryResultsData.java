/*
 * Read-only violation row whose fields are all text, Fen and Money included, so summing them
 * across rows means parsing each value first.
 */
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
	public String getArea() {
		return Area;
	}
	public String getCode() {
		return Code;
	}
	public String getDate() {
		return Date;
	}
	public String getFen() {
		return Fen;
	}
	public String getMoney() {
		return Money;
	}
}
