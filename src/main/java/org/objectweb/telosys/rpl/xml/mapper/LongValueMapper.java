/*
 * Maps LongValue beans to and from XML. A reader obtains an empty LongValue from createBean and
 * sets it through setXmlFieldValue; toXml serialises it as one self-closing element with a value
 * attribute. The number is converted by the inherited getLong.
 */
package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.LongValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class LongValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	public LongValueMapper()
	{
		super( LongValue.class );
	}
	
	public Object createBean() 
	{
		return new LongValue() ;
	}
	
	public void setXmlFieldValue(Object oBean, String sName, String sValue)
	{
		if ( oBean != null ) 
		{
			if ( oBean instanceof LongValue )
			{
				LongValue vo = (LongValue) oBean ;  // Type cast
				if ( sName.equals("value") )
				{
					// getLong receives the attribute name, its text and 0L as a third argument.
					vo.setValue( getLong(sName,sValue,0L) ); 
				}
				else
				{
					throwException("unknown attribute '"+sName+"' in setXmlFieldValue("+sName+","+sValue+")");
				}
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( LongValue expected )");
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
			if ( oBean instanceof LongValue )
			{
				LongValue vo = (LongValue) oBean ;  // Type cast
				out.print("<" + sTagName + " ");
				// The long is concatenated as is: 7 with tag "id" prints <id value="7" /> and a
				// line break.
				out.print("value=\"" + vo.getValue() + "\" ");
				out.println("/>");
			}
			else
			{
				throwException("bean class = '"+oBean.getClass().getName()+"' ( LongValue expected )");
			}
		}
		else
		{
			// Null bean: a comment is written in place of the element, without a line break.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
}
