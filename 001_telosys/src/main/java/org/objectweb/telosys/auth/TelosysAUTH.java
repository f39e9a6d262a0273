package org.objectweb.telosys.auth;

import java.util.Properties;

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
	private static String getProperty( String sName )
	{
		Properties props = Telosys.getProperties();
		return ( props != null ) ? props.getProperty( sName ) : null ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the realm name for the Basic Authentication ( property "RealmName" ), or null 
	 * @return
	 */
	public static String getRealmName()
	{
		return getProperty( "RealmName" );
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the default first page after the login ( property "FirstPage" ), or null 
	 * @return
	 */
	public static String getFirstPage()
	{
		return getProperty( "FirstPage" );
	}
}
