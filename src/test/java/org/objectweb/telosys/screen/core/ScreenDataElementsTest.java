/*
 * Checks named, typed data elements of a screen: lookup by position and by name, setting an
 * instance only if it fits the declared class, creating a fresh instance, and binding an element
 * to a list element. Applying the binding writes the element's instance into the list's selected
 * entry, and does nothing while no entry is selected.
 */
package org.objectweb.telosys.screen.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.objectweb.telosys.common.TelosysRuntimeException;
import org.objectweb.telosys.common.vo.GenericVOList;

public class ScreenDataElementsTest
{
	@Test
	public void testAddAndFind()
	{
		ScreenDataElements elements = new ScreenDataElements();
		elements.add("first", "abc");
		elements.add("second", Integer.valueOf(12));

		assertEquals(2, elements.size());
		// Positions follow the order of add, and both lookups return the same element object.
		assertSame(elements.get(1), elements.get("second"));
		assertEquals(Integer.valueOf(12), elements.get("second").getInstance());
		assertEquals(Integer.class, elements.get("second").getInstanceClass());
		assertEquals("abc", elements.get(0).getInstance());
		assertNull(elements.get("unknown"));

		assertEquals("abc", elements.getDataElementInstance("first", String.class));
		// A class that doesn't match gives null, not an exception; a null class skips the check.
		assertNull(elements.getDataElementInstance("first", Integer.class));
		assertEquals(Integer.valueOf(12), elements.getDataElementInstance("second", null));
	}

	@Test
	public void testSetInstanceOfWrongClassKeepsOldInstance()
	{
		ScreenDataElement element = new ScreenDataElement("list", ArrayList.class);
		ArrayList oList = new ArrayList();
		element.setInstance(oList);
		try {
			// An instance of the wrong class throws, and the element keeps its earlier instance.
			element.setInstance("not a list");
			fail("TelosysRuntimeException expected");
		} catch (TelosysRuntimeException e) {
			assertSame(oList, element.getInstance());
		}
	}

	@Test
	public void testNewInstance()
	{
		ScreenDataElement element = new ScreenDataElement("list", ArrayList.class);
		// Creates an object of the element's declared class.
		element.newInstance();
		assertEquals(ArrayList.class, element.getInstance().getClass());
	}

	@Test
	public void testApplyBindingReplacesSelectedEntry()
	{
		GenericVOList voList = new GenericVOList();
		voList.addAll(Arrays.asList("a", "b", "c"));
		ScreenDataElement listElement = new ScreenDataElement("list", GenericVOList.class);
		listElement.setInstance(voList);
		ScreenDataElement element = new ScreenDataElement("item", String.class);
		element.setInstance("B");
		element.bindToList(listElement);

		// No index is selected yet, so the list stays as it was.
		element.applyBinding();
		assertEquals(Arrays.asList("a", "b", "c"), voList);

		voList.setSelectedIndex(1);
		// With index 1 selected, "b" is replaced by the element's "B".
		element.applyBinding();
		assertEquals(Arrays.asList("a", "B", "c"), voList);
	}
}
