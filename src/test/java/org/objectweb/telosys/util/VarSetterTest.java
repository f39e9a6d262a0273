/*
 * Checks that VarSetter.replaceVar swaps each @{name} for the value from the overridden
 * getVarValue.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VarSetterTest {

	private static class MyVarSetter extends VarSetter {
		protected String getVarValue(String sVarName) {
			return "name".equals(sVarName) ? "Bob" : "[" + sVarName + "]";
		}
	}

	@Test
	public void testReplaceVar() {
		VarSetter varSetter = new MyVarSetter();
		assertEquals("Bob and [x].", varSetter.replaceVar("@{name} and @{x}."));
		// Braces without a leading @, and an @ not followed by a brace, are copied unchanged.
		assertEquals("{a} Bob", varSetter.replaceVar("{a} @{name}"));
		assertEquals("me@host.org : Bob", varSetter.replaceVar("me@host.org : @{name}"));
	}
}
