/*
 * Maps FloatValue beans to and from XML. A reader creates an empty FloatValue with createBean and
 * sets its number through setXmlFieldValue; toXml emits it as one self-closing element. Any
 * attribute other than value, or a bean of another class, is passed to throwException.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.FloatValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class FloatValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	public FloatValueMapper()
	{
		super( FloatValue.class );
	}
	
	public Object createBean() 
	{
		return new FloatValue() ;
	}
	
	public void setXmlFieldValue(Object oBean, String sName, String sValue)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof FloatValue )
			{
				FloatValue vo = (FloatValue) oBean ;  // Type cast
				if ( sName.equals("value") )
				{
					// getFloat receives the attribute name, its text and 0.0F as a third argument.
					vo.setValue( getFloat(sName,sValue,0.0F) ); 
				}
				else
				{
					throwException("unknown attribute '"+sName+"' in setXmlFieldValue("+sName+","+sValue+")");
				}
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( FloatValue expected )");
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
			if ( oBean instanceof FloatValue )
			{
				FloatValue vo = (FloatValue) oBean ;  // Type cast
				out.print("<" + sTagName + " ");
				// The float is concatenated as is, without attributeString; for 1.5 and tag "rate"
				// the output is <rate value="1.5" /> plus a line break.
				out.print("value=\"" + vo.getValue() + "\" ");
				out.println("/>");
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( FloatValue expected )");
			}
		}
		else
		{
			// Null bean: a comment takes the place of the element.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
}
