package org.objectweb.telosys.screen.core;

/**
 * Text defaults to an empty string, so new ScreenError(5).toString() gives "5 : ".
 */
public class ScreenError  

{
	private int     _iCode = 0 ;
	private String  _sText = "" ;

	//---------------------------------------------------------------------------
	/**
	 * Constructor with error code 
	 * @param iErrorCode
	 */
	public ScreenError(int iErrorCode)
	{
		_iCode = iErrorCode ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Constructor with error code and associated error message
	 * @param iErrorCode
	 * @param sErrorMessage
	 */
	public ScreenError(int iErrorCode, String sErrorMessage)
	{
		_iCode = iErrorCode ;
		// A null message is stored as given, and toString then prints "5 : null".
		_sText = sErrorMessage ;
	}
	
	/**
	 * Returns the error code 
	 * @return
	 */
	public int getCode()
	{
		return _iCode ;
	}
	
	/**
	 * Returns the associated error text
	 * @return
	 */
	public String getText()
	{
		return _sText ;
	}
	
	public String toString()
	{
		return ( _iCode + " : " + _sText );
	}
}
