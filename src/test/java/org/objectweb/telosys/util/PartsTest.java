/*
 * Checks that Parts.getParts trims parts and ignores separators inside quotes.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PartsTest {

	@Test
	public void testGetPartsQuotesKeepSeparator() {
		String[] parts = Parts.getParts("a, 'b,c' ,d", ',', 10);
		// Quotes stay in the result.
		assertArrayEquals(new String[] { "a", "'b,c'", "d" }, parts);
	}
}
