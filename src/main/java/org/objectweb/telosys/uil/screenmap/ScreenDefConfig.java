/*
 * Holds screen-definition settings: the default context action, the framework JavaScript files and
 * CSS directory, the jar file, the Ajax request and screen-map URLs, and the language settings.
 * The constructor fills defaults for all fields except the two language fields, which stay null
 * until they are set. Package-level setters trace their input and trim it. Most setters throw
 * TelosysRuntimeException on null or blank input, but setTelosysJarFile keeps the current value
 * instead, and setDefaultAction accepts only none, open or use. Public getters return the values,
 * and two of them derive results: a CSS file path built from the directory, and a trimmed array
 * built from the comma-separated language list.
 */
package org.objectweb.telosys.uil.screenmap;

import org.objectweb.telosys.common.TelosysObject;
import org.objectweb.telosys.common.TelosysRuntimeException;

/**
 * Screen definition configuration
 *
 */
public class ScreenDefConfig extends TelosysObject
{
	
	private String _sDefaultAction              = null ; 
	
	private String _sTelosysJarFile             = null ;
	private String _sTelosysFrameworkFile       = null ;
	private String _sTelosysFrameworkFileMin    = null ;
	private String _sFrameworkCSSDir            = null ;
	
	private String _sAjaxRequestUrl             = null ;
	
	private String _sScreenMapUrl               = null ;
	
	/**
	 * Neither language field has a default, so getBaseLanguage, getAllLanguages and
	 * getAllLanguagesArray return null until the setters run.
	 */
	private String _sBaseLanguage               = null ;
	private String _sAllLanguages               = null ;
	
	/**
	 * Constructor : initialize the default values which are always the same
	 */
	public ScreenDefConfig()
	{
		super();
		
		_sDefaultAction           = "none" ;
		
		// Kept unless setTelosysJarFile overrides it.
		_sTelosysJarFile          = "/WEB-INF/lib/telosys-1.1.2.jar" ;
		_sTelosysFrameworkFile    = "/telosys/telosys.js" ;
		_sTelosysFrameworkFileMin = "/telosys/telosys-min.js" ;
		_sFrameworkCSSDir         = "/telosys" ;
	    
		_sAjaxRequestUrl          = "/action" ;
		
		_sScreenMapUrl            = "/screenmap" ;
	}
	
	void setDefaultAction( String s )
	{
		trace("setDefaultAction("+s+")");
		String sAction ;
		if ( s != null )
		{
			// The value is lowercased after trimming, so 'USE' is accepted and stored as 'use';
			// null or any other word reaches the throw.
			sAction = s.trim().toLowerCase();
			if ( sAction.equals("none") 
			              || sAction.equals("open") 
			              || sAction.equals("use") ) 
			{
				_sDefaultAction = sAction ;
				return ;
			}
		}
		// not found --> ERROR
		throw new TelosysRuntimeException("Config : invalid default action : '" + s + "'");
	}

	/**
	 * Returns the default action (open / use / none ) <br>
	 * 
	 * @return
	 */
	public String getDefaultAction()
	{
		return _sDefaultAction ;
	}
	
	//----------------------------------------------------------------------
	void setFrameworkJavascriptFile(String s)
	{
		trace("setFrameworkJavascriptFile("+s+")");
		// Null, empty or whitespace-only paths are rejected rather than ignored, so a bad
		// configuration entry stops with an exception instead of silently keeping the default.
		if ( s == null || s.trim().length() <= 0 ) {
			throw new TelosysRuntimeException("Config : invalid Framework Javascript file : '" + s + "'");
		}
		_sTelosysFrameworkFile = s.trim();
	}

	void setFrameworkJavascriptFileMin(String s)
	{
		trace("setFrameworkJavascriptFileMin("+s+")");
		if ( s == null || s.trim().length() <= 0 ) {
			throw new TelosysRuntimeException("Config : invalid Framework Javascript file : '" + s + "'");
		}
		_sTelosysFrameworkFileMin = s.trim();
	}

	/**
	 * Returns the Framework Javascript file
	 * 
	 * @return
	 */
	public String getFrameworkJavascriptFile()
	{
		return _sTelosysFrameworkFile ;
	}
	public String getFrameworkJavascriptFileMin()
	{
		return _sTelosysFrameworkFileMin ;
	}

	//----------------------------------------------------------------------
	void setFrameworkCSSDir(String s)
	{
		trace("setFrameworkCSSDir("+s+")");
		if ( s == null || s.trim().length() <= 0 ) {
			throw new TelosysRuntimeException("Config : invalid Framework CSS dir : '" + s + "'");
		}
		_sFrameworkCSSDir = s.trim();
	}

	/**
	 * Returns the Framework CSS dir
	 * 
	 * @return
	 */
	public String getFrameworkCSSDir()
	{
		return _sFrameworkCSSDir ;
	}

	/**
	 * Returns the Framework CSS file
	 * @return
	 */
	public String getFrameworkCSSFile(String sFileName)
	{
		// The directory is never null here, because the constructor sets it and its setter rejects
		// blank input.
		String sCSSDir = _sFrameworkCSSDir ;
		// A slash is added only when missing: '/telosys' with 'telosys.css' gives
		// '/telosys/telosys.css', and '/telosys/' gives the same result without a doubled slash.
		if ( sCSSDir.endsWith("/") == false )
			sCSSDir = sCSSDir + "/" ;
		return sCSSDir + sFileName ;
	}

	/**
	 * Returns the Framework CSS file
	 * @return
	 */
	public String getFrameworkCSSFile()
	{
		// The fixed name telosys.css is resolved in the configured directory, so changing the
		// directory moves this file too.
		return getFrameworkCSSFile( "telosys.css" ) ;
	}

	//----------------------------------------------------------------------
	void setTelosysJarFile(String s ) {
		trace("setTelosysJarFile("+s+")");
		// Unlike the other setters, this one ignores blank input instead of throwing, so the
		// constructor's jar path stays in place.
		if ( s == null || s.trim().length() <= 0 ) return ; // leave the default value
		_sTelosysJarFile = s.trim();
	}

	/**
	 * Returns the Telosys JAR file
	 *
	 * @return
	 */
	public String getTelosysJarFile() {
		return _sTelosysJarFile ;
	}
    
	//----------------------------------------------------------------------
	void setAjaxRequestUrl(String s)
	{
		trace("setAjaxRequestUrl("+s+")");
		if ( s == null || s.trim().length() <= 0 ) {
			throw new TelosysRuntimeException("Config : invalid Ajax Request URL : '" + s + "'");
		}
		_sAjaxRequestUrl = s.trim();
	}
	public String getAjaxRequestUrl()
	{
		return _sAjaxRequestUrl ;
	}
    
	//----------------------------------------------------------------------
	void setScreenMapUrl(String s)
	{
		trace("setScreenMapUrl("+s+")");
		if ( s == null || s.trim().length() <= 0 ) {
			throw new TelosysRuntimeException("Config : invalid ScreenMap URL : '" + s + "'");
		}
		_sScreenMapUrl = s.trim();
	}
	public String getScreenMapUrl()
	{
		return _sScreenMapUrl ;
	}
    
	//----------------------------------------------------------------------
	void setBaseLanguage(String s)
	{
		trace("setBaseLanguage("+s+")");
		if ( s == null || s.trim().length() <= 0 ) {
			throw new TelosysRuntimeException("Config : invalid base language : '" + s + "'");
		}
		_sBaseLanguage = s.trim();
	}

	/**
	 * Returns the base language by default
	 * 
	 * @return
	 */
	public String getBaseLanguage()
	{
		return _sBaseLanguage ;
	}

	//----------------------------------------------------------------------
	void setAllLanguages(String s)
	{
		trace("setAllLanguages("+s+")");
		if ( s == null || s.trim().length() <= 0 ) {
			throw new TelosysRuntimeException("Config : invalid languages list : '" + s + "'");
		}
		// The list is stored as one raw string; getAllLanguagesArray splits it anew, into a fresh
		// array, on each call.
		_sAllLanguages = s.trim();
	}

	/**
	 * Returns the list of all supported languages
	 * 
	 * @return
	 */
	public String getAllLanguages()
	{
		return _sAllLanguages ;
	}

	/**
	 * Returns the list of all supported languages as an array
	 * 
	 * @return
	 */
	public String[] getAllLanguagesArray()
	{
		String[] array = null ;
		if ( _sAllLanguages != null )
		{
			// split drops trailing empty strings but keeps inner ones: 'en, fr,' gives ['en','fr']
			// after trimming, while 'en,,fr' keeps an empty middle element.
			array = _sAllLanguages.split(",");
			// Trim each array element
			for ( int i = 0 ; i < array.length ; i++ )
			{
				String s = array[i] ;
				// Trimming removes the spaces around each code, so ' fr' becomes 'fr'.
				if ( s != null ) array[i] = s.trim();
			}
		}
		return array ;
	}

}
