package org.objectweb.telosys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.objectweb.telosys.common.Telosys;
import org.springframework.mock.web.MockServletContext;

/**
 * Test helper : a web application folder ( context path "/app" ) started with Telosys.init
 */
public final class WebApp {

	private WebApp() {
	}

	/**
	 * Writes the given files ( path, content, path, content ... ) in the folder, then starts Telosys on it
	 */
	public static MockServletContext start( File dir, String... files ) throws IOException {
		for ( int i = 0 ; i < files.length ; i += 2 ) {
			File file = new File( dir, files[i] );
			file.getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream( file );
			fos.write( files[i+1].getBytes("UTF-8") );
			fos.close();
		}
		MockServletContext servletContext = new MockServletContext( "file:" + dir.getAbsolutePath() );
		servletContext.setContextPath( "/app" );
		Telosys.init( servletContext );
		return servletContext ;
	}
}
