package org.objectweb.telosys.common;

import javax.servlet.http.HttpServlet;

/**
 * Base class of the framework servlets : logging with the name of the subclass
 * 
 */
public class TelosysServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	private final transient TelosysClassLogger _log = new TelosysClassLogger( getClass() ) ;

	//---------------------------------------------------------------------------
	protected void trace( String sMsg )
	{
		_log.trace( sMsg );
	}
}
