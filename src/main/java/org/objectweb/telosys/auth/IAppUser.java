package org.objectweb.telosys.auth;

/**
 * Application user, as returned by a user validator
 * 
 */
public interface IAppUser
{
	/**
	 * Returns the first page to display after the login, or null for the default first page
	 * @return
	 */
	public String getFirstPage() ;
}
