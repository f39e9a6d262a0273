/*
 * Formats ints either by left-padding them to a width or through java.text patterns. A pattern
 * containing '|' is read as a ChoiceFormat; any other pattern is a DecimalFormat, optionally using
 * one language's symbols.
 */
package org.objectweb.telosys.util;

import java.text.ChoiceFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;


public final class NumUtil 
{
	private NumUtil() {
	}
	public static String formatInt(int iNbr, int iLength, boolean bFixedSize, char cAppended)
	{
		String s = String.valueOf(iNbr);
		// A positive iDiff means the number is longer than iLength. It is cut only when bFixedSize
		// is set, keeping the leading digits, so 12345 with length 3 gives "123". A shorter number
		// is padded on the left, so 7 with length 3 and '0' gives "007".
		int iDiff = s.length() - iLength;
		if( iDiff > 0 && bFixedSize )
		{
			return s.substring(0,iLength);
		}
		else if( iDiff < 0 )
		{
			iDiff = iDiff * -1;
			StringBuffer sb = new StringBuffer();
			for( int i = 0; i < iDiff ; i++)
			{
				sb.append( cAppended );
			}
			sb.append( s );
			return sb.toString();
		}
		else
		{
			return s;
		}
	}


	public static String formatInt(int iNbr, int iMinLength)
	{
		return formatInt(iNbr, iMinLength, false, '0');
	}

	public static String formatInt(int iValue, String sFormat, String sLanguage)
	{
		if( sFormat.indexOf('|') >= 0 )
		{
			String sResult = "(?)";
			try {
				ChoiceFormat choiceFormat = new ChoiceFormat(sFormat);
				sResult = choiceFormat.format(iValue);
			} catch ( Throwable e ) {
				sResult = "(error)";
			}
			return sResult;
		}
		else
		{
			DecimalFormat decimalFormat= null;
			// A null language uses the default locale's symbols.
			if ( sLanguage != null ) {
				Locale locale = new Locale(sLanguage);
				DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
				decimalFormat= new DecimalFormat(sFormat,symbols);
			}
			else  {
				decimalFormat= new DecimalFormat(sFormat);
			}
			return decimalFormat.format(iValue);
		}
	}
	public static String formatInt(int iValue, String sFormat)
	{
		return formatInt(iValue, sFormat, null ) ;
	}

}
