package org.objectweb.telosys.screen.core;

/**
 * Code, text and type of a message shown on a screen. Text may be null, and the code is 0 when
 * only text is given.
 */
public class ScreenMessage

{
	/**
	 * Message code (integer version)
	 */
	private int     _iCode = 0 ;

	/**
	 * Message text 
	 */
	private String  _sText = null ;

	/**
	 * Message type 
	 */
	private int     _iType = 0 ;
	
	/**
	 * The constructors do not check the type against these constants, so any int is stored as
	 * given.
	 */
	public static final int NO_TYPE    = 0 ;
	public static final int INFORMATION = 1 ;
	public static final int WARNING     = 2 ;
	public static final int ERROR       = 3 ;

	
	//---------------------------------------------------------------------------
	/**
	 * Constructor with code, text and type
	 * @param iCode
	 * @param sText
	 * @param iType
	 */
	public ScreenMessage(int iCode, String sText, int iType )
	{
    	_iCode = iCode ;
    	_sText = sText ;
    	_iType = iType ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Constructor with code and text
	 * @param iCode
	 * @param sText
	 */
	public ScreenMessage(int iCode, String sText)
	{
    	_iCode = iCode ;
    	_sText = sText ;
    	_iType = NO_TYPE ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Constructor with code only
	 * @param iCode
	 */
	public ScreenMessage(int iCode )
	{
    	_iCode = iCode ;
    	_sText = null ;
    	_iType = NO_TYPE ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Constructor with code and type
	 * @param iCode
	 * @param iType
	 */
	public ScreenMessage(int iCode, int iType )
	{
    	_iCode = iCode ;
    	_sText = null ;
    	_iType = iType ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Constructor with text only
	 * @param sText
	 */
	public ScreenMessage(String sText )
	{
    	// Code 0 here cannot be told apart from an explicit code 0.
    	_iCode = 0 ;
    	_sText = sText ;
    	_iType = NO_TYPE ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Constructor with text and type
	 * @param sText
	 * @param iType
	 */
	public ScreenMessage(String sText, int iType )
	{
    	_iCode = 0 ;
    	_sText = sText ;
    	_iType = iType ;
	}

	
	//---------------------------------------------------------------------------
	/**
	 * Returns the current message code
	 * @return
	 */
	public int getCode()
	{
		return _iCode ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the current message text
	 * @return
	 */
	public String getText()
	{
		return _sText ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the current message type
	 * @return
	 */
	public int getType()
	{
		return _iType ;
	}

	public String toString()
    {
    	// Example: new ScreenMessage(7, "Saved", INFORMATION) gives "7 : 'Saved' ( type = 1 )". A
    	// null text prints as 'null'.
    	return ( _iCode + " : '" + _sText + "' ( type = "+ _iType + " )" ) ;
    }
}
