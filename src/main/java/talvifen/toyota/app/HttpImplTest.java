/*
 * Instrumentation test that only calls StringHelper.hiddenPartly on a nine-digit string, and
 * passes unless that call throws.
 */
package talvifen.toyota.app;

import android.test.InstrumentationTestCase;

import talvifen.toyota.util.StringHelper;

public class HttpImplTest extends InstrumentationTestCase {

	int anInt = 8;

	public void tests() throws Exception {
		StringHelper.hiddenPartly("123456789");
	}
}
