/*
 * Writes an HTML page describing the screen map held by TelosysUIL: the global configuration, the
 * HTML and XUL root directories, the naming conventions and every screen definition, then the menu
 * link. print fetches the ScreenDefinitions once and hands each part to a private printer. Each
 * printer opens and closes its own table, except printScreensDefinition, which writes rows into
 * the single table opened by printScreensDefinitions. The config, root-dir and conventions
 * printers write an error line instead of a table when their part is null.
 */
package org.objectweb.telosys.admin;

import java.io.PrintWriter;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.objectweb.telosys.uil.TelosysUIL;
import org.objectweb.telosys.uil.screenmap.ScreenConventions;
import org.objectweb.telosys.uil.screenmap.ScreenDefConfig;
import org.objectweb.telosys.uil.screenmap.ScreenDefRootDir;
import org.objectweb.telosys.uil.screenmap.ScreenDefinition;
import org.objectweb.telosys.uil.screenmap.ScreenDefinitions;

//-----------------------------------------------------------------------------
public class ConsoleScreens extends Console {
	
	//-----------------------------------------------------------------------
	private static void printConfig( PrintWriter out, ScreenDefConfig config) {
		if ( null == config ) {
			out.println("ERROR : ScreenDefConfig is null !");
			return ;
		}
		openTable( out );
		printTR( out, "screen_map_url",         config.getScreenMapUrl() );
		printTR( out, "default_action",         config.getDefaultAction() );
		printTR( out, "base_language",          config.getBaseLanguage() );
		printTR( out, "all_languages",          config.getAllLanguages() );
		printTR( out, "ajax_request_url",       config.getAjaxRequestUrl() );
		printTR( out, "telosys_jar_file",       config.getTelosysJarFile() );
		printTR( out, "framework_javascript_file",       config.getFrameworkJavascriptFile() );
		printTR( out, "framework_css_dir",       config.getFrameworkCSSDir() );
		printTR( out, "framework css file",     config.getFrameworkCSSFile() );
		closeTable( out );
	}
		
	//-----------------------------------------------------------------------
	private static void printConventions( PrintWriter out, ScreenConventions conv) {
		if ( null == conv ) {
			out.println("ERROR : ScreenConventions is null !");
			return ;
		}
		openTable( out );
		printTR( out, "template ",              conv.getTemplate() );
		printTR( out, "body ",                  conv.getBody() );
		printTR( out, "script ",                conv.getScript() );
		printTR( out, "css ",                   conv.getCss() );
		printTR( out, "contextid ",             conv.getContextId() );
		printTR( out, "contextname",            conv.getContextName() );
		printTR( out, "contextaction",          conv.getContextAction() );
		closeTable( out );
	}
	
	//-----------------------------------------------------------------------
	private static void printRootDir( PrintWriter out, ScreenDefRootDir rootdir) {
		if ( null == rootdir ) {
			out.println("ERROR : root directory is null !");
			return ;
		}
		openTable( out );
		printTR( out, "body root dir",       rootdir.getBodyRootDir() );
		printTR( out, "css root dir",        rootdir.getCssRootDir() );
		printTR( out, "images root dir",     rootdir.getImagesRootDir() );
		printTR( out, "page root dir",       rootdir.getPageRootDir() );
		printTR( out, "script root dir",     rootdir.getScriptRootDir() );
		printTR( out, "template root dir",   rootdir.getTemplateRootDir() );
		closeTable( out );
	}
	
	//-----------------------------------------------------------------------
	private static void printScreensDefinition( PrintWriter out, ScreenDefinition def ) {
		// A null definition still yields an error row, and the blank row at the end is written in
		// both cases to separate screens within the one shared table.
		if ( null == def ) {
			printTR( out, "<b>ERROR</b> ",    "screen definition is null !");
		}
		else {
			
			printTR( out, "<b>SCREEN NAME</b> ",       "<b>" + def.getScreenName()  + "</b>" );
			// Each definition is queried for both the 'html' and 'xul' variants of target, body,
			// script and css, giving eight rows after the name row and before the three context
			// rows.
			printTR( out, "html target",         def.getScreenTarget("html")  );
			printTR( out, "html body",           def.getScreenBody("html")    );
			printTR( out, "html script",         def.getScreenScript("html")  );
			printTR( out, "html css",            def.getScreenCss("html")     );
			printTR( out, "xul target",          def.getScreenTarget("xul")  );
			printTR( out, "xul body",            def.getScreenBody("xul")    );
			printTR( out, "xul script",          def.getScreenScript("xul")  );
			printTR( out, "xul css",             def.getScreenCss("xul")     );
			printTR( out, "Context name",    def.getScreenContextName()    );
			// The context id is concatenated with an empty string to turn it into the String that
			// printTR expects.
			printTR( out, "Context id",      def.getScreenContextId()+"" );
			printTR( out, "Context action",  def.getScreenContextAction()  );
		}
		printTR( out, "&nbsp;" ,    "&nbsp;" );
	}
	
	//-----------------------------------------------------------------------
	private static void printScreensDefinitions( PrintWriter out, ScreenDefinitions screenDefinitions) {
 
		openTable( out );	
	
		// Names are sorted in place so screens appear alphabetically; natural String order puts
		// uppercase names before lowercase ones, e.g. 'Zeta' before 'alpha'.
		String[] screenNames = screenDefinitions.getScreenNamesArray(); 
		Arrays.sort( screenNames ) ;
		for ( int i = 0 ; i < screenNames.length ; i++ ) {
			String screenName = screenNames[i] ;
			ScreenDefinition def = screenDefinitions.getScreenDefinition(screenName);
			printScreensDefinition( out, def);
		}
		closeTable( out );	
	}
	
	//-----------------------------------------------------------------------
	// Main print
	//-----------------------------------------------------------------------
	protected static void print( PrintWriter out, HttpServletRequest request ) {
		
		// The result is dereferenced without a null check, so a null here would throw
		// NullPointerException at the first getConfig call, before anything but the heading is
		// written.
		ScreenDefinitions screenDefinitions = TelosysUIL.getScreenDefinitions();
		
		out.println("<b><u> Screens configuration : </u></b>" );
		out.println("<br/>");
		printConfig( out, screenDefinitions.getConfig() );
		out.println("<br/>");
		out.println("<b><u> Root directories for HTML screens : </u></b>" );
		out.println("<br/>");
		// The same printer serves both the HTML and the XUL directories; only the heading written
		// before each call tells them apart.
		printRootDir( out, screenDefinitions.getHtmlRootDir() );
		out.println("<br/>");
		out.println("<b><u> Root directories for XUL screens : </u></b>" );
		out.println("<br/>");
		printRootDir( out, screenDefinitions.getXulRootDir() );
		out.println("<br/>");
		out.println("<b><u> Screens conventions : </u></b>" );
		out.println("<br/>");
		printConventions( out, screenDefinitions.getScreenConventions() );
		out.println("<br/>");
		out.println("<b><u> Screens definitions : </u></b>" );
		out.println("<br/>");
		printScreensDefinitions( out, screenDefinitions );
		printBack( out, request );
	}
	
}
//-----------------------------------------------------------------------------
