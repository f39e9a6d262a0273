/*
 * Checks the month grid built by MonthCalendar and its English and French month and day names.
 */
package org.objectweb.telosys.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MonthCalendarTest {

	@Test
	public void testGetCalMonthMondayFirst() {
		// September 2024 starts on a Sunday and ends on a Monday
		int[][] cal = MonthCalendar.getCalMonth(9, 2024, MonthCalendar.MONDAY);
		// Row 0 holds the Calendar weekday numbers in display order, with Monday (2) first and
		// Sunday (1) last.
		assertArrayEquals(new int[] { 2, 3, 4, 5, 6, 7, 1 }, cal[0]);
		// Week rows use 0 for cells outside the month, so 1 September sits alone in the Sunday
		// column.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 1 }, cal[1]);
		assertArrayEquals(new int[] { 2, 3, 4, 5, 6, 7, 8 }, cal[2]);
		assertArrayEquals(new int[] { 30, 0, 0, 0, 0, 0, 0 }, cal[6]);
		// March 2024 starts on a Friday and ends on a Sunday
		cal = MonthCalendar.getCalMonth(3, 2024, MonthCalendar.MONDAY);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 2, 3 }, cal[1]);
		assertArrayEquals(new int[] { 25, 26, 27, 28, 29, 30, 31 }, cal[5]);
		// March ends on a Sunday in row 5, so the sixth week row stays all zeros.
		assertArrayEquals(new int[7], cal[6]);
	}

	@Test
	public void testMonthAndDayNames() {
		assertEquals("F\u00e9vrier", MonthCalendar.getMonthName(2, "fr"));
		assertEquals("February", MonthCalendar.getMonthName(2));
		assertEquals("???", MonthCalendar.getMonthName(13, "FR"));
		assertEquals("Lundi", MonthCalendar.getDayName(MonthCalendar.MONDAY, "FR"));
		assertEquals("Sunday", MonthCalendar.getDayName(MonthCalendar.SUNDAY, "EN"));
	}
}
