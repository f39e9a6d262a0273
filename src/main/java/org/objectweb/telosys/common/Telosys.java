package org.objectweb.telosys.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.objectweb.telosys.uil.TelosysUIL;

/**
 * Telosys environment of the web application <br>
 * Declared as a listener in "web.xml" : initialized at the web application start 
 * ( properties, web application name, screen map )
 * 
 */
public class Telosys implements ServletContextListener
{
	private static final String PROPERTIES_FILE = "/WEB-INF/telosys.properties" ;

	private static final TelosysClassLogger log = new TelosysClassLogger(Telosys.class);

	private static Properties     _properties  = null ;
	private static String         _sWebAppName = null ;
	private static TelosysFactory _factory     = null ;

	//---------------------------------------------------------------------------
	public void contextInitialized( ServletContextEvent event )
	{
		init( event.getServletContext() );
	}

	//---------------------------------------------------------------------------
	public void contextDestroyed( ServletContextEvent event )
	{
	}

	//---------------------------------------------------------------------------
	/**
	 * Initializes the Telosys environment for the given web application
	 * @param servletContext
	 */
	public static void init( ServletContext servletContext )
	{
		_sWebAppName = servletContext.getServletContextName() ;
		info("init : web application '" + _sWebAppName + "'");
		_properties = loadProperties( servletContext );
		_factory = new TelosysFactory();
		TelosysUIL.init( servletContext );
	}

	//---------------------------------------------------------------------------
	private static Properties loadProperties( ServletContext servletContext )
	{
		InputStream is = servletContext.getResourceAsStream( PROPERTIES_FILE );
		if ( is == null ) {
			log.error("init : no properties file '" + PROPERTIES_FILE + "'");
			return null ;
		}
		Properties props = new Properties();
		try {
			try {
				props.load( is );
			} finally {
				is.close();
			}
		} catch ( IOException e ) {
			log.error("init : cannot read '" + PROPERTIES_FILE + "' : " + e.getMessage() );
			return null ;
		}
		info("init : properties loaded from '" + PROPERTIES_FILE + "' ( " + props.size() + " properties )");
		return props ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the Telosys properties, or null if they are not loaded 
	 * @return
	 */
	public static Properties getProperties()
	{
		return _properties ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the value of the given Telosys property, or null if not defined ( or no properties )
	 * @param sName
	 * @return
	 */
	public static String getProperty( String sName )
	{
		return ( _properties != null ) ? _properties.getProperty( sName ) : null ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the Telosys factory, or null before the initialization
	 * @return
	 */
	public static TelosysFactory getFactory()
	{
		return _factory ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the web application name ( "display-name" in "web.xml" )
	 * @return
	 */
	public static String getWebAppName()
	{
		return _sWebAppName ;
	}

	//---------------------------------------------------------------------------
	public static void info( String sMsg )
	{
		log.info( sMsg );
	}
}
