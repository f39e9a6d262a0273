/*
 * Checks ObjUtil.format on booleans, numbers, dates and null, and creating an object from a class
 * name.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class ObjUtilTest {

	@Test
	public void testFormat() {
		// For a Boolean, a "yes|no" format picks the first part for true and the second for false.
		assertEquals("yes", ObjUtil.format(Boolean.TRUE, "yes|no"));
		assertEquals("no", ObjUtil.format(Boolean.FALSE, "yes|no"));
		assertEquals("1,234", ObjUtil.format(Integer.valueOf(1234), "#,##0", "en"));
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(2024, Calendar.MARCH, 5);
		assertEquals("2024-03-05", ObjUtil.format(cal.getTime(), "yyyy-MM-dd"));
		assertEquals("(null)", ObjUtil.format(null, "yes|no"));
	}

	@Test
	public void testCreateObjectInstance() {
		assertTrue(ObjUtil.createObjectInstance("java.util.ArrayList") instanceof java.util.ArrayList);
		// An unknown class name gives null instead of an exception.
		assertNull(ObjUtil.createObjectInstance("no.such.Clazz"));
	}
}
