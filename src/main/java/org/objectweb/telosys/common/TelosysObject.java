package org.objectweb.telosys.common;

/**
 * Base class of the framework objects : logging with the name of the subclass
 * 
 */
public class TelosysObject
{
	private final TelosysClassLogger _log = new TelosysClassLogger( getClass() ) ;

	//---------------------------------------------------------------------------
	protected void trace( String sMsg )
	{
		_log.trace( sMsg );
	}

	//---------------------------------------------------------------------------
	protected void info( String sMsg )
	{
		_log.info( sMsg );
	}

	//---------------------------------------------------------------------------
	protected void error( String sMsg )
	{
		_log.error( sMsg );
	}
}
