/*
 * Writes console pages that inspect class loaders. Two pages list a loader chain, one starting
 * from the servlet's own loader and one from the current thread's context loader; each walks up
 * through the parent loaders and lists the URLs of any URLClassLoader. Two forms post a name and a
 * loader choice into an iframe named 'result'. The matching handlers read the 'name' and 'loader'
 * parameters, map the choice to a type code, obtain the loader and try to find the resource or
 * load the class, then print an HTML verdict. Text echoed back from the request or from loading
 * passes through escapeHtml.
 */
package org.objectweb.telosys.admin;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

//-----------------------------------------------------------------------------
public class ConsoleClassLoader extends Console {
	
	//-----------------------------------------------------------------------
	// Servlet Class loader
	//-----------------------------------------------------------------------
	protected static void printServletClassLoader( HttpServletRequest request, HttpServletResponse response, ConsoleServlet servlet) throws IOException {
		PrintWriter out = response.getWriter();
		response.setContentType( CONTENT_TYPE_TEXT_HTML );

		out.println("<b><u> Current servlet class Loader : </u></b> <br>");
		out.println("<br>");
		
		// A class loaded by the bootstrap loader reports null here, in which case only the heading
		// and the back link are written.
		ClassLoader cl = servlet.getClass().getClassLoader() ;
		if ( cl != null ) {
			printClassLoader( out, cl, 1 );
		}		
		printBack( out, request );
	}
	
	//-----------------------------------------------------------------------
	// Current Thread Class loader
	//-----------------------------------------------------------------------
	protected static void printCurrentThreadClassLoader( HttpServletRequest request, HttpServletResponse response ) throws IOException {
		PrintWriter out = response.getWriter();
		response.setContentType( CONTENT_TYPE_TEXT_HTML );

		out.println("<b><u> Current thread class Loader : </u></b> <br>");
		out.println("<br>");
		
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if ( cl != null ) {
			printClassLoader( out, cl, 1 );
		}
		printBack( out, request );
	}
	
	//-----------------------------------------------------------------------
	private static void printClassLoader( PrintWriter out, ClassLoader cl, int n) {
		if ( cl != null  ) {
			out.println("<b><u> Class Loader " + n + " : </u></b>" );
			out.println("<ul>" );
			if ( cl instanceof URLClassLoader ) {
				URL urls[] = ((URLClassLoader) cl).getURLs();
				for ( int i = 0 ; i < urls.length ; i++ ) {
					out.println("<li> " + urls[i].getFile() + "</li>" );
				}
			}
			out.println("</ul> " );
			if ( cl.getParent() != null ) {
				printClassLoader( out, cl.getParent(), n+1 ); 
			}
		}
	}

	//-----------------------------------------------------------------------
	// Service Methods
	//-----------------------------------------------------------------------

	protected static void printLoadResourceForm( PrintWriter out, HttpServletRequest request) {
		out.println("<b><u> Class loader test </u></b>");
		out.println("<hr>");
		out.println("<b> Try to load a RESOURCE : </b>");
		out.println("<br>");
		// The form posts back to this console with do=load_resource and targets the iframe written
		// by printLoadEnd, so the result appears below the form instead of replacing the page.
		out.println("<form method='POST' action='" + href(request, "do=" + LOAD_RESOURCE ) + "' target='result' >");
		printLoadEnd(out);
	}
	
	//--------------------------------------------------------------------------
	protected static void printLoadJavaClassForm( PrintWriter out, HttpServletRequest request) {
		out.println("<b><u> Class loader test </u></b>");
		out.println("<hr>");
		out.println("<b> Try to load a JAVA CLASS : </b>");
		out.println("<br>");
		out.println("<form method='POST' action='" + href(request, "do=" + LOAD_CLASS ) + "' target='result' >");
		printLoadEnd(out);
	}
	
	//--------------------------------------------------------------------------
	private static void printLoadEnd( PrintWriter out ) {
		out.println("<table>");
		out.println("<tr><td>Name : </td><td><input name='name' style='width:400px;' /> </td></tr>");
		out.println("<tr><td>Loader type : </td><td> ");
		out.println("<input type='radio' name='loader' value='standard' checked='checked'>Standard</input> <br>");
		out.println("<input type='radio' name='loader' value='thread'>Thread</input> ");
		out.println("</td></tr>");
		out.println("</table>");
		out.println("<li> Standard loader search resources only in classpath folders</li>");
		out.println("<li> CurrentThread loader search resources in classpath folders AND in .jar files (ie telosys.jar )</li>");
		out.println("<input type='submit' value='try to load' /> <br>");
		out.println("<br><br>");	
		out.println("</form>");
		out.println("<hr>");
		out.println("<iframe name='result' width='600' height='300'  frameborder='1' ></iframe>");
	}
	
	//--------------------------------------------------------------------------
	private static ClassLoader getClassLoader( PrintWriter out, int iClassLoaderType, ConsoleServlet servlet ) {
		ClassLoader cl = null ;
		switch ( iClassLoaderType ) {
			case STANDARD_CLASS_LOADER_TYPE : 
				cl = servlet.getClass().getClassLoader();
				break;
			case THREAD_CLASS_LOADER_TYPE : 
				cl = Thread.currentThread().getContextClassLoader();
				break;
			default :
				out.println("<span style='color:red' > <b> Invalid class loader type : " + iClassLoaderType + " </b> </span> <br>");

		}
		return cl ;
	}
	//--------------------------------------------------------------------------
	private static int getLoaderType(HttpServletRequest request) {
		String sLoader = request.getParameter("loader");
		int iLoaderType = -1 ;
		if ( sLoader.equals("standard")) {
			iLoaderType = STANDARD_CLASS_LOADER_TYPE; 
		}
		if ( sLoader.equals("thread")) {
			iLoaderType = THREAD_CLASS_LOADER_TYPE; 
		}
		return iLoaderType;
	}
	//--------------------------------------------------------------------------
	private static String getClassLoaderType( int iClassLoaderType ) {
		switch ( iClassLoaderType ) {
			case STANDARD_CLASS_LOADER_TYPE : 
				return "Standard Class Loader";
			case THREAD_CLASS_LOADER_TYPE : 
				return "Current Thread Class Loader";
			default :
				return "Unknown Class Loader type";
		}
	}

	//-----------------------------------------------
	// LOAD RESOURCES
	//-----------------------------------------------
	protected static void loadResource( PrintWriter out, HttpServletRequest request, ConsoleServlet servlet ) {
		String sName = request.getParameter("name");
		String sLoader = request.getParameter("loader");
		// With loader 'other', getLoaderType returns -1, so the output shows 'Unknown Class Loader
		// type', then the red invalid-type line from getClassLoader, then the 'Cannot get class
		// loader' error.
		if ( sName != null && sLoader != null ) {
			loadResource( out, sName, getLoaderType( request ), servlet ) ;
		} 
		else {
			out.println("<b>invalid parameters : </b> ... <br>");
			out.println( ". name = '" + escapeHtml(sName) + "'<br>");
			out.println( ". loader = '" + escapeHtml(sLoader) + "'<br>");
		}
	}
	
	//--------------------------------------------------------------------------
	protected static void loadResource( PrintWriter out, String sResource, int iClassLoaderType, ConsoleServlet servlet ) {
		out.println("<b>Try to load resource  <u> '" + escapeHtml(sResource) + "' : </u>  with " + getClassLoaderType(iClassLoaderType) + " </b> ... <br>");
		
		ClassLoader cl = getClassLoader(out, iClassLoaderType, servlet);
		if ( cl != null ) {
			// getResource returns null when nothing is found rather than throwing, which selects
			// the 'Cannot load' branch; the name is a slash-separated resource path, not a dotted
			// class name.
			URL url = cl.getResource( sResource );
			if ( url != null ) {
				out.println("<span style='color:green' > <b> OK : Loaded. </b> </span> <br>");
				out.println("Resource URL path : '" +  escapeHtml(url.getPath()) + "'" );
			} else {
				out.println("<span style='color:red' > <b> Cannot load ! </b> </span> <br>");
			}
		} else {
			out.println("ERROR : Cannot get class loader ! <br>");
		}
	}
	
	//-----------------------------------------------
	// LOAD JAVA CLASS
	//-----------------------------------------------
	protected static void loadClass( PrintWriter out, HttpServletRequest request, ConsoleServlet servlet ) {
		String sName = request.getParameter("name");
		String sLoader = request.getParameter("loader");
		if ( sName != null && sLoader != null ) {
			loadClass( out, sName, getLoaderType( request ), servlet ) ;
		} 
		else {
			out.println("<b>invalid parameters : </b> ... <br>");
			out.println( ". name = '" + escapeHtml(sName) + "'<br>");
			out.println( ". loader = '" + escapeHtml(sLoader) + "'<br>");
		}
	}
	
	//--------------------------------------------------------------------------
	protected static void loadClass( PrintWriter out, String sClass, int iClassLoaderType, ConsoleServlet servlet ) {
		out.println("<b>Try to load JAVA CLASS  <u> '" + escapeHtml(sClass) + "' : </u>  with " + getClassLoaderType(iClassLoaderType) + " </b> ... <br>");
		
		ClassLoader classLoader = getClassLoader(out, iClassLoaderType, servlet);
		if ( classLoader != null ) {
		    try {
				// The name must be a binary class name such as 'java.lang.String'; only
				// ClassNotFoundException is caught here.
				Class javaClass = classLoader.loadClass(sClass);
				out.println("<span style='color:green' > <b> OK : Loaded. </b> </span><br>");
				out.println("Loaded class name : '" +  escapeHtml(javaClass.getName()) + "'" );
			} catch (ClassNotFoundException e) {
				out.println("<span style='color:red' ><b> Cannot load ! ( ClassNotFoundException ) </b> </span><br>");
			}
		} else {
			out.println("ERROR : Cannot get class loader ! <br>");
		}
	}

	//--------------------------------------------------------------------------
	private static String escapeHtml( String s ) {
		// Replaces the five HTML-special characters with entities, so '<a&b>' becomes
		// '&lt;a&amp;b&gt;'; null returns null, which string concatenation then prints as 'null'.
		if ( s == null ) {
			return null ;
		}
		StringBuffer sb = new StringBuffer( s.length() );
		for ( int i = 0 ; i < s.length() ; i++ ) {
			char c = s.charAt(i);
			switch ( c ) {
				case '<'  : sb.append("&lt;"); break;
				case '>'  : sb.append("&gt;"); break;
				case '&'  : sb.append("&amp;"); break;
				case '"'  : sb.append("&quot;"); break;
				case '\'' : sb.append("&#39;"); break;
				default   : sb.append(c);
			}
		}
		return sb.toString();
	}
}
//-----------------------------------------------------------------------------
