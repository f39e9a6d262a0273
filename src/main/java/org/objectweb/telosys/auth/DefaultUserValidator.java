package org.objectweb.telosys.auth;

import java.io.Serializable;

import org.objectweb.telosys.common.Telosys;

/**
 * User validator used when the application defines none : 
 * the user is valid if the property "User.<login>" is the given password
 * 
 */
public class DefaultUserValidator implements IUserValidator
{
	private static final String PROP_USER_PREFIX = "User." ;

	//---------------------------------------------------------------------------
	public IAppUser validUser( String sLogin, String sPassword )
	{
		if ( sPassword != null && sPassword.equals( Telosys.getProperty( PROP_USER_PREFIX + sLogin ) ) ) {
			return new DefaultAppUser();
		}
		return null ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Application user without first page 
	 */
	private static class DefaultAppUser implements IAppUser, Serializable
	{
		private static final long serialVersionUID = 1L;

		public String getFirstPage()
		{
			return null ;
		}
	}
}
