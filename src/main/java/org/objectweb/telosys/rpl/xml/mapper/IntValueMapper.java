/*
 * Maps IntValue beans to and from XML. createBean supplies an empty IntValue that setXmlFieldValue
 * fills from the value attribute, and toXml writes it back as a self-closing element. Type and
 * attribute mismatches go to the inherited throwException instead of being ignored.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.IntValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class IntValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	public IntValueMapper()
	{
		super( IntValue.class );
	}
	
	public Object createBean() 
	{
		return new IntValue() ;
	}
	
	public void setXmlFieldValue(Object oBean, String sName, String sValue)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof IntValue )
			{
				IntValue vo = (IntValue) oBean ;  // Type cast
				if ( sName.equals("value") )
				{
					// getInt receives the attribute name, its text and 0 as a third argument.
					vo.setValue( getInt(sName,sValue,0) ); 
				}
				else
				{
					throwException("unknown attribute '"+sName+"' in setXmlFieldValue("+sName+","+sValue+")");
				}
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( IntValue expected )");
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
			if ( oBean instanceof IntValue )
			{
				IntValue vo = (IntValue) oBean ;  // Type cast
				out.print("<" + sTagName + " ");
				// Printed directly, without attributeString: value 42 with tag "count" gives
				// <count value="42" /> followed by a line break.
				out.print("value=\"" + vo.getValue() + "\" ");
				out.println("/>");
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( IntValue expected )");
			}
		}
		else
		{
			// Null bean: writes a comment rather than an element.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
}
