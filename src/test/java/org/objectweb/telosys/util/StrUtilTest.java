/*
 * Checks StrUtil.getDate on date-time, date-only and time-only text, its rejection of bad dates,
 * and StrUtil.getInt with a default value.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.Test;
import org.objectweb.telosys.common.TelosysRuntimeException;

public class StrUtilTest {

	/**
	 * Converts the parsed Date to a default-time-zone Calendar so single fields can be checked.
	 */
	private static Calendar cal(String sDate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(StrUtil.getDate(sDate));
		return cal;
	}

	@Test
	public void testGetDate() {
		// Surrounding spaces are trimmed before parsing.
		Calendar cal = cal(" 2024-03-05 13:45:30 ");
		assertEquals(2024, cal.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, cal.get(Calendar.MONTH));
		assertEquals(5, cal.get(Calendar.DAY_OF_MONTH));
		assertEquals(13, cal.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, cal.get(Calendar.SECOND));
		cal = cal("2024-03-05");
		assertEquals(5, cal.get(Calendar.DAY_OF_MONTH));
		assertEquals(0, cal.get(Calendar.HOUR_OF_DAY));
		cal = cal("13:45:30");
		assertEquals(13, cal.get(Calendar.HOUR_OF_DAY));
		assertEquals(45, cal.get(Calendar.MINUTE));
	}

	@Test
	public void testGetDateInvalid() {
		// An impossible day, trailing characters and plain text must each throw
		// TelosysRuntimeException, so parsing is not lenient.
		String[] values = { "2024-02-30", "2024-01-05x", "abc" };
		for (String sValue : values) {
			try {
				StrUtil.getDate(sValue);
				fail("no exception for " + sValue);
			} catch (TelosysRuntimeException e) {
				// expected
			}
		}
	}

	@Test
	public void testGetInt() {
		assertEquals(12, StrUtil.getInt(" 12 ", -1));
		assertEquals(-1, StrUtil.getInt(null, -1));
		// Trailing non-digit text gives the default, like null.
		assertEquals(-1, StrUtil.getInt("1x", -1));
	}
}
