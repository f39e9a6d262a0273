/*
 * Maps month and weekday numbers to English or French names, and lays out one month as a 7x7
 * integer grid for calendar display. The name arrays keep a placeholder in slot 0, so months 1..12
 * and weekdays 1..7 (Calendar numbering, Sunday = 1) index them directly, and numbers out of range
 * return that placeholder. getCalMonth walks a Calendar one day at a time and does not use the
 * name lookups.
 */
package org.objectweb.telosys.util;

import java.util.Calendar;

public final class MonthCalendar
{
	private MonthCalendar() {
	}

	
	/**
	 * These match Calendar.SUNDAY..SATURDAY, so they can be passed as iFirstDayOfWeek and compared
	 * with DAY_OF_WEEK.
	 */
	public static final int SUNDAY    = 1 ;
	public static final int MONDAY    = 2 ;
	public static final int TUESDAY   = 3 ;
	public static final int WEDNESDAY = 4 ;
	public static final int THURSDAY  = 5 ;
	public static final int FRIDAY    = 6 ;
	public static final int SATURDAY  = 7 ;

	private final static String[] AMONTHSFR    =
		{ "???", "Janvier", "Février", "Mars", "Avril",   "Mai",     "Juin", 
				 "Juillet", "Août", "Septembre", "Octobre", "Novembre", "Décembre" } ;
	private final static String[] AMONTHSEN    =
		{ "???", "January", "February", "March", "April",   "May",      "June", 
				 "July", "August", "September", "October",  "November", "December" } ;
	private final static String[] ADAYSFR      = 
		{ "???", "Dimanche", "Lundi",   "Mardi", "Mercredi", "Jeudi", "Vendredi",   "Samedi" };
	private final static String[] ADAYSEN      = 
		{ "???", "Sunday", "Monday",   "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

	public static String getMonthName ( int iMonth )
	{
		return getMonthName ( iMonth, "EN" ) ;
	}

	public static String getMonthName ( int iMonth, String sLang )
	{
		if ( iMonth < 1 || iMonth > 12 ) {
			return "???" ;
		}
		// Any language other than "FR", in any case, gets English; a null sLang throws
		// NullPointerException at toUpperCase.
		if ( sLang.toUpperCase().equals("FR") ) {
			return AMONTHSFR [iMonth] ;
		}
		else {
			return AMONTHSEN [iMonth] ;
		}
	}
	public static String getDayName ( int iDay )
	{
		return getDayName ( iDay, "EN" ) ;
	}

	public static String getDayName ( int iDay, String sLang )
	{
		if ( iDay < 1 || iDay > 7 ) {
			return "???" ;
		}
		if ( sLang.toUpperCase().equals("FR") ) {
			return ADAYSFR [iDay] ;
		}
		else {
			return ADAYSEN [iDay] ;
		}
	}


	/**
	 * Builds a 7x7 grid for the given month : the first row holds the day-of-week numbers,
	 * the next rows hold the days of the month (0 for empty cells).
	 */
	public static int[][] getCalMonth( int iMonthStd, int iYear, int iFirstDayOfWeek)
	{
		int iCol = 0 ;
		int iDelta = 0;
		int iLig = 0 ;
		int iVoid = 0 ;		
		int [][] cal = new int [7][7];
		Calendar cal1 = Calendar.getInstance ( );
		int iJour = 0 ;
		int iMonth = 0 ;

		// Calendar months are 0-based, so March (3) becomes 2; the loop below stops when MONTH no
		// longer equals this value.
		iMonth = iMonthStd - 1 ;
		cal1.set (iYear,iMonth,1);	

		iCol = 0;
		// Row 0 rotates the week to start at iFirstDayOfWeek: with 2 (Monday) it holds
		// 2,3,4,5,6,7,1, which assumes a value from 1 to 7.
		iJour = iFirstDayOfWeek ;
		while (iJour <= 7)
		{
			cal[0][iCol++] = iJour ;
			iJour++ ;
		}
		iJour = 1;
		while (iJour < iFirstDayOfWeek )
		{
			cal[0][iCol++] = iJour ;
			iJour++ ;
		}	
		iCol = 0;
		iLig = 1; 
		do
		{		
			// Blank cells are written only before day 1, and iDelta counts the columns that come
			// before it. For a month starting Wednesday (4) with Monday (2) first, that is 2
			// blanks; for a month starting Sunday (1), it is 7-(2-1)=6.
			if ( cal1.get ( Calendar.DAY_OF_MONTH ) == 1 )
			{
				int dayofweek = cal1.get(Calendar.DAY_OF_WEEK) ;
				iDelta = 0;
				if (dayofweek > iFirstDayOfWeek)
				{
					iDelta = dayofweek - iFirstDayOfWeek;
				}
				if (dayofweek < iFirstDayOfWeek)
				{
					iDelta =  7 - (iFirstDayOfWeek - dayofweek );
				}		
				for (iVoid = 0 ; iVoid < iDelta; iVoid++)
				{
					cal[iLig][iCol++] = 0 ;	
				}
			}

			cal[iLig][iCol++] = cal1.get(Calendar.DAY_OF_MONTH) ;
			// A full row moves filling to the start of the next row.
			if (iCol == 7) 
			{
				iLig++ ;
				iCol = 0;
			}
			cal1.add (Calendar.DAY_OF_MONTH, 1 );
		}
		while  ( cal1.get (Calendar.MONTH) == iMonth) ;
		// This pads the rest of the last row with 0; rows never reached keep Java's default 0.
		while ( iCol < 7)
		{
			cal[iLig][iCol++] = 0 ; 
		}
		return cal ;
	}

}
