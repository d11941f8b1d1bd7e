/*
 * Checks how DateHelper formats epoch seconds and counts calendar-day differences, and how
 * StringHelper masks text and checks phone numbers, passwords and emptiness. Every expected date
 * string assumes Beijing time, so the default time zone is set before each test and put back after
 * it.
 */
package talvifen.toyota.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * How dates from the server (epoch seconds) are shown, and the masking and input rules of
 * StringHelper.
 */
public class DateAndStringHelperTest {

	/** 2015-03-08 (a Sunday) 09:30 in Beijing. */
	private static final long SUNDAY_0930 = 1425778200L;

	/**
	 * Holds the JVM-wide default zone so restore can put it back; otherwise later tests in the
	 * same JVM would run in Beijing time.
	 */
	private TimeZone saved;

	@Before
	public void beijingTime() {
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(saved);
	}

	@Test
	public void formatsSecondsAndConvertsPickedDates() throws Exception {
		assertEquals("2015/03/08", DateHelper.Format.YYYYMMDD_X.s2date(SUNDAY_0930));
		assertEquals("2015-03-08", DateHelper.Format.YYYYMMDD_H.s2date(SUNDAY_0930));
		assertEquals("03月08日", DateHelper.Format.MMDD_C.s2date(SUNDAY_0930));
		assertEquals("09:30", DateHelper.Format.HHMM.s2date(SUNDAY_0930));
		assertEquals("星期日", DateHelper.Format.EEEE.s2date(SUNDAY_0930));
		assertEquals("03月08日 周日 09:30", DateHelper.Format.MMDDEHHMM_C.s2date(SUNDAY_0930));
		// A picked date string is parsed with the given pattern and then reformatted, giving the
		// same text as formatting the equal epoch seconds.
		assertEquals("03月08日 周日 09:30",
				DateHelper.Format.MMDDEHHMM_C.str2date("2015年03月08日 09:30", "yyyy年MM月dd日 HH:mm"));
	}

	@Test
	public void countsCalendarDaysNotElapsedHours() {
		// SUNDAY_0930 plus 52140 s (14 h 29 min) is 23:59 the same day; 120 s after that is 00:01
		// the next day.
		long lateSunday = 1425830340L; // 2015-03-08 23:59
		long earlyMonday = 1425830460L; // 2015-03-09 00:01
		// Only calendar dates count. 14 h 29 min within one day gives 0, two minutes across
		// midnight gives 1, and the reverse order gives -1.
		assertEquals(0, DateHelper.getRawDayDiffer(SUNDAY_0930, lateSunday));
		assertEquals(1, DateHelper.getRawDayDiffer(lateSunday, earlyMonday));
		assertEquals(-1, DateHelper.getRawDayDiffer(earlyMonday, lateSunday));
		assertEquals(7, DateHelper.getRawDayDiffer(SUNDAY_0930, SUNDAY_0930 + 7 * 24 * 3600));

		// getGapDay is measured against the current time, so the inputs are built from now to keep
		// the result independent of the run date.
		long now = System.currentTimeMillis() / 1000;
		assertEquals(0, DateHelper.getGapDay(now));
		assertEquals(90, DateHelper.getGapDay(now + 90 * 24 * 3600));
	}

	@Test
	public void masksTheMiddleAndChecksPhoneAndPassword() {
		// The first three and last four characters stay and the rest become stars. Eleven digits
		// give four stars, nine give two, and seven leave nothing to hide.
		assertEquals("138****5678", StringHelper.hiddenPartly("13812345678"));
		assertEquals("123**6789", StringHelper.hiddenPartly("123456789"));
		assertEquals("1234567", StringHelper.hiddenPartly("1234567"));

		assertTrue(StringHelper.isMobile("13812345678"));
		// A number starting with 12 is rejected, and so is one of only ten digits.
		assertFalse(StringHelper.isMobile("12812345678"));
		assertFalse(StringHelper.isMobile("1381234567"));
		assertTrue(StringHelper.isPassWord("abc123"));
		// Five characters are too few, and a space is refused even when the length is six or more.
		assertFalse(StringHelper.isPassWord("abc12"));
		assertFalse(StringHelper.isPassWord("abc 123"));
		// Whitespace only counts as empty, while "0" is not empty.
		assertTrue(StringHelper.isEmptyString("  "));
		assertTrue(StringHelper.notEmptyString("0"));
	}
}
