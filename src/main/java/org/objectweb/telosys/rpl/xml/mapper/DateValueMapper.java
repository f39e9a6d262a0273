/*
 * Maps DateValue beans to and from XML. createBean gives an empty DateValue for a reader to fill
 * through setXmlFieldValue, one call per attribute, and toXml writes it as a self-closing element
 * with a single value attribute. Parsing and formatting rely on helpers inherited from
 * XmlWrapperAncestor.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.DateValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class DateValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	public DateValueMapper()
	{
		super( DateValue.class );
	}
	
	public Object createBean() 
	{
		return new DateValue() ;
	}
	
	public void setXmlFieldValue(Object oBean, String sName, String sValue)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof DateValue )
			{
				DateValue vo = (DateValue) oBean ;  // Type cast
				if ( sName.equals("value") )
				{
					// The text is parsed by the inherited getDateISO; the attribute name is passed
					// along as well.
					vo.setValue( getDateISO(sName,sValue) ); 
				}
				else
				{
					throwException("unknown attribute '"+sName+"' in setXmlFieldValue("+sName+","+sValue+")");
				}
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( DateValue expected )");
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
			if ( oBean instanceof DateValue )
			{
				DateValue vo = (DateValue) oBean ;  // Type cast
				out.print("<" + sTagName + " ");
				// The date is rendered through attributeString, as in the Boolean and String
				// mappers.
				out.print("value=\"" + attributeString(vo.getValue()) + "\" " );
				out.println("/>");
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( DateValue expected )");
			}
		}
		else
		{
			// Null bean: writes a comment, no element, and no line break.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
}
