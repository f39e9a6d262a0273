package org.objectweb.telosys.auth;

/**
 * User validator ( class named by the "UserValidator" property )
 * 
 */
public interface IUserValidator
{
	/**
	 * Returns the application user if the login and password are valid, else null
	 * @param sLogin
	 * @param sPassword
	 * @return
	 */
	public IAppUser validUser( String sLogin, String sPassword ) ;
}
