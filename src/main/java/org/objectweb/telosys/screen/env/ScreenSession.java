package org.objectweb.telosys.screen.env;

import java.io.Serializable;
import java.util.Hashtable;

import org.objectweb.telosys.auth.IAppUser;
import org.objectweb.telosys.auth.LoginUser;
import org.objectweb.telosys.screen.core.ScreenContext;

/**
 * Screen session of a logged user ( kept in the HTTP session ) : 
 * the user and its screen contexts
 * 
 */
public class ScreenSession implements Serializable
{
	private static final long serialVersionUID = 1L;

	private LoginUser _loginUser      = null ;
	private IAppUser  _appUser        = null ;
	private Hashtable _screenContexts = new Hashtable();
	private int       _iLastContextId = 0 ;

	//---------------------------------------------------------------------------
	/**
	 * Constructor
	 * @param loginUser
	 * @param appUser
	 */
	public ScreenSession( LoginUser loginUser, IAppUser appUser )
	{
		_loginUser = loginUser ;
		_appUser   = appUser ;
	}

	public LoginUser getLoginUser()
	{
		return _loginUser ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Opens a new screen context with the next id 
	 * @return
	 */
	public synchronized ScreenContext openScreenContext()
	{
		_iLastContextId++ ;
		ScreenContext screenContext = new ScreenContext( _iLastContextId );
		_screenContexts.put( new Integer( _iLastContextId ), screenContext );
		return screenContext ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the screen context for the given id, or null if none
	 * @param iId
	 * @return
	 */
	public ScreenContext getScreenContext( int iId )
	{
		return (ScreenContext) _screenContexts.get( new Integer( iId ) );
	}
}
