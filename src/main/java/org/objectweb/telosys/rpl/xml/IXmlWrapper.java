package org.objectweb.telosys.rpl.xml;

import java.io.PrintWriter;

/**
 * XML mapper of a bean class : creates the bean, sets its fields from XML attributes 
 * and writes it as an XML element
 * 
 */
public interface IXmlWrapper
{
	public Object createBean() ;

	public void setXmlFieldValue( Object oBean, String sName, String sValue ) ;

	public void toXml( PrintWriter out, Object oBean, String sTagName ) ;
}
