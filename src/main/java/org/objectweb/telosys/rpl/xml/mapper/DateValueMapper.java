package org.objectweb.telosys.rpl.xml.mapper;

import java.io.PrintWriter;

import org.objectweb.telosys.common.val.DateValue;
import org.objectweb.telosys.rpl.xml.IXmlWrapper;
import org.objectweb.telosys.rpl.xml.XmlWrapperAncestor;

public class DateValueMapper extends XmlWrapperAncestor implements IXmlWrapper { 
 
	static Class dateValueClass ; 
	
	public DateValueMapper()
	{
		// The ternary both stores the looked-up Class in the static field and passes it to the
		// superclass; later constructions skip the lookup.
		super( dateValueClass == null 
			? dateValueClass = classForName("org.objectweb.telosys.common.val.DateValue")
			: dateValueClass ); 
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
				// Only "value" is accepted; sName must not be null, since equals is called on it.
				if ( sName.equals("value") )
				{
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
				// With tag "start" this writes <start value="..." /> and then a line break.
				out.print("<" + sTagName + " ");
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
			// A null bean produces a comment, not an element.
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
