package org.objectweb.telosys.auth;

import org.objectweb.telosys.common.Telosys;

/**
 * Authentication settings of the Telosys properties
 * 
 */
public final class TelosysAUTH
{
	private TelosysAUTH() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the realm name for the Basic Authentication ( property "RealmName" ), or null 
	 * @return
	 */
	public static String getRealmName()
	{
		return Telosys.getProperty( "RealmName" );
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the default first page after the login ( property "FirstPage" ), or null 
	 * @return
	 */
	public static String getFirstPage()
	{
		return Telosys.getProperty( "FirstPage" );
	}
}
