/*
 * Maps StringValue beans to and from XML. createBean returns an empty StringValue, which
 * setXmlFieldValue fills from the value attribute. toXml writes it as a self-closing element. The
 * text is stored exactly as received and passes through attributeString only when it is written
 * out.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.StringValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class StringValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	public StringValueMapper()
	{
		super( StringValue.class );
	}
	
	public Object createBean() 
	{
		return new StringValue() ;
	}
	
	public void setXmlFieldValue(Object oBean, String sName, String sValue)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof StringValue )
			{
				StringValue vo = (StringValue) oBean ;  // Type cast
				if ( sName.equals("value") )
				{
					// The raw attribute text is stored unconverted, unlike the numeric and date
					// mappers.
					vo.setValue( sValue ); 
				}
				else
				{
					throwException("unknown attribute '"+sName+"' in setXmlFieldValue("+sName+","+sValue+")");
				}
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( StringValue expected )");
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
			if ( oBean instanceof StringValue )
			{
				StringValue vo = (StringValue) oBean ;  // Type cast
				out.print("<" + sTagName + " ");
				// attributeString handles the text on output, as in the Boolean and Date mappers.
				out.print("value=\"" + attributeString(vo.getValue()) + "\" " );
				out.println("/>");
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( StringValue expected )");
			}
		}
		else
		{
			// Null bean: a comment is written instead of an element.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
}
