/*
 * Maps a DoubleValue to and from an XML element with one "value" attribute. createBean gives the
 * empty bean that setXmlFieldValue fills by parsing the attribute text with getDouble. toXml
 * writes the stored double back as text. A null bean, a wrong class or an unknown attribute name
 * in setXmlFieldValue goes to throwException.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.DoubleValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class DoubleValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	public DoubleValueMapper()
	{
		super( DoubleValue.class );
	}
	
	public Object createBean() 
	{
		return new DoubleValue() ;
	}
	
	public void setXmlFieldValue(Object oBean, String sName, String sValue)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof DoubleValue )
			{
				DoubleValue vo = (DoubleValue) oBean ;  // Type cast
				// A null sName fails here on equals, before any attribute check.
				if ( sName.equals("value") )
				{
					// 0.0 is passed to getDouble as its third argument; what getDouble does with
					// it is decided in the ancestor.
					vo.setValue( getDouble(sName,sValue,0.0) ); 
				}
				else
				{
					throwException("unknown attribute '"+sName+"' in setXmlFieldValue("+sName+","+sValue+")");
				}
			}
			else
			{
				// The message names the bean's actual class, for example java.lang.String.
				throwException("bean class = '"+oBean.getClass().getName()+"' ( DoubleValue expected )");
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
			if ( oBean instanceof DoubleValue )
			{
				DoubleValue vo = (DoubleValue) oBean ;  // Type cast
				out.print("<" + sTagName + " ");
				// Written by plain concatenation, not attributeString; for example 2.5 gives
				// value="2.5".
				out.print("value=\"" + vo.getValue() + "\" ");
				out.println("/>");
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( DoubleValue expected )");
			}
		}
		else
		{
			// A null bean writes an XML comment instead of an element, with no trailing line
			// break.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
}
