/*
 * Turns any value into text according to its runtime type, and creates objects from a class name.
 * Boolean, Number and Date each take their own path, and other types fall back to toString. A null
 * value yields "(null)", and a null format yields toString. Choice and date formatting failures
 * produce "(error)" rather than an exception.
 */
package org.objectweb.telosys.util;

import java.text.ChoiceFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

public class ObjUtil 
{
	private ObjUtil() {
	}

	public static Object createObjectInstance ( String sClassName )
	{
		try {
			// The class needs an accessible no-arg constructor; any failure, including an unknown
			// class, returns null.
			Class theClass = Class.forName ( sClassName );
			Object theInstance = theClass.newInstance();
			return theInstance ;
		} catch (Throwable t) {
			return null;
		}
	}	

	
	public static String format(Object oValue, String sFormat)
	{
		return format( oValue, sFormat, null );
	}

	public static String format(Object oValue, String sFormat, String sLanguage)
	{
		if( oValue == null ) {
			return "(null)";
		}
		else if( sFormat == null ) {  
			return oValue.toString();
		}
		else if( oValue instanceof Boolean ) 
		{
			String sTrueFormat  = "(?)";
			String sFalseFormat = "(?)";
			// A format such as "yes|no" gives token 0 for true and token 1 for false. Without a
			// '|', or when split leaves one token (as "yes|" does, since trailing empty strings
			// are dropped), both results stay "(?)".
			if( sFormat.indexOf('|') >= 0 ) {
				String[] tokens = sFormat.split("\\|");
				if( tokens.length > 1 ) {
					sTrueFormat  = tokens[0];
					sFalseFormat = tokens[1];
				}
			}
			if( ((Boolean)oValue).booleanValue() ) return sTrueFormat;
			else                                   return sFalseFormat;
		}
		else if( oValue instanceof Number ) 
		{
			
			// This is the same choice-or-decimal rule as NumUtil.formatInt, applied to any Number.
			if( sFormat.indexOf('|') >= 0 )
			{
				String sResult = "(?)";
				try {
					ChoiceFormat choiceFormat = new ChoiceFormat(sFormat);
					sResult = choiceFormat.format(oValue);
				}  catch ( Throwable e ) {
					sResult = "(error)";
				}
				return sResult;
			}
			else
			{
				DecimalFormat decimalFormat = null;
				if ( sLanguage != null ) {
					Locale locale = new Locale(sLanguage);
					DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
					decimalFormat= new DecimalFormat(sFormat,symbols);
				}
				else {
					decimalFormat= new DecimalFormat(sFormat);
				}
				return decimalFormat.format(oValue);
			}
		}
		else if( oValue instanceof Date ) 
		{
			String sResult = "(?)";
			try {
				// DateUtil.format interprets the pattern, and anything it throws becomes
				// "(error)".
				sResult = DateUtil.format((Date)oValue, sFormat);
			}  catch ( Throwable e ) {
				sResult = "(error)";
			}
			return sResult;
		}
		else 
		{
			return oValue.toString();
		}
	}
}
