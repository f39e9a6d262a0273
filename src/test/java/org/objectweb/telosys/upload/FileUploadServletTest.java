/*
 * Posts hand-built multipart bodies to the upload servlet and checks its text answer, a code
 * followed by a message: 0 OK on success, 9xx on each kind of error. Before each test a fresh
 * upload folder with a docs subfolder is made, and the web app's telosys.properties points
 * UploadDir at it with UploadMaxSize=1. All requests share one mock HTTP session, so a screen
 * session and screen context opened before an upload are seen by the servlet. Successful uploads
 * are checked on disk, in the session and in the screen context.
 */
package org.objectweb.telosys.upload;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.telosys.WebApp;
import org.objectweb.telosys.auth.LoginUser;
import org.objectweb.telosys.screen.core.ScreenContext;
import org.objectweb.telosys.screen.env.ScreenContextManager;
import org.objectweb.telosys.screen.env.ScreenSessionManager;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

public class FileUploadServletTest {

	/**
	 * The boundary must not occur inside any part's content, or the body would split wrongly.
	 */
	private static final String BOUNDARY = "----TelosysTestBoundary" ;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MockServletContext _servletContext ;
	private File _uploadDir ;
	private MockHttpSession _session ;

	@Before
	public void start() throws Exception {
		_uploadDir = tmp.newFolder( "upload" );
		// Made ahead of time so that dest_dir "docs" names an existing folder.
		new File( _uploadDir, "docs" ).mkdir();
		_servletContext = WebApp.start( tmp.newFolder( "webapp" ), "WEB-INF/telosys.properties", 
				"UploadDir=" + _uploadDir.getAbsolutePath() + "\nUploadMaxSize=1\n" );
		_session = new MockHttpSession( _servletContext );
	}

	/** Multipart body : one part per ( name, file name, content ), no file name for a form field */
	private byte[] multipart( String... parts ) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for ( int i = 0 ; i < parts.length ; i += 3 ) {
			// Only a part with a file name gets the filename and Content-Type text/plain; a null
			// file name makes a plain form field. Lines end with CRLF as the multipart format
			// requires.
			String sHeader = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + parts[i] + "\"" 
				+ ( parts[i+1] != null ? "; filename=\"" + parts[i+1] + "\"\r\nContent-Type: text/plain" : "" ) + "\r\n\r\n" ;
			body.write( sHeader.getBytes("UTF-8") );
			body.write( parts[i+2].getBytes("UTF-8") );
			body.write( "\r\n".getBytes("UTF-8") );
		}
		// The closing boundary carries two trailing dashes.
		body.write( ( "--" + BOUNDARY + "--\r\n" ).getBytes("UTF-8") );
		return body.toByteArray();
	}

	private MockHttpServletRequest request( String sMethod, byte[] content, String... params ) {
		MockHttpServletRequest request = new MockHttpServletRequest( _servletContext, sMethod, "/app/upload" );
		// The shared session is attached to every request.
		request.setSession( _session );
		// With no content the request is not multipart at all, which the error test relies on.
		if ( content != null ) {
			request.setContentType( "multipart/form-data; boundary=" + BOUNDARY );
			request.setContent( content );
		}
		for ( int i = 0 ; i < params.length ; i += 2 ) {
			request.addParameter( params[i], params[i+1] );
		}
		return request ;
	}

	private String upload( MockHttpServletRequest request ) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		new FileUploadServlet().service( request, response );
		return response.getContentAsString();
	}

	@Test
	public void savesTheFileUnderTheDestinationDirectory() throws Exception {
		// A form field comes before the file, and the file name holds a Windows path; only
		// "hello.txt" is kept, and size 12 is the byte count of "Hello upload".
		String sResponse = upload( request( "POST", multipart( "note", null, "x", "file", "C:\\tmp\\hello.txt", "Hello upload" ), 
				"dest_dir", "docs" ) );
		assertTrue( sResponse, sResponse.startsWith( "0 OK\nFile uploaded ( name='hello.txt', type='text/plain', size=12)" ) );
		assertEquals( "Hello upload", new String( Files.readAllBytes( new File( _uploadDir, "docs/hello.txt" ).toPath() ), "UTF-8" ) );
	}

	@Test
	public void keepsTheFileInTheHttpSessionAndInAScreenContext() throws Exception {
		MockHttpServletRequest request = request( "POST", multipart( "file", "R&D.txt", "abc" ), 
				"session_key", "uploaded", "context_attribute", "attachment" );
		// A screen session and then a screen context are opened on the request, and its id is
		// passed as context_id.
		ScreenSessionManager.openScreenSession( request, new LoginUser( "admin", "admin", "127.0.0.1", "localhost" ), null );
		ScreenContext screenContext = ScreenContextManager.openScreenContext( request );
		request.addParameter( "context_id", "" + screenContext.getId() );

		// The file name is HTML-escaped in the answer, with & written as &amp;.
		assertTrue( upload( request ).startsWith( "0 OK\nFile uploaded ( name='R&amp;D.txt'" ) );
		// session_key stores the uploaded file in the HTTP session, and context_attribute puts the
		// same object into the screen context.
		FileUploaded fileUploaded = (FileUploaded) _session.getAttribute( "uploaded" );
		assertEquals( "abc", new String( fileUploaded.getData(), "UTF-8" ) );
		assertSame( fileUploaded, ScreenContextManager.getScreenContext( request, screenContext.getId() ).getAttribute( "attachment" ) );
	}

	@Test
	public void answersAnErrorCodeForABadUpload() throws Exception {
		// A GET is answered with code 901.
		assertTrue( upload( request( "GET", null ) ).startsWith( "901 " ) );
		assertEquals( "904 Not Multipart", upload( request( "POST", null ) ) );
		// A file part named anything but "file" is not found, and neither is a file part with an
		// empty file name.
		assertEquals( "903 No file found", upload( request( "POST", multipart( "other", "a.txt", "abc" ) ) ) );
		assertEquals( "903 No file found", upload( request( "POST", multipart( "file", "", "" ) ) ) );
		// 2048 NUL characters encode to 2048 bytes in UTF-8, over a max_size of 1, giving 902.
		assertTrue( upload( request( "POST", multipart( "file", "a.txt", new String( new char[2048] ) ), "max_size", "1" ) ).startsWith( "902 " ) );
		// A body over a million characters is refused with 902 although max_size is 2048.
		assertTrue( upload( request( "POST", multipart( "file", "a.txt", new String( new char[1100000] ) ), "max_size", "2048" ) ).startsWith( "902 " ) );
		// A destination leading out of the upload folder is refused with 903, and nothing is
		// written in the parent folder.
		assertTrue( upload( request( "POST", multipart( "file", "a.txt", "abc" ), "dest_dir", "../" ) ).startsWith( "903 " ) );
		assertFalse( new File( tmp.getRoot(), "a.txt" ).exists() );
		// Context id 7 was never opened, so storing in a screen context fails.
		assertTrue( upload( request( "POST", multipart( "file", "a.txt", "abc" ), "context_id", "7", "context_attribute", "f" ) )
				.startsWith( "903 Screen context not found" ) );
	}
}
