package org.objectweb.telosys.screen.env;

import javax.servlet.http.HttpServletRequest;

import org.objectweb.telosys.screen.core.ScreenContext;

/**
 * Screen context management : the contexts are kept in the ScreenSession of the request
 * 
 */
public final class ScreenContextManager
{
	private ScreenContextManager() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the screen context for the given id, or null if not found ( or no ScreenSession )
	 * @param request
	 * @param iId
	 * @return
	 */
	public static ScreenContext getScreenContext( HttpServletRequest request, int iId )
	{
		ScreenSession screenSession = ScreenSessionManager.findScreenSession( request );
		return ( screenSession != null ) ? screenSession.getScreenContext( iId ) : null ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Opens a new screen context in the ScreenSession of the request
	 * @param request
	 * @return the new screen context, or null if there's no ScreenSession
	 */
	public static ScreenContext openScreenContext( HttpServletRequest request )
	{
		ScreenSession screenSession = ScreenSessionManager.findScreenSession( request );
		return ( screenSession != null ) ? screenSession.openScreenContext() : null ;
	}
}
