/*
 * Checks ClassUtil helpers: reading a static field by name, getting the simple and package name
 * from a class or a name string, and loading a class by name, which gives null instead of an
 * exception when no such class exists.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ClassUtilTest {

	@Test
	public void testGetFieldValue() throws Exception {
		assertEquals(Integer.valueOf(Integer.MAX_VALUE), ClassUtil.getFieldValue(Integer.class, "MAX_VALUE"));
	}

	@Test
	public void testNames() {
		assertEquals("Math", ClassUtil.getSimpleName(Math.class));
		assertEquals("Math", ClassUtil.getSimpleName("Math"));
		// Spaces around the name are trimmed, and a name with no dot has an empty package.
		assertEquals("java.lang", ClassUtil.getPackageName(" java.lang.Math "));
		assertEquals("", ClassUtil.getPackageName("Math"));
	}

	@Test
	public void testTryToLoadClass() {
		assertSame(String.class, ClassUtil.tryToLoadClass("java.lang.String"));
		assertNull(ClassUtil.tryToLoadClass("no.such.Clazz"));
	}
}
