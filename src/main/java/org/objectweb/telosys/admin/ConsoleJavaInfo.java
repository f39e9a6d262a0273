/*
 * Writes an HTML page describing the running JVM: a table of selected system properties, a table
 * of Runtime memory and processor figures, then the menu link. print is the entry point.
 * printSystemProperty adds one row per property, labelled with the property name plus an optional
 * explanation in parentheses.
 */
package org.objectweb.telosys.admin;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

//-----------------------------------------------------------------------------
public class ConsoleJavaInfo extends Console {
	
	//-----------------------------------------------------------------------
	protected static void printSystemProperty( PrintWriter out, String sProp, String sTxt ) {
		// A null sTxt gives a bare label; e.g. ('user.home', 'home directory') labels the row
		// 'user.home ( home directory ) '. Properties the JVM does not define show '(unknown)'.
		String s = (sTxt != null)? " ( " + sTxt + " ) " : "" ;
		printTR( out, sProp + s, System.getProperty( sProp, "(unknown)") );
	}
	
	//-----------------------------------------------------------------------
	// Main print
	//-----------------------------------------------------------------------
	protected static void print( HttpServletRequest request, HttpServletResponse response ) throws IOException {
		
		PrintWriter out = response.getWriter();
		response.setContentType( CONTENT_TYPE_TEXT_HTML );
		
		out.println("<b><u> Main system properties : </u></b>" );
		openTable(out);
		printSystemProperty( out, "java.version", null );
		printSystemProperty( out, "java.vendor", null );
		printSystemProperty( out, "java.home", null );
		printSystemProperty( out, "java.compiler", "JIT compiler to use" );
		printSystemProperty( out, "java.class.path", "CLASSPATH env. variable" );
		printSystemProperty( out, "java.class.version", "Java API version" );
		printSystemProperty( out, "os.name", null );
		printSystemProperty( out, "os.version", null );
		printSystemProperty( out, "os.arch", null );
		printSystemProperty( out, "user.name", null );
		printSystemProperty( out, "user.home", "home directory" );
		printSystemProperty( out, "user.dir", "working directory" );
		printSystemProperty( out, "user.language", "two-letter language code" );
		printSystemProperty( out, "user.region", "two-letter country code" );
		printSystemProperty( out, "user.timezone", null );
		printSystemProperty( out, "path.separator", null );
		printSystemProperty( out, "file.separator", null );
		// line.separator holds control characters, so its cell renders only as whitespace in the
		// browser.
		printSystemProperty( out, "line.separator", null );
		closeTable(out);

		//--- With RUNTIME ------------------------------------
		out.println("<hr>");
		out.println("<b><u> Runtime ( JVM environment ) : </u></b>" );
		Runtime rt = Runtime.getRuntime();
		openTable(out);
		// The leading '+' is unary on the long, and concatenation then forms the string, e.g.
		// 1048576 becomes '1048576 bytes'. Free and total memory are sampled at call time and
		// differ between requests.
		printTR( out, "Free memory ( amount of free memory in the JVM )", + rt.freeMemory() + " bytes" );
		printTR( out, "Total memory ( total amount of memory in the JVM ) ", + rt.totalMemory() + " bytes" );
		printTR( out, "Max memory ( maximum amount of memory that the JVM will attempt to use )", + rt.maxMemory() + " bytes" );
		printTR( out, "Number of processors available to the JVM", + rt.availableProcessors() + " processor(s)" );
		closeTable(out);
		//-----------------------------------------------------


		printBack( out, request );
	}
}
//-----------------------------------------------------------------------------
