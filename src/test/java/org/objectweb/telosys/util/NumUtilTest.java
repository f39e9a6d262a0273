/*
 * Checks NumUtil.formatInt padding, fixed-size cutting, choice patterns and language-dependent
 * decimal patterns.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertEquals;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.Test;

public class NumUtilTest {

	@Test
	public void testFormatIntPadding() {
		assertEquals("007", NumUtil.formatInt(7, 3));
		assertEquals("12345", NumUtil.formatInt(12345, 3));
	}

	@Test
	public void testFormatIntFixedSizeCut() {
		// Fixed size cuts 12345 to its first 3 characters.
		assertEquals("123", NumUtil.formatInt(12345, 3, true, '0'));
	}

	@Test
	public void testFormatIntChoice() {
		String sFormat = "0#none|1#one|1<many";
		assertEquals("many", NumUtil.formatInt(5, sFormat, null));
	}

	@Test
	public void testFormatIntDecimalWithLanguage() {
		// The French grouping separator comes from DecimalFormatSymbols, so the test matches
		// whatever the runtime uses.
		char cSep = new DecimalFormatSymbols(new Locale("fr")).getGroupingSeparator();
		assertEquals("1" + cSep + "234,00", NumUtil.formatInt(1234, "#,##0.00", "fr"));
		Locale defaultLocale = Locale.getDefault();
		try {
			// A null language uses the default locale, which is restored in finally so later tests
			// are unaffected.
			Locale.setDefault(Locale.US);
			assertEquals("1,234.00", NumUtil.formatInt(1234, "#,##0.00", null));
		} finally {
			Locale.setDefault(defaultLocale);
		}
	}
}
