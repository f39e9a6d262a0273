package org.objectweb.telosys.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.objectweb.telosys.common.TelosysRuntimeException;

public final class StrUtil
{
	/**
	 * Date formats accepted by getDate ( date and time, date only, time only )
	 */
	private final static String[] DATE_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "HH:mm:ss" } ;

	private StrUtil() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the int value of the given string ( trimmed ), or the default value 
	 * if the string is null or not a valid int
	 * @param s
	 * @param iDefault
	 * @return
	 */
	public static int getInt( String s, int iDefault )
	{
		if ( s == null ) {
			return iDefault ;
		}
		try {
			return Integer.parseInt( s.trim() );
		} catch ( NumberFormatException e ) {
			return iDefault ;
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the date for the given string : "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "HH:mm:ss" 
	 * ( strict check, the whole string must match one of these formats )
	 * @param sDate
	 * @return
	 * @throws TelosysRuntimeException if the string is not a valid date
	 */
	public static Date getDate( String sDate )
	{
		if ( sDate != null ) {
			String s = sDate.trim();
			for ( int i = 0 ; i < DATE_FORMATS.length ; i++ ) {
				SimpleDateFormat dateFormat = new SimpleDateFormat( DATE_FORMATS[i] );
				dateFormat.setLenient( false );
				ParsePosition pos = new ParsePosition( 0 );
				Date date = dateFormat.parse( s, pos );
				if ( date != null && pos.getIndex() == s.length() ) {
					return date ;
				}
			}
		}
		throw new TelosysRuntimeException( "Invalid date '" + sDate + "' ( expected format : " 
				+ DATE_FORMATS[0] + ", " + DATE_FORMATS[1] + " or " + DATE_FORMATS[2] + " )" );
	}
}
