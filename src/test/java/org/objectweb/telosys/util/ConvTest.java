/*
 * Checks how Conv narrows numbers into smaller types: STRICT mode rejects an out-of-range value
 * with TelosysRuntimeException, while CUT mode clamps it to the target type's bound.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.objectweb.telosys.common.TelosysRuntimeException;

public class ConvTest {

	@Test
	public void testStrictThrows() {
		assertEquals(127, Conv.toByte(127));
		try {
			// 128 is one above Byte.MAX_VALUE.
			Conv.toByte(128, Conv.STRICT);
			fail("no exception for 128");
		} catch (TelosysRuntimeException e) {
			// expected
		}
	}

	@Test
	public void testCutClamps() {
		assertEquals(0, Conv.toChar(-1, Conv.CUT));
		assertEquals(Byte.MAX_VALUE, Conv.toByte(300, Conv.CUT));
		assertEquals(Short.MIN_VALUE, Conv.toShort(-40000, Conv.CUT));
		assertEquals(Integer.MAX_VALUE, Conv.toInt(2147483648L, Conv.CUT));
	}
}
