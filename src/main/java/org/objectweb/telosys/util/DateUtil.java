package org.objectweb.telosys.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil
{
	private DateUtil() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Formats the given date with the given pattern ( SimpleDateFormat pattern )
	 * @param date
	 * @param sFormat
	 * @return
	 */
	public static String format( Date date, String sFormat )
	{
		return new SimpleDateFormat( sFormat ).format( date );
	}
}
