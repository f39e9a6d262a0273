package org.objectweb.telosys.rpl.xml;

import java.math.BigDecimal;
import java.util.Date;

import org.objectweb.telosys.common.TelosysRuntimeException;
import org.objectweb.telosys.util.DateUtil;
import org.objectweb.telosys.util.StrUtil;

/**
 * Ancestor of the XML mappers : conversions between the XML attribute values and the bean fields
 * 
 */
public class XmlWrapperAncestor
{
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss" ;

	private Class _beanClass = null ;

	//---------------------------------------------------------------------------
	/**
	 * Constructor
	 * @param beanClass the class of the beans handled by the mapper
	 */
	public XmlWrapperAncestor( Class beanClass )
	{
		_beanClass = beanClass ;
	}

	//---------------------------------------------------------------------------
	// XML attribute value ( string ) to field value
	//---------------------------------------------------------------------------
	private boolean isVoid( String sValue )
	{
		return sValue == null || sValue.trim().length() == 0 ;
	}

	private void throwInvalidValue( String sName, String sValue )
	{
		throwException( "invalid value for attribute '" + sName + "' : '" + sValue + "'" );
	}

	protected int getInt( String sName, String sValue, int iDefault )
	{
		if ( isVoid(sValue) ) return iDefault ;
		try {
			return Integer.parseInt( sValue.trim() );
		} catch ( NumberFormatException e ) {
			throwInvalidValue( sName, sValue );
			return iDefault ;
		}
	}

	protected long getLong( String sName, String sValue, long lDefault )
	{
		if ( isVoid(sValue) ) return lDefault ;
		try {
			return Long.parseLong( sValue.trim() );
		} catch ( NumberFormatException e ) {
			throwInvalidValue( sName, sValue );
			return lDefault ;
		}
	}

	protected float getFloat( String sName, String sValue, float fDefault )
	{
		if ( isVoid(sValue) ) return fDefault ;
		try {
			return Float.parseFloat( sValue.trim() );
		} catch ( NumberFormatException e ) {
			throwInvalidValue( sName, sValue );
			return fDefault ;
		}
	}

	protected double getDouble( String sName, String sValue, double dDefault )
	{
		if ( isVoid(sValue) ) return dDefault ;
		try {
			return Double.parseDouble( sValue.trim() );
		} catch ( NumberFormatException e ) {
			throwInvalidValue( sName, sValue );
			return dDefault ;
		}
	}

	/**
	 * "true" or "false" in any case, void gives false
	 */
	protected boolean getBoolean( String sName, String sValue )
	{
		if ( isVoid(sValue) ) return false ;
		String s = sValue.trim();
		if ( ! s.equalsIgnoreCase("true") && ! s.equalsIgnoreCase("false") ) {
			throwInvalidValue( sName, sValue );
		}
		return s.equalsIgnoreCase("true") ;
	}

	/**
	 * Void gives null
	 */
	protected BigDecimal getBigDecimal( String sName, String sValue )
	{
		if ( isVoid(sValue) ) return null ;
		try {
			return new BigDecimal( sValue.trim() );
		} catch ( NumberFormatException e ) {
			throwInvalidValue( sName, sValue );
			return null ;
		}
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "HH:mm:ss", void gives null
	 */
	protected Date getDateISO( String sName, String sValue )
	{
		if ( isVoid(sValue) ) return null ;
		try {
			return StrUtil.getDate( sValue );
		} catch ( TelosysRuntimeException e ) {
			throwInvalidValue( sName, sValue );
			return null ;
		}
	}

	//---------------------------------------------------------------------------
	// Field value to XML attribute value
	//---------------------------------------------------------------------------
	/**
	 * Returns the value as an XML attribute value ( null gives "", a date is "yyyy-MM-dd HH:mm:ss",
	 * line breaks and tabs are written as character references to be read back as they are )
	 */
	protected String attributeString( Object oValue )
	{
		if ( oValue == null ) {
			return "" ;
		}
		if ( oValue instanceof Date ) {
			return DateUtil.format( (Date) oValue, DATE_FORMAT );
		}
		String s = oValue.toString();
		StringBuffer sb = new StringBuffer( s.length() );
		for ( int i = 0 ; i < s.length() ; i++ ) {
			char c = s.charAt(i);
			switch ( c ) {
				case '&'  : sb.append("&amp;"); break;
				case '<'  : sb.append("&lt;"); break;
				case '>'  : sb.append("&gt;"); break;
				case '"'  : sb.append("&quot;"); break;
				case '\'' : sb.append("&apos;"); break;
				case '\n' : sb.append("&#10;"); break;
				case '\r' : sb.append("&#13;"); break;
				case '\t' : sb.append("&#9;"); break;
				default   : sb.append(c);
			}
		}
		return sb.toString();
	}

	//---------------------------------------------------------------------------
	protected void throwException( String sMessage )
	{
		throw new TelosysRuntimeException( "XML mapper for " + _beanClass.getName() + " : " + sMessage );
	}
}
