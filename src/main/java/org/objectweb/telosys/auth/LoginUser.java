package org.objectweb.telosys.auth;

import java.io.Serializable;

/**
 * User trying to log in ( or logged in ) : login, password, remote address and host, 
 * and number of requests since the login
 * 
 */
public class LoginUser implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String _sLogin         = null ;
	private String _sPassword      = null ;
	private String _sIP            = null ;
	private String _sHost          = null ;
	private int    _iRequestCount  = 0 ;

	//---------------------------------------------------------------------------
	/**
	 * Constructor
	 * @param sLogin
	 * @param sPassword
	 * @param sIP remote address
	 * @param sHost remote host
	 */
	public LoginUser( String sLogin, String sPassword, String sIP, String sHost )
	{
		_sLogin    = sLogin ;
		_sPassword = sPassword ;
		_sIP       = sIP ;
		_sHost     = sHost ;
	}

	public String getLogin()
	{
		return _sLogin ;
	}

	public String getPassword()
	{
		return _sPassword ;
	}

	public int getRequestCount()
	{
		return _iRequestCount ;
	}

	public void incrementRequestCount()
	{
		_iRequestCount++ ;
	}
}
