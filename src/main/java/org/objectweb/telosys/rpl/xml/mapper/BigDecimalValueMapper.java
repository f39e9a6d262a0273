/*
 * Maps a BigDecimalValue to and from one XML element whose only attribute, "value", holds the
 * number. The constructor hands BigDecimalValue.class to the ancestor. createBean supplies an
 * empty bean, which setXmlFieldValue fills from each attribute through getBigDecimal. toXml writes
 * the bean back through attributeString. A null bean, a wrong bean class or an unknown attribute
 * in setXmlFieldValue is passed to throwException, with a message naming the bad input.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.BigDecimalValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class BigDecimalValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	public BigDecimalValueMapper()
	{
		super( BigDecimalValue.class );
	}
	
	public Object createBean() 
	{
		return new BigDecimalValue() ;
	}
	
	public void setXmlFieldValue(Object oBean, String sName, String sValue)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof BigDecimalValue )
			{
				BigDecimalValue vo = (BigDecimalValue) oBean ;  // Type cast
				// sName must not be null; "value" is the only accepted attribute.
				if ( sName.equals("value") )
				{
					// getBigDecimal takes no default argument, unlike getDouble, getInt, getLong
					// and getFloat in the other mappers.
					vo.setValue( getBigDecimal(sName,sValue) ); 
				}
				else
				{
					throwException("unknown attribute '"+sName+"' in setXmlFieldValue("+sName+","+sValue+")");
				}
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( BigDecimalValue expected )");
			}
		}
		else
		{
			throwException("bean is null");
		}
	}
	
	public void toXml(PrintWriter out, Object oBean, String sTagName)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof BigDecimalValue )
			{
				BigDecimalValue vo = (BigDecimalValue) oBean ;  // Type cast
				// With tag "amount" this writes <amount value="..." /> and then a line break.
				out.print("<" + sTagName + " ");
				out.print("value=\"" + attributeString(vo.getValue()) + "\" " );
				out.println("/>");
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( BigDecimalValue expected )");
			}
		}
		else
		{
			// A null bean yields an XML comment instead of an element, with no line break after
			// it.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
}
