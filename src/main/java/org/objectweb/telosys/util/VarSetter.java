/*
 * Expands "@{name}" placeholders with values a subclass supplies through getVarValue. The public
 * replaceVar passes null through unchanged and starts the recursive private one at depth 1.
 */
package org.objectweb.telosys.util;

import org.objectweb.telosys.common.TelosysObject;

public abstract class VarSetter extends TelosysObject
{
	protected abstract String getVarValue( String sVarName );
	
	/**
	 * Replaces each "@{name}" by its value (recursion limited to 100 levels)
	 */
	private String replaceVar ( String s, int iCount )
	{
			// Each recursion level handles one '@', so text after about 100 of them is returned
			// unexpanded.
			if ( iCount > 100 ) return s ;
			String sNewString = s ; 
			int i = s.indexOf('@');
			if ( i >= 0 )
			{
				if ( i + 1 < s.length() && s.charAt(i+1) == '{' )
				{
					int j = s.indexOf('}', i);
					// An "@{" with no closing '}', or the empty "@{}", leaves the rest of the
					// string, later placeholders included, unchanged.
					if ( j > i + 1 )
					{
						String s1 = s.substring( 0 , i ) ;
						String s2 = s.substring( j + 1 , s.length() ) ;
						String sVar = s.substring( i + 2 , j ) ;
						String sVarValue = getVarValue ( sVar ) ;
						// The value is inserted as is and not rescanned; only the text after '}'
						// is. For example, "a@{x}b" with x = "1" gives "a1b".
						sNewString = s1 + sVarValue + replaceVar ( s2, iCount + 1 ) ;
					}
				}
				else
				{
					// An '@' not followed by '{' is kept, and scanning resumes after it.
					String s1 = s.substring( 0 , i + 1 ) ;
					String s2 = s.substring( i + 1 , s.length() ) ;
					sNewString = s1 + replaceVar ( s2, iCount + 1) ;
				}
			}
			return sNewString ;
		}
		
	public String replaceVar ( String s )
	{
		if ( s != null )
		{
			return replaceVar ( s, 1 ) ;
		}
		else
		{
			return s ;
		}
	}
	
	

}
