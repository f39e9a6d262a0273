package org.objectweb.telosys.screen.core;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Screen context : identified by an id in the screen session, holds named attributes
 * 
 */
public class ScreenContext implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int       _iId         = 0 ;
	private Hashtable _attributes  = new Hashtable();

	//---------------------------------------------------------------------------
	/**
	 * Constructor
	 * @param iId the context id
	 */
	public ScreenContext( int iId )
	{
		_iId = iId ;
	}

	public int getId()
	{
		return _iId ;
	}

	public void setAttribute( String sName, Object oValue )
	{
		_attributes.put( sName, oValue );
	}

	public Object getAttribute( String sName )
	{
		return _attributes.get( sName );
	}
}
