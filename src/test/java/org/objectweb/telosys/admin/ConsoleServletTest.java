/*
 * Sends mock POST requests straight to the console servlet, with a "do" parameter choosing the
 * page, and checks the HTML text each page returns. With no parameter the servlet answers its
 * menu, which links to each page by an absolute URL built from the mock request's host and the
 * /app context path. One test swaps the thread context class loader and puts it back in a finally
 * block. The screens test first starts Telosys on the project's example folder, so the servlet has
 * a loaded screen map to print.
 */
package org.objectweb.telosys.admin;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;
import org.objectweb.telosys.WebApp;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ConsoleServletTest {

	/**
	 * Parameters come in name, value pairs, so an odd count would index past the end of the array.
	 * Every page, including the error answers, must be sent as text/html.
	 */
	private String console( String... params ) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest( "POST", "/app/console" );
		for ( int i = 0 ; i < params.length ; i += 2 ) {
			request.addParameter( params[i], params[i+1] );
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ConsoleServlet().service( request, response );
		assertEquals( "text/html", response.getContentType() );
		return response.getContentAsString();
	}

	@Test
	public void printsTheMenuAndEachPage() throws Exception {
		// No parameter at all gives the menu page.
		String sMenu = console();
		String[] pages = { "java_info", "servlet_classloader", "thread_classloader", "load_class_form", "load_resource_form", "screens" };
		for ( int i = 0 ; i < pages.length ; i++ ) {
			// The page name is the assertion message, so a failure shows which link is absent.
			assertTrue( pages[i], sMenu.contains( "href=\"http://localhost/app/console?do=" + pages[i] + "\"" ) );
		}
		assertTrue( console( "do", "java_info" ).contains( "java.version" ) );
		assertTrue( console( "do", "servlet_classloader" ).contains( "Class Loader 2" ) );
		assertTrue( console( "do", "load_class_form" ).contains( "action='http://localhost/app/console?do=load_class'" ) );
		assertTrue( console( "do", "load_resource_form" ).contains( "action='http://localhost/app/console?do=load_resource'" ) );
	}

	@Test
	public void listsTheThreadClassLoaderFolders() throws Exception {
		// Resolved against the working directory, so the test expects to run from the project
		// root, where target/classes exists.
		URL classes = new File( "target/classes" ).toURI().toURL();
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		// With a null parent the new loader delegates only to the bootstrap loader, so its own URL
		// list is exactly this one folder, and the page should list it as an item using the URL's
		// file part.
		thread.setContextClassLoader( new URLClassLoader( new URL[] { classes }, null ) );
		try {
			assertTrue( console( "do", "thread_classloader" ).contains( "<li> " + classes.getFile() + "</li>" ) );
		} finally {
			// Restored even on failure, so later tests on the same thread keep the normal loader.
			thread.setContextClassLoader( previous );
		}
	}

	@Test
	public void loadsClassesAndResources() throws Exception {
		// The "loader" value picks the standard or the thread loader; a found name prints "OK :
		// Loaded.", an unknown one "Cannot load !", and a missing "name" gives "invalid
		// parameters".
		assertTrue( console( "do", "load_class", "name", "org.objectweb.telosys.util.StrUtil", "loader", "standard" ).contains( "OK : Loaded." ) );
		assertTrue( console( "do", "load_class", "name", "made.up.Name", "loader", "thread" ).contains( "Cannot load !" ) );
		assertTrue( console( "do", "load_resource", "name", "org/objectweb/telosys/util/StrUtil.class", "loader", "standard" ).contains( "OK : Loaded." ) );
		assertTrue( console( "do", "load_resource", "name", "made/up.txt", "loader", "thread" ).contains( "Cannot load !" ) );
		assertTrue( console( "do", "load_class", "loader", "standard" ).contains( "invalid parameters" ) );
	}

	@Test
	public void printsTheScreensOfTheScreenMap() throws Exception {
		// No file pairs are passed, so nothing is written and the example folder is used as it
		// stands.
		WebApp.start( new File( "example" ) );
		// Attributes are stripped from every td tag, so the checks match cell text and not
		// styling.
		String sPage = console( "do", "screens" ).replaceAll( "<td[^>]*>", "<td>" );
		assertTrue( sPage.contains( "<td>default_action</td><td>open</td>" ) );
		assertTrue( sPage.contains( "<td>all_languages</td><td>en,fr</td>" ) );
		assertTrue( sPage.contains( "<td>screen_map_url</td><td>/screenmap</td>" ) );
		assertTrue( sPage.contains( "<td>template root dir</td><td>/screens</td>" ) );
		// The example config has no XUL root directory, and the page reports this as text rather
		// than failing.
		assertTrue( sPage.contains( "XUL screens : </u></b>\n<br/>\nERROR : root directory is null !" ) );
		assertTrue( sPage.contains( "<td>body </td><td>@{SCREENNAME}.html</td>" ) );
		assertTrue( sPage.contains( "<td>html target</td><td>template.html</td>" ) );
		assertTrue( sPage.contains( "<td>html body</td><td>customer.html</td>" ) );
		assertTrue( sPage.contains( "<td>html script</td><td>customer.js</td>" ) );
		assertTrue( sPage.contains( "<td>html css</td><td>null</td>" ) );
		assertTrue( sPage.contains( "<td>Context name</td><td>customer</td>" ) );
		// At least one screen of the map has no definition, and the page prints this line for it.
		assertTrue( sPage.contains( "screen definition is null !" ) );
	}
}
