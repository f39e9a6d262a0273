/*
 * Serves the admin console pages. GET and POST both go to one dispatcher. It reads the "do"
 * request parameter, compares it with page constants inherited from Console, and passes the
 * request to the matching ConsoleJavaInfo, ConsoleClassLoader or ConsoleScreens printer. A missing
 * or unrecognised value prints a menu, and each menu link carries a "do" value back into the same
 * dispatcher.
 */
package org.objectweb.telosys.admin;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

//-----------------------------------------------------------------------------
/**
 * Admin console servlet : the request parameter "do" gives the page to print 
 * ( the console menu if none )
 */
public class ConsoleServlet extends Console {

	private static final long serialVersionUID = 1L;

	//-----------------------------------------------------------------------
	protected void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
		process( request, response );
	}

	//-----------------------------------------------------------------------
	protected void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
		// POST is routed exactly like GET, so a page may be requested either way.
		process( request, response );
	}

	//-----------------------------------------------------------------------
	private void process( HttpServletRequest request, HttpServletResponse response ) throws IOException {
		// This is null when the parameter is absent; every equals test below is then false, so the
		// menu is printed.
		String sDo = request.getParameter("do");
		trace("process : do = '" + sDo + "'");
		// The content type must be set before getWriter is called, because the writer's character
		// encoding is fixed once the writer is obtained.
		response.setContentType( CONTENT_TYPE_TEXT_HTML );
		// The writer is taken once here. The form, load and screen branches write into it, while
		// the other branches receive the response itself.
		PrintWriter out = response.getWriter();
		if ( JAVA_INFO.equals(sDo) ) {
			ConsoleJavaInfo.print( request, response );
		}
		else if ( SERVLET_CLASS_LOADER.equals(sDo) ) {
			ConsoleClassLoader.printServletClassLoader( request, response, this );
		}
		else if ( THREAD_CLASS_LOADER.equals(sDo) ) {
			ConsoleClassLoader.printCurrentThreadClassLoader( request, response );
		}
		else if ( LOAD_CLASS_FORM.equals(sDo) ) {
			ConsoleClassLoader.printLoadJavaClassForm( out, request );
		}
		else if ( LOAD_CLASS.equals(sDo) ) {
			// The load steps have no menu entry, so they are reached only by a request carrying
			// their own "do" value.
			ConsoleClassLoader.loadClass( out, request, this );
		}
		else if ( LOAD_RESOURCE_FORM.equals(sDo) ) {
			ConsoleClassLoader.printLoadResourceForm( out, request );
		}
		else if ( LOAD_RESOURCE.equals(sDo) ) {
			ConsoleClassLoader.loadResource( out, request, this );
		}
		else if ( SCREENS.equals(sDo) ) {
			ConsoleScreens.print( out, request );
		}
		else {
			printMenu( out, request );
		}
	}

	//-----------------------------------------------------------------------
	private void printMenu( PrintWriter out, HttpServletRequest request ) {
		out.println("<b><u> Console menu : </u></b>");
		out.println("<ul>");
		printMenuItem( out, request, JAVA_INFO,            "Java information" );
		printMenuItem( out, request, SERVLET_CLASS_LOADER, "Servlet class loader" );
		printMenuItem( out, request, THREAD_CLASS_LOADER,  "Current thread class loader" );
		printMenuItem( out, request, LOAD_CLASS_FORM,      "Load a Java class" );
		printMenuItem( out, request, LOAD_RESOURCE_FORM,   "Load a resource" );
		printMenuItem( out, request, SCREENS,              "Screens" );
		out.println("</ul>");
	}

	//-----------------------------------------------------------------------
	private void printMenuItem( PrintWriter out, HttpServletRequest request, String sDo, String sLabel ) {
		// The href method is inherited rather than declared here. It builds the link target from
		// the request and the query part, for example "do=" followed by JAVA_INFO for the first
		// entry.
		out.println("<li><a href=\"" + href( request, "do=" + sDo ) + "\">" + sLabel + "</a></li>");
	}
}
//-----------------------------------------------------------------------------
