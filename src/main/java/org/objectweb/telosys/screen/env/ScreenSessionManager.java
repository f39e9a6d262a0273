package org.objectweb.telosys.screen.env;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.objectweb.telosys.auth.IAppUser;
import org.objectweb.telosys.auth.LoginUser;

/**
 * Screen session management : the ScreenSession is an attribute of the HTTP session
 * 
 */
public final class ScreenSessionManager
{
	private static final String SCREEN_SESSION = "TelosysScreenSession" ;

	private ScreenSessionManager() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Opens a new ScreenSession for the given user in the HTTP session
	 * @param request
	 * @param loginUser
	 * @param appUser
	 */
	public static void openScreenSession( HttpServletRequest request, LoginUser loginUser, IAppUser appUser )
	{
		request.getSession().setAttribute( SCREEN_SESSION, new ScreenSession( loginUser, appUser ) );
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the ScreenSession of the request, or null if none ( no HTTP session is created )
	 * @param request
	 * @return
	 */
	public static ScreenSession findScreenSession( HttpServletRequest request )
	{
		HttpSession session = request.getSession( false );
		return ( session != null ) ? (ScreenSession) session.getAttribute( SCREEN_SESSION ) : null ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the user of the ScreenSession, or null if there's no ScreenSession
	 * @param request
	 * @return
	 */
	public static LoginUser findScreenSessionUser( HttpServletRequest request )
	{
		ScreenSession screenSession = findScreenSession( request );
		return ( screenSession != null ) ? screenSession.getLoginUser() : null ;
	}
}
