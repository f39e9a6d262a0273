/*
 * Starts Telosys on temporary web app folders holding different screenmap.xml texts and checks the
 * screen definitions and config that get loaded. Each WebApp.start call runs Telosys.init again,
 * so TelosysUIL.getScreenDefinitions reflects the latest start. Files written by an earlier start
 * stay in the folder, so within a test each start adds files to those already there. A screen gets
 * a definition only once the files its conventions point to exist.
 */
package org.objectweb.telosys.uil.screenmap;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.telosys.WebApp;
import org.objectweb.telosys.common.Telosys;
import org.objectweb.telosys.common.TelosysRuntimeException;
import org.objectweb.telosys.uil.TelosysUIL;

public class ScreenDefinitionsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private void startWithScreenMap( String sScreenMap ) throws Exception {
		// The given fragment is wrapped in the screenmap root element.
		WebApp.start( tmp.getRoot(), "WEB-INF/screenmap.xml", "<screenmap>" + sScreenMap + "</screenmap>" );
	}

	/**
	 * The exact exception message is part of the check.
	 */
	private void assertLoadFails( String sScreenMap, String sMessage ) throws Exception {
		try {
			startWithScreenMap( sScreenMap );
			fail( "no error for " + sScreenMap );
		} catch ( TelosysRuntimeException e ) {
			assertEquals( sMessage, e.getMessage() );
		}
	}

	@Test
	public void anInvalidActionStopsTheLoad() throws Exception {
		assertLoadFails( "<config default_action='later' />", "Config : invalid default action : 'later'" );
		// An empty context action is invalid as well.
		assertLoadFails( "<conventions contextaction='' />", "Config : invalid context action : ''" );
	}

	@Test
	public void noFilesGiveTheDefaultsAndNoScreen() throws Exception {
		WebApp.start( tmp.getRoot() );
		// Without telosys.properties the properties are null, the default action is "none" and no
		// screens exist.
		assertNull( Telosys.getProperties() );
		ScreenDefinitions screenDefinitions = TelosysUIL.getScreenDefinitions();
		assertEquals( "none", screenDefinitions.getConfig().getDefaultAction() );
		assertEquals( 0, screenDefinitions.getScreenNamesArray().length );
	}

	@Test
	public void buildsEachTargetByConventions() throws Exception {
		// The template name is fixed, the body and context names are patterns on the screen name,
		// and html and xul get separate root directories; with no files yet, screen a has no
		// definition.
		startWithScreenMap( "<conventions template='t.xul' body='@{SCREENNAME}.xul' contextname='@{SCREENNAME}@{ID}' />"
				+ "<html template='/h' body='/h' /><xul template='/x' body='/x' /><screen name='a' />" );
		assertNull( TelosysUIL.getScreenDefinitions().getScreenDefinition( "a" ) );
		// The html files and the xul template now exist but not the xul body, so the definition is
		// built with a null xul body.
		WebApp.start( tmp.getRoot(), "h/t.xul", "", "h/a.xul", "", "x/t.xul", "" );
		assertNull( TelosysUIL.getScreenDefinitions().getScreenDefinition( "a" ).getScreenBody( "xul" ) );
		WebApp.start( tmp.getRoot(), "x/a.xul", "" );
		ScreenDefinition def = TelosysUIL.getScreenDefinitions().getScreenDefinition( "a" );
		assertEquals( "a.xul", def.getScreenBody( "html" ) );
		assertEquals( "t.xul", def.getScreenTarget( "xul" ) );
		// @{SCREENNAME} becomes "a" while @{ID} is left in place.
		assertEquals( "a@{ID}", def.getScreenContextName() );
	}

	@Test
	public void aRootDirWithATrailingSlashStillDefinesTheScreen() throws Exception {
		WebApp.start( tmp.getRoot(), "WEB-INF/screenmap.xml", "<screenmap><conventions template='t.html' body='@{SCREENNAME}.html' />"
				+ "<html template='/screens/' body='/screens/' /><screen name='a' /></screenmap>", "screens/t.html", "", "screens/a.html", "" );
		ScreenDefinitions screenDefinitions = TelosysUIL.getScreenDefinitions();
		assertEquals( "a.html", screenDefinitions.getScreenDefinition( "a" ).getScreenBody( "html" ) );
		// A trailing slash on the root isn't doubled: "/screens/" and "t.html" give
		// "/screens/t.html".
		assertEquals( "/screens/t.html", screenDefinitions.getHtmlRootDir().getTemplatePath( "t.html" ) );
	}

	@Test
	public void configListsTheLanguagesAndTheCssFile() throws Exception {
		startWithScreenMap( "<config all_languages='fr, en ,de' framework_css_dir='/css/' />" );
		ScreenDefConfig config = TelosysUIL.getScreenDefinitions().getConfig();
		// Language codes are trimmed around the commas and keep their order.
		assertArrayEquals( new String[] { "fr", "en", "de" }, config.getAllLanguagesArray() );
		// The CSS file name is joined to the directory with a single slash.
		assertEquals( "/css/telosys.css", config.getFrameworkCSSFile() );
	}
}
