/*
 * Maps each ASCII lowercase letter to the uppercase letter at the same index for display; other
 * characters, Chinese included, show unchanged.
 */
package talvifen.toyota.ui.view;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框小写字母显示为大写（车牌号、车架号、发动机号），只改变显示，不改变内容
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

	/**
	 * Both arrays must keep the same length and order, since replacement is matched by index.
	 */
	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
