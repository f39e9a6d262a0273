/*
 * Holds the four file paths of one screen target. The setters are package-private, so only code in
 * this package can fill them. The public getters let any caller read them.
 */
package org.objectweb.telosys.uil.screenmap;

/**
 * Location of the screen files for one target ( "html" or "xul" ) : template, body, script and css
 * 
 */
public class ScreenDefLocation
{
	/**
	 * All four paths start as null, so each getter returns null for any part whose setter was
	 * never called.
	 */
	private String _sTemplate = null ;
	private String _sBody     = null ;
	private String _sScript   = null ;
	private String _sCss      = null ;

	//---------------------------------------------------------------------------
	void setScreenTemplate( String s )
	{
		_sTemplate = s ;
	}

	//---------------------------------------------------------------------------
	void setScreenBody( String s )
	{
		_sBody = s ;
	}

	//---------------------------------------------------------------------------
	void setScreenScript( String s )
	{
		_sScript = s ;
	}

	//---------------------------------------------------------------------------
	void setScreenCss( String s )
	{
		_sCss = s ;
	}

	//---------------------------------------------------------------------------
	public String getScreenTemplate()
	{
		return _sTemplate ;
	}

	//---------------------------------------------------------------------------
	public String getScreenBody()
	{
		return _sBody ;
	}

	//---------------------------------------------------------------------------
	public String getScreenScript()
	{
		return _sScript ;
	}

	//---------------------------------------------------------------------------
	public String getScreenCss()
	{
		return _sCss ;
	}
}
