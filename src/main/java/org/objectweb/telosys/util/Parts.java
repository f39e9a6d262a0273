/*
 * Splits a string on a separator character, ignoring separators inside single-quoted text and
 * capping the number of pieces. getParts asks getSeparators for at most iMaxParts-1 positions,
 * then cuts the string at them and trims each piece.
 */
package org.objectweb.telosys.util;

public class Parts {
	
	/**
	 * Returns the positions of the separators found outside quoted strings (at most iMaxSep)
	 */
	public static int[] getSeparators( String str, char cSeparator, int iMaxSep)
	{
		if ( str == null  || iMaxSep < 1 ) {
			return new int[0] ;
		}
		char [] s = str.toCharArray();
		int [] sep = new int[iMaxSep] ;
		int iCount = 0 ;
		boolean bInString = false ;
		int iCurrent = 0 ;

		for ( int i = 0 ; i < s.length ; i++ )
		{	
			// The separator test runs before the quote toggle. Separators past the cap are not
			// recorded, so the last part keeps all remaining text.
			if ( s[i] == cSeparator && bInString == false && iCurrent < sep.length )
			{
				sep[iCurrent] = i ;
				iCurrent++;
				iCount++ ;
			}

			if ( s[i] == '\'' ) {
				bInString = !bInString ;
			}
		}
		if ( iCount > sep.length ) iCount = sep.length ;
		int[] sep2 = new int[iCount] ;
		for ( int x=0; x<sep2.length;x++)
		{
			sep2[x] = sep[x] ;
		}
		return sep2 ;

	}

	public static String[] getParts( String s, char cSeparator, int iMaxParts)
	{
		if ( s == null ) {
			return new String[0] ;
		}

		// An iMaxParts below 2 asks for no separators, so the whole trimmed string comes back as
		// one part.
		int[] sep = getSeparators(s, cSeparator, iMaxParts-1);

		String part = null;
		int n = sep.length+1;
		String[] parts = new String[n];
		int begin = 0;
		for (int i=0; i<parts.length; i++) 
		{
			// Each later piece begins at its own separator, which is dropped just below. For
			// example, "a, 'b,c' ,d" split on ',' gives "a", "'b,c'" and "d".
			begin = (i>0) ? sep[i-1]: 0;
			if ( i<sep.length ) part = s.substring(begin, sep[i]);
			else part = s.substring(begin);
			if ( part.length()>0 && part.charAt(0)==cSeparator ) part = part.substring(1);
			parts[i] = part.trim();
		}
		return parts;
	}
}
