package org.objectweb.telosys.util;

import org.objectweb.telosys.common.TelosysRuntimeException;

/**
 * Utility for char/byte/short/int conversions with or without check <br>
 */

public class Conv
{

	/**
	 * Values for the strict flag: STRICT throws on out-of-range input, while CUT clamps it to the
	 * nearest bound.
	 */
	public final static boolean STRICT = true ;
	public final static boolean CUT = false ;
	
	
	// No public constructor 
	private Conv() { } 


	//---------------------------------------------------------------------------------
	// PRIVATE UTILITY
	//---------------------------------------------------------------------------------
	private static long checkMinMax( long val, final String sType, 
									long min, long max, 
									final boolean strict ) {
		// Both bounds are inclusive, and val is returned unchanged inside them. Callers cast only
		// this result, so the narrowing cast never wraps: toByte(300, CUT) gives 127, where a
		// plain (byte)300 would give 44.
		if ( val < min ) {
			if ( strict ) {
				throw new TelosysRuntimeException( "Cannot convert to " + sType 
						+ " : value lower than MIN ( "+val+" < "+min+" )") ; 
			}
			else {
				return min ;
			}
		}
		else if ( val > max ) {
			if ( strict ) {
				throw new TelosysRuntimeException( "Cannot convert to " + sType
						+ " : value greater than MAX ( "+val+" > "+max+" )" ) ;
			}
			else {
				return max ;
			}
		}
		return val ;
	}


	//---------------------------------------------------------------------------------
	// CHAR CONVERSIONS 
	//---------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------
	/**
	 * Converts a "long" value to "char" <br>
	 * The value must be within the range defined for "char" type i.e. [0,65535], otherwise a Runtime Exception will be thrown 
	 * @param val
	 * @return
	 */
	public static char toChar( final long val ) 
	{
		// Character.MIN_VALUE and MAX_VALUE widen to 0 and 65535. So toChar(-1) throws, and
		// toChar(-1, CUT) gives char 0.
		long l = checkMinMax( val, "char", Character.MIN_VALUE, Character.MAX_VALUE, STRICT );
		return (char)l ;
	}


	//---------------------------------------------------------------------------------
	/**
	 * Converts a "long" value to "char" <br>
	 * The value must be within the range defined for "char" type i.e. [0,65535]<br>
	 * If val < Character.MIN_VALUE (0) then val is set to Character.MIN_VALUE <br>
	 * If val > Character.MAX_VALUE (65535) then val is set to Character.MAX_VALUE <br>
	 * @param val
	 * @return
	 */
	public static char toChar( final long val, final boolean strict ) 
	{
		long l = checkMinMax( val, "char", Character.MIN_VALUE, Character.MAX_VALUE, strict );
		return (char)l ;
	}


	//---------------------------------------------------------------------------------
	// BYTE CONVERSIONS 
	//---------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------
	/**
	 * Converts a "long" value to "byte" <br>
	 * The value must be within the range defined for "byte" type i.e. [-128,127], otherwise a Runtime Exception will be thrown 
	 * @param val
	 * @return
	 */
	public static byte toByte( final long val ) 
	{
		// toByte(-200) throws, while toByte(-200, CUT) gives -128.
		long l = checkMinMax( val, "byte", Byte.MIN_VALUE, Byte.MAX_VALUE, STRICT );
		return (byte)l ;
	}


	//---------------------------------------------------------------------------------
	/**
	 * Converts a "long" value to "byte" <br>
	 * The value must be within the range defined for "byte" type i.e. [-128,127]<br>
	 * If val < Byte.MIN_VALUE (-128) then val is set to Byte.MIN_VALUE <br>
	 * If val > Byte.MAX_VALUE (127) then val is set to Byte.MAX_VALUE <br>
	 * @param val
	 * @return
	 */
	public static byte toByte( final long val, final boolean strict ) 
	{
		long l = checkMinMax( val, "byte", Byte.MIN_VALUE, Byte.MAX_VALUE, strict );
		return (byte)l ;
	}


	//---------------------------------------------------------------------------------
	// SHORT CONVERSIONS 
	//---------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------
	/**
	 * Converts a "long" value to "short" <br>
	 * The value must be within the range defined for "short" type i.e. [-32768,32767], otherwise a Runtime Exception will be thrown 
	 * @param val
	 * @return
	 */
	public static short toShort( final long val ) 
	{
		long l = checkMinMax( val, "short", Short.MIN_VALUE, Short.MAX_VALUE, STRICT );
		return (short)l ;
	}


	//---------------------------------------------------------------------------------
	/**
	 * Converts a "long" value to "short" <br>
	 * The value must be within the range defined for "short" type i.e. [-32768,32767]<br>
	 * If val < Short.MIN_VALUE (-32768) then val is set to Short.MIN_VALUE <br>
	 * If val > Short.MAX_VALUE (32767) then val is set to Short.MAX_VALUE <br>
	 * @param val
	 * @return
	 */
	public static short toShort( final long val, final boolean strict ) 
	{
		long l = checkMinMax( val, "short", Short.MIN_VALUE, Short.MAX_VALUE, strict );
		return (short)l ;
	}

	
	//---------------------------------------------------------------------------------
	// INT CONVERSIONS 
	//---------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------
	/**
	 * Converts a "long" value to "int" <br>
	 * The value must be within the range defined for "int" type i.e. [-2147483648,2147483647], otherwise a Runtime Exception will be thrown 
	 * @param val
	 * @return
	 */
	public static int toInt( final long val ) 
	{
		// Checking in long before casting matters here: (int)2147483648L would wrap to
		// -2147483648, while toInt(2147483648L, CUT) gives 2147483647.
		long l = checkMinMax( val, "int", Integer.MIN_VALUE, Integer.MAX_VALUE, STRICT );
		return (int)l ;
	}


	//---------------------------------------------------------------------------------
	/**
	 * Converts a "long" value to "int" <br>
	 * The value must be within the range defined for "int" type i.e. [-2147483648,2147483647]<br>
	 * If val < Integer.MIN_VALUE (-2147483648) then val is set to Integer.MIN_VALUE <br>
	 * If val > Integer.MAX_VALUE (2147483647) then val is set to Integer.MAX_VALUE <br>
	 * @param val
	 * @param strict strict conversion
	 * @return
	 */
	public static int toInt( final long val, final boolean strict ) 
	{
		long l = checkMinMax( val, "int", Integer.MIN_VALUE, Integer.MAX_VALUE, strict );
		return (int)l ;
	}
	

}
