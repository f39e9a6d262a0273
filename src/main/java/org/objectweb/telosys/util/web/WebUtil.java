package org.objectweb.telosys.util.web;

import java.net.MalformedURLException;

import javax.servlet.ServletContext;

public final class WebUtil
{
	private WebUtil() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns true if the given path is a resource of the web application
	 * @param servletContext
	 * @param sPath the resource path ( ie "/screens/customer.html" ), can be null
	 * @return
	 */
	public static boolean checkExistence( ServletContext servletContext, String sPath )
	{
		if ( sPath == null ) {
			return false ;
		}
		try {
			return servletContext.getResource( sPath ) != null ;
		} catch ( MalformedURLException e ) {
			return false ;
		}
	}
}
