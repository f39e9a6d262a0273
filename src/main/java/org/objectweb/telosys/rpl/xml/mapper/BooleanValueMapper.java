/*
 * Maps BooleanValue beans to and from XML. A reader calls createBean for an empty BooleanValue,
 * then setXmlFieldValue for each parsed attribute; toXml writes a bean back as one self-closing
 * element carrying a value attribute. Text conversion goes through helpers inherited from
 * XmlWrapperAncestor.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.BooleanValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class BooleanValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	public BooleanValueMapper()
	{
		// Hands BooleanValue.class to the ancestor, the same type that setXmlFieldValue and toXml
		// check for.
		super( BooleanValue.class );
	}
	
	public Object createBean() 
	{
		return new BooleanValue() ;
	}
	
	public void setXmlFieldValue(Object oBean, String sName, String sValue)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof BooleanValue )
			{
				BooleanValue vo = (BooleanValue) oBean ;  // Type cast
				// Only the attribute "value" is accepted; a null sName throws NullPointerException
				// here before any check.
				if ( sName.equals("value") )
				{
					vo.setValue( getBoolean(sName,sValue) ); 
				}
				else
				{
					throwException("unknown attribute '"+sName+"' in setXmlFieldValue("+sName+","+sValue+")");
				}
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( BooleanValue expected )");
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
			if ( oBean instanceof BooleanValue )
			{
				BooleanValue vo = (BooleanValue) oBean ;  // Type cast
				out.print("<" + sTagName + " ");
				out.print("value=\"" + attributeString(vo.getValue()) + "\" " );
				out.println("/>");
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( BooleanValue expected )");
			}
		}
		else
		{
			// A null bean produces an XML comment instead of an element, printed without a line
			// break.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
}
