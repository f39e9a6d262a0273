package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.LongValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class LongValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	static Class longValueClass ; 
	
	public LongValueMapper()
	{
		// The static field is filled on the first construction and passed to the superclass on
		// every later one.
		super( longValueClass == null 
			? longValueClass = classForName("org.objectweb.telosys.common.val.LongValue")
			: longValueClass ); 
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
				// The cast follows the instanceof test, so it cannot fail here.
				LongValue vo = (LongValue) oBean ;  // Type cast
				if ( sName.equals("value") )
				{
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
				// The long is concatenated as digits only; for example 42L appears as value="42".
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
			// A null bean gives only a comment, without the line break the element branch ends
			// with.
			out.print("<!-- "+sTagName+" = null -->");
		}
	}
	
	static Class classForName(String className) {
	        try {
	            return Class.forName(className);
	        } catch ( java.lang.ClassNotFoundException e ) {
	            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
	        }
	}
}
