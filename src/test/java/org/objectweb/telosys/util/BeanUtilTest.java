/*
 * Checks BeanUtil.setFieldValue, which turns a string into the type of the bean setter named after
 * a property: numbers are trimmed, dates are read as year-month-day, "TRUE" becomes a Boolean and
 * the two characters backslash and t become a tab. A non-numeric value or a property without a
 * setter raises TelosysRuntimeException.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.objectweb.telosys.common.TelosysRuntimeException;

public class BeanUtilTest {

	/**
	 * Only the setters are public, so the property "count" must reach setCount; the fields are
	 * read directly by the test.
	 */
	public static class Bean {
		int iCount;
		Date date;
		Boolean bFlag;
		char cSep;
		public void setCount(int i) { iCount = i; }
		public void setDate(Date d) { date = d; }
		public void setFlag(Boolean b) { bFlag = b; }
		public void setSep(char c) { cSep = c; }
	}

	@Test
	public void testSetFieldValue() {
		Bean bean = new Bean();
		BeanUtil.setFieldValue(bean, "count", " 42 ");
		BeanUtil.setFieldValue(bean, "date", "2024-03-05");
		BeanUtil.setFieldValue(bean, "flag", "TRUE");
		// The Java string is a backslash followed by t, which must end as one tab character.
		BeanUtil.setFieldValue(bean, "sep", "\\t");
		assertEquals(42, bean.iCount);
		Calendar cal = Calendar.getInstance();
		cal.setTime(bean.date);
		assertEquals(2024, cal.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, cal.get(Calendar.MONTH));
		assertEquals(5, cal.get(Calendar.DAY_OF_MONTH));
		assertEquals(Boolean.TRUE, bean.bFlag);
		assertEquals('\t', bean.cSep);
	}

	@Test(expected = TelosysRuntimeException.class)
	public void testBadNumber() {
		BeanUtil.setFieldValue(new Bean(), "count", "12a");
	}

	@Test(expected = TelosysRuntimeException.class)
	public void testNoSetter() {
		BeanUtil.setFieldValue(new Bean(), "unknown", "1");
	}
}
