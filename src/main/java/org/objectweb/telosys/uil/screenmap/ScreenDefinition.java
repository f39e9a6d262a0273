/*
 * Describes one screen: its name, its context id, name and action, and a table mapping a target
 * string to the ScreenDefLocation of its files. The constructor stores the "html" location, and
 * setScreenLocation adds other targets. ScreenDefinitions uses it to attach a "xul" location taken
 * from a second definition built on the xul root. The per-target getters look up that table and
 * return null for a target with no entry.
 */
package org.objectweb.telosys.uil.screenmap;

import java.util.Hashtable;

/**
 * Definition of a screen : its name, its files for each target ( "html", "xul" ) and its context
 * 
 */
public class ScreenDefinition
{
	/**
	 * These strings are both the keys of _locations and the tag names ScreenDefinitions reads the
	 * root directories from.
	 */
	static final String HTML = "html" ;
	static final String XUL  = "xul" ;

	private String    _sScreenName     = null ;
	private Hashtable _locations       = new Hashtable(); // target -> ScreenDefLocation
	private String    _sContextId      = null ;
	private String    _sContextName    = null ;
	private String    _sContextAction  = null ;

	//---------------------------------------------------------------------------
	/**
	 * Constructor 
	 * @param sScreenName
	 * @param location the location of the screen files for the "html" target
	 * @param sContextId
	 * @param sContextName
	 * @param sContextAction
	 */
	public ScreenDefinition( String sScreenName, ScreenDefLocation location, 
			String sContextId, String sContextName, String sContextAction )
	{
		_sScreenName    = sScreenName ;
		// Hashtable rejects null values, so a null location makes this constructor throw
		// NullPointerException.
		_locations.put( HTML, location );
		_sContextId     = sContextId ;
		_sContextName   = sContextName ;
		_sContextAction = sContextAction ;
	}

	//---------------------------------------------------------------------------
	void setScreenLocation( String sTarget, ScreenDefLocation location )
	{
		// A second call for the same target replaces the earlier location.
		_locations.put( sTarget, location );
	}

	ScreenDefLocation getScreenLocation( String sTarget )
	{
		// An unknown target gives null, while a null target makes Hashtable throw
		// NullPointerException.
		return (ScreenDefLocation) _locations.get( sTarget );
	}

	//---------------------------------------------------------------------------
	public String getScreenName()
	{
		return _sScreenName ;
	}

	//---------------------------------------------------------------------------
	public String getScreenContextId()
	{
		return _sContextId ;
	}

	//---------------------------------------------------------------------------
	public String getScreenContextName()
	{
		return _sContextName ;
	}

	//---------------------------------------------------------------------------
	public String getScreenContextAction()
	{
		return _sContextAction ;
	}

	//---------------------------------------------------------------------------
	// Files for the given target ( null if the screen has no location for this target )
	//---------------------------------------------------------------------------
	public String getScreenTarget( String sTarget )
	{
		// Despite its name, this returns the template file of the target's location, not the
		// target itself.
		ScreenDefLocation location = getScreenLocation( sTarget );
		return ( location != null ) ? location.getScreenTemplate() : null ;
	}

	/**
	 * Like the method above, this and the next two getters return null when the target has no
	 * location rather than throwing.
	 */
	public String getScreenBody( String sTarget )
	{
		ScreenDefLocation location = getScreenLocation( sTarget );
		return ( location != null ) ? location.getScreenBody() : null ;
	}

	public String getScreenScript( String sTarget )
	{
		ScreenDefLocation location = getScreenLocation( sTarget );
		return ( location != null ) ? location.getScreenScript() : null ;
	}

	public String getScreenCss( String sTarget )
	{
		ScreenDefLocation location = getScreenLocation( sTarget );
		return ( location != null ) ? location.getScreenCss() : null ;
	}
}
