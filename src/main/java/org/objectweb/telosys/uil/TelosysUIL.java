package org.objectweb.telosys.uil;

import javax.servlet.ServletContext;

import org.objectweb.telosys.uil.screenmap.ScreenDefinitions;

/**
 * User Interface Layer : screen definitions loaded from the screen map
 * 
 */
public final class TelosysUIL
{
	private static final String SCREEN_MAP_FILE = "/WEB-INF/screenmap.xml" ;

	private static ScreenDefinitions _screenDefinitions = new ScreenDefinitions();

	private TelosysUIL() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Loads the screen definitions from the screen map of the web application
	 * @param servletContext
	 */
	public static void init( ServletContext servletContext )
	{
		_screenDefinitions = new ScreenDefinitions( servletContext, SCREEN_MAP_FILE );
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the screen definitions ( never null )
	 * @return
	 */
	public static ScreenDefinitions getScreenDefinitions()
	{
		return _screenDefinitions ;
	}
}
