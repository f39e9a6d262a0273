package org.objectweb.telosys.uil.screenmap;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.objectweb.telosys.common.TelosysObject;
import org.objectweb.telosys.common.TelosysRuntimeException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Screen definitions read from the screen map file : configuration, root directories, 
 * conventions and screens ( each screen is defined by the conventions )
 * 
 */
public class ScreenDefinitions extends TelosysObject
{
	private ScreenDefConfig   _config          = new ScreenDefConfig();
	private ScreenConventions _conventions     = new ScreenConventions();
	private ScreenDefRootDir  _htmlRootDir     = null ;
	private ScreenDefRootDir  _xulRootDir      = null ;
	private LinkedList        _screenNames     = new LinkedList();
	private Hashtable         _screenDefinitions = new Hashtable(); // name -> ScreenDefinition ( if not null )

	//---------------------------------------------------------------------------
	/**
	 * Constructor : default configuration, no screen
	 */
	public ScreenDefinitions()
	{
	}

	//---------------------------------------------------------------------------
	/**
	 * Constructor : reads the given screen map file ( if it exists )
	 * @param servletContext
	 * @param sFile the screen map file in the web application ( ie "/WEB-INF/screenmap.xml" )
	 * @throws TelosysRuntimeException if the file cannot be read or holds an invalid value
	 */
	public ScreenDefinitions( ServletContext servletContext, String sFile )
	{
		InputStream is = servletContext.getResourceAsStream( sFile );
		if ( is == null ) {
			info("no screen map '" + sFile + "'");
			return ;
		}
		Element root ;
		try {
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( is );
				root = doc.getDocumentElement();
			} finally {
				is.close();
			}
		} catch ( Exception e ) {
			throw new TelosysRuntimeException( "Cannot read screen map '" + sFile + "' : " + e.getMessage(), e );
		}
		Element e = getElement( root, "config" );
		if ( e != null ) {
			String s ;
			if ( ( s = attribute( e, "screen_map_url" ) ) != null )            _config.setScreenMapUrl( s );
			if ( ( s = attribute( e, "default_action" ) ) != null )            _config.setDefaultAction( s );
			if ( ( s = attribute( e, "base_language" ) ) != null )             _config.setBaseLanguage( s );
			if ( ( s = attribute( e, "all_languages" ) ) != null )             _config.setAllLanguages( s );
			if ( ( s = attribute( e, "ajax_request_url" ) ) != null )          _config.setAjaxRequestUrl( s );
			if ( ( s = attribute( e, "telosys_jar_file" ) ) != null )          _config.setTelosysJarFile( s );
			if ( ( s = attribute( e, "framework_javascript_file" ) ) != null ) _config.setFrameworkJavascriptFile( s );
			if ( ( s = attribute( e, "framework_javascript_file_min" ) ) != null ) _config.setFrameworkJavascriptFileMin( s );
			if ( ( s = attribute( e, "framework_css_dir" ) ) != null )         _config.setFrameworkCSSDir( s );
		}
		e = getElement( root, "conventions" );
		if ( e != null ) {
			_conventions.setTemplate( attribute( e, "template" ) );
			_conventions.setBody( attribute( e, "body" ) );
			_conventions.setScript( attribute( e, "script" ) );
			_conventions.setCss( attribute( e, "css" ) );
			_conventions.setContextId( attribute( e, "contextid" ) );
			_conventions.setContextName( attribute( e, "contextname" ) );
			String s = attribute( e, "contextaction" );
			if ( s != null ) _conventions.setContextAction( s );
		}
		_htmlRootDir = getRootDir( root, ScreenDefinition.HTML );
		_xulRootDir  = getRootDir( root, ScreenDefinition.XUL );

		NodeList screens = root.getElementsByTagName( "screen" );
		for ( int i = 0 ; i < screens.getLength() ; i++ ) {
			String sName = attribute( (Element) screens.item(i), "name" );
			if ( sName != null ) {
				_screenNames.add( sName );
				ScreenDefinition def = buildScreenDefinition( servletContext, sName );
				if ( def != null ) {
					_screenDefinitions.put( sName, def );
				}
			}
		}
		info("screen map '" + sFile + "' loaded ( " + _screenNames.size() + " screens )");
	}

	//---------------------------------------------------------------------------
	/**
	 * Builds the screen definition by conventions for the "html" target, and the "xul" target if any 
	 */
	private ScreenDefinition buildScreenDefinition( ServletContext servletContext, String sName )
	{
		if ( _htmlRootDir == null ) {
			return null ;
		}
		ScreenDefinition def = _conventions.buildScreenDefinition( servletContext, sName, _htmlRootDir );
		if ( def != null && _xulRootDir != null ) {
			ScreenDefinition xulDef = _conventions.buildScreenDefinition( servletContext, sName, _xulRootDir );
			if ( xulDef != null ) {
				def.setScreenLocation( ScreenDefinition.XUL, xulDef.getScreenLocation( ScreenDefinition.HTML ) );
			}
		}
		return def ;
	}

	//---------------------------------------------------------------------------
	private ScreenDefRootDir getRootDir( Element root, String sTarget )
	{
		Element e = getElement( root, sTarget );
		if ( e == null ) {
			return null ;
		}
		return new ScreenDefRootDir( attribute( e, "template" ), attribute( e, "body" ), attribute( e, "script" ),
				attribute( e, "css" ), attribute( e, "images" ), attribute( e, "page" ) );
	}

	//---------------------------------------------------------------------------
	private static Element getElement( Element root, String sTagName )
	{
		NodeList list = root.getElementsByTagName( sTagName );
		return ( list.getLength() > 0 ) ? (Element) list.item(0) : null ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the attribute value, or null if the element has no such attribute 
	 */
	private static String attribute( Element e, String sName )
	{
		return e.hasAttribute( sName ) ? e.getAttribute( sName ) : null ;
	}

	//---------------------------------------------------------------------------
	public ScreenDefConfig getConfig()
	{
		return _config ;
	}

	public ScreenConventions getScreenConventions()
	{
		return _conventions ;
	}

	public ScreenDefRootDir getHtmlRootDir()
	{
		return _htmlRootDir ;
	}

	public ScreenDefRootDir getXulRootDir()
	{
		return _xulRootDir ;
	}

	/**
	 * Returns the names of all the screens listed in the screen map
	 * @return
	 */
	public String[] getScreenNamesArray()
	{
		return (String[]) _screenNames.toArray( new String[_screenNames.size()] );
	}

	/**
	 * Returns the definition of the given screen, or null if it cannot be built 
	 * @param sScreenName
	 * @return
	 */
	public ScreenDefinition getScreenDefinition( String sScreenName )
	{
		return (ScreenDefinition) _screenDefinitions.get( sScreenName );
	}
}
