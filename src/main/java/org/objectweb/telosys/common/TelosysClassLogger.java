package org.objectweb.telosys.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger bound to a class name : trace, info and error go to java.util.logging 
 * ( levels FINE, INFO and SEVERE )
 * 
 */
public class TelosysClassLogger
{
	private String _sClassName = null ;

	//---------------------------------------------------------------------------
	/**
	 * Constructor
	 * @param c the class that logs
	 */
	public TelosysClassLogger( Class c )
	{
		_sClassName = c.getName() ;
	}

	//---------------------------------------------------------------------------
	private void log( Level level, String sMsg )
	{
		Logger.getLogger( _sClassName ).logp( level, _sClassName, null, sMsg );
	}

	//---------------------------------------------------------------------------
	public void trace( String sMsg )
	{
		log( Level.FINE, sMsg );
	}

	//---------------------------------------------------------------------------
	public void info( String sMsg )
	{
		log( Level.INFO, sMsg );
	}

	//---------------------------------------------------------------------------
	public void error( String sMsg )
	{
		log( Level.SEVERE, sMsg );
	}
}
