/*
 * Provides the shared constants and HTML-writing helpers that the console page classes inherit and
 * call statically. A page builds a table by calling openTable, then printTR once per row, then
 * closeTable, in that order, because openTable leaves the table element open. Each page ends with
 * printBack to link back to the menu. The class-loader forms place LOAD_CLASS or LOAD_RESOURCE
 * after 'do=' in a URL built by href, and the two int constants are the loader codes passed
 * between the class-loader methods.
 */
package org.objectweb.telosys.admin;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import org.objectweb.telosys.common.TelosysServlet;

//-----------------------------------------------------------------------------
public class Console extends TelosysServlet {
	protected final static String CONTENT_TYPE_TEXT_HTML = "text/html";
	protected final static String CONTENT_TYPE_TEXT_PLAIN = "text/plain";

	/**
	 * Codes that ConsoleClassLoader.getLoaderType derives from the 'loader' form field ('standard'
	 * or 'thread'); any other value yields -1, which no switch case matches.
	 */
	protected final static int STANDARD_CLASS_LOADER_TYPE = 1;
	protected final static int THREAD_CLASS_LOADER_TYPE = 2;
	
	//-----------------
	// key between the request parameters field 
	protected final static String JAVA_INFO = "java_info"; 

	protected final static String SERVLET_CLASS_LOADER = "servlet_classloader"; 
	protected final static String THREAD_CLASS_LOADER = "thread_classloader"; 
	
	protected final static String RESOURCES   = "resources"; 
	protected final static String RESOURCE_PATH   = "resource_path"; 
	
	protected final static String SERVLET_CONTEXT = "servlet_context"; 
	protected final static String SESSIONS    = "sessions"; 
	protected final static String SCREENS    = "screens"; 
	protected final static String TELOSYS_CONF    = "telosys_conf"; 

	//-----------------
	protected final static String LOAD_CLASS_FORM    = "load_class_form"; 
	protected final static String LOAD_CLASS    = "load_class"; 

	protected final static String LOAD_RESOURCE_FORM    = "load_resource_form"; 
	protected final static String LOAD_RESOURCE    = "load_resource"; 
	
	//-----------------------------------------------------------------------
	// HTML Utilities
	//-----------------------------------------------------------------------
	
	protected static void printBack( PrintWriter out, HttpServletRequest request ) {
		out.println("<hr>");
		// getRequestURL excludes the query string, so this link drops any 'do=' operation and
		// leads back to the bare console URL, i.e. the menu.
		out.println("<a href=\"" + request.getRequestURL() +  "\" > &lt;&lt;&lt; Console menu </a>" );
		out.println("<hr>");

	}	
	
	protected static void openTable( PrintWriter out ) {
		out.println("<table style='border-top:1px solid blue; border-left:1px solid blue;'><tbody>" );
	}
	
	protected static void closeTable( PrintWriter out ) {
		out.println("</tbody></table>" );
	}
	
	/**
	 * Name and value are written unescaped, so callers may pass markup such as '<b>' or '&nbsp;';
	 * a null value prints as the text 'null'.
	 */
	protected static void printTR( PrintWriter out, String name, String value ) {
		out.print("<tr>" );
		out.print("<td style='border-bottom:1px solid blue; border-right:1px solid blue;'>" + name + "</td>" );
		out.print("<td style='border-bottom:1px solid blue; border-right:1px solid blue;'>" + value + "</td>" );
		out.println("</tr>" );
	}
	
	protected static void printTR( PrintWriter out, String name ) {
		out.print("<tr>" );
		out.print("<td style='border-bottom:1px solid blue; border-right:1px solid blue;'>" + name + "</td>" );
		out.println("</tr>" );
	}
	
	//-----------------------------------------------------------------------
	// Returns the console URL with the given query string
	protected static String href( HttpServletRequest request, String sQuery) {
		// For example, sQuery 'do=load_class' gives '<request URL>?do=load_class'; since
		// getRequestURL omits the current query, any existing query is replaced rather than
		// extended.
		return request.getRequestURL() + "?" + sQuery ;
	}
}
//-----------------------------------------------------------------------------
