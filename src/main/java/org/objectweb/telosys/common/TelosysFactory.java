package org.objectweb.telosys.common;

import org.objectweb.telosys.auth.IUserValidator;
import org.objectweb.telosys.util.ObjUtil;

/**
 * Creates the objects supplied by the application ( classes named in the Telosys properties )
 * 
 */
public class TelosysFactory extends TelosysObject
{
	private static final String PROP_USER_VALIDATOR = "UserValidator" ;

	//---------------------------------------------------------------------------
	/**
	 * Returns a new instance of the application user validator ( property "UserValidator" ) <br>
	 * or null if no validator is defined or if it cannot be created
	 * @return
	 */
	public IUserValidator getApplicationUserValidator()
	{
		String sClassName = Telosys.getProperty( PROP_USER_VALIDATOR );
		if ( sClassName == null ) {
			return null ;
		}
		Object o = ObjUtil.createObjectInstance( sClassName.trim() );
		if ( o instanceof IUserValidator ) {
			return (IUserValidator) o ;
		}
		error("cannot create the user validator '" + sClassName + "'");
		return null ;
	}
}
