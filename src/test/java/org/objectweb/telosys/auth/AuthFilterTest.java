/*
 * Drives the authentication filter through Spring mock requests over a web app started by WebApp,
 * covering form login, HTTP basic login, counting of failed tries and pages that need no login.
 * Whether a request got through is read from _chain.getRequest(), which is non-null only if the
 * filter passed the request on; filter() makes a new chain per call, so the check always reflects
 * the last call. Settings come either from the project's example folder or from a
 * WEB-INF/telosys.properties written into a temporary folder. One filter instance serves all calls
 * of a test, so what it keeps between requests shows in later assertions.
 */
package org.objectweb.telosys.auth;

import static org.junit.Assert.*;

import java.io.File;

import javax.servlet.http.Cookie;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.telosys.WebApp;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class AuthFilterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by start; request() needs it, so start must run before any request is built.
	 */
	private MockServletContext _servletContext ;
	private AuthFilter _filter ;
	/**
	 * Replaced on each filter() call.
	 */
	private MockFilterChain _chain ;

	/** Application validator : "guest" / "pw" with its own first page */
	public static class GuestValidator implements IUserValidator {
		/**
		 * Accepts only guest with pw and returns a user whose first page is /welcome; any other
		 * pair gives null, which the filter takes as a rejected login.
		 */
		public IAppUser validUser( String sLogin, String sPassword ) {
			if ( "guest".equals(sLogin) && "pw".equals(sPassword) ) {
				return new IAppUser() { public String getFirstPage() { return "/welcome"; } };
			}
			return null ;
		}
	}

	private void start( File dir, String... files ) throws Exception {
		_servletContext = WebApp.start( dir, files );
		_filter = new AuthFilter();
		_filter.init( new MockFilterConfig( _servletContext ) );
	}

	private MockHttpServletRequest request( String sMethod, String sURI, Cookie... cookies ) {
		// The URIs carry the /app prefix, so the context path is set to match it.
		MockHttpServletRequest request = new MockHttpServletRequest( _servletContext, sMethod, sURI );
		request.setContextPath( "/app" );
		// Cookies are set only when given, so a plain request carries none.
		if ( cookies.length > 0 ) request.setCookies( cookies );
		return request ;
	}

	private MockHttpServletRequest login( String sLogin, String sPassword, Cookie... cookies ) {
		// The filter reads the credentials from the user_login and user_password parameters of a
		// POST to /app/login_action.
		MockHttpServletRequest request = request( "POST", "/app/login_action", cookies );
		request.addParameter( "user_login", sLogin );
		request.addParameter( "user_password", sPassword );
		return request ;
	}

	private MockHttpServletResponse filter( MockHttpServletRequest request ) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		_chain = new MockFilterChain();
		_filter.doFilter( request, response, _chain );
		return response ;
	}

	private String basicAuth( String sUserPassword ) {
		// Standard basic credentials: "user:password" Base64-encoded, using the platform default
		// charset.
		return "Basic " + java.util.Base64.getEncoder().encodeToString( sUserPassword.getBytes() );
	}

	@Test
	public void formLoginOpensAScreenSessionAndRedirectsToTheFirstPage() throws Exception {
		start( new File("example") );
		// An unauthenticated request is redirected to the login page, given as a path under the
		// context.
		assertEquals( "/app/login.html", filter( request("GET", "/app/console") ).getRedirectedUrl() );

		MockHttpServletRequest loginPage = request( "GET", "/app/login.html" );
		filter( loginPage );
		assertNotNull( _chain.getRequest() );
		// The login page itself passes the filter, which puts the example's LoginMaxTries value on
		// the request as an attribute.
		assertEquals( "3", loginPage.getAttribute("LoginMaxTries") );

		MockHttpServletRequest login = login( "admin", "admin" );
		// A good login is answered with a redirect to the absolute URL of /app/console on port 80.
		assertEquals( "http://localhost:80/app/console", filter( login ).getRedirectedUrl() );

		MockHttpServletRequest next = request( "GET", "/app/console" );
		// Reusing the session created by the login makes the next request count as authenticated.
		next.setSession( login.getSession() );
		MockHttpServletResponse response = filter( next );
		assertNotNull( _chain.getRequest() );
		// The authenticated request goes on down the chain and gets a Telosys-Redirect header
		// holding the requested URI.
		assertEquals( "/app/console", response.getHeader("Telosys-Redirect") );
	}

	@Test
	public void formLoginCountsTheTriesThenDenies() throws Exception {
		start( new File("example") );
		// The TelosysAuth cookie counts failed tries: sent as 1, a bad password answers 2,
		// redirects back to the login page and creates no session.
		MockHttpServletRequest login = login( "admin", "bad", new Cookie("TelosysAuth", "1") );
		MockHttpServletResponse response = filter( login );
		assertEquals( "/app/login.html", response.getRedirectedUrl() );
		assertEquals( "2", response.getCookie("TelosysAuth").getValue() );
		assertNull( login.getSession(false) );

		// At 3 tries, the example's LoginMaxTries, the failure sets TelosysAuthStatus to -1 and
		// writes an "Access denied" page instead.
		response = filter( login( "admin", "bad", new Cookie("TelosysAuth", "3") ) );
		assertEquals( "-1", response.getCookie("TelosysAuthStatus").getValue() );
		assertTrue( response.getContentAsString().contains("Access denied") );

		// The same filter then denies even a correct login sent without any cookie.
		assertTrue( filter( login( "admin", "admin" ) ).getContentAsString().contains("Access denied") );

		// A request carrying the -1 status cookie gets the denial page and never reaches the
		// chain.
		response = filter( request( "GET", "/app/console", new Cookie("TelosysAuthStatus", "-1") ) );
		assertTrue( response.getContentAsString().contains("Access denied") );
		assertNull( _chain.getRequest() );

		// A login POST with no credential parameters is sent back to the login page.
		assertEquals( "/app/login.html", filter( request("POST", "/app/login_action") ).getRedirectedUrl() );
	}

	@Test
	public void basicLoginAsksWithA401ThenLetsAGoodUserIn() throws Exception {
		// Realm "Example", user admin with password secret, two tries, a denial page, and two
		// pages open without login.
		start( tmp.getRoot(), "WEB-INF/telosys.properties", 
				"RealmName=Example\nUser.admin=secret\nLoginMaxTries=2\nLoginErrorPage=/denied.html\n"
				+ "NoAuthPage1=/open.html\nNoAuthPage2=/app/open2.html\n" );
		String sLoginURL = filter( request("GET", "/app/console") ).getRedirectedUrl();
		// The redirect goes to a generated login URL, its token being "T" followed by digits. For
		// "/app/l/o/g/i/n/T123/login", split("/") gives "", "app", "l", "o", "g", "i", "n",
		// "T123", "login", so index 7 is "T123".
		assertTrue( sLoginURL, sLoginURL.matches("http://localhost:80/app/l/o/g/i/n/T[0-9]+/login") );
		String sURI = sLoginURL.substring( "http://localhost:80".length() );
		String sToken = sURI.split("/")[7];

		MockHttpServletResponse response = filter( request( "GET", sURI ) );
		// Without an Authorization header the answer is 401, and the realm shown carries the token
		// in parentheses after the realm name.
		assertEquals( 401, response.getStatus() );
		assertEquals( "Basic realm=\"Example (" + sToken + ")\"", response.getHeader("WWW-Authenticate") );

		MockHttpServletRequest request = request( "GET", sURI );
		request.addHeader( "Authorization", basicAuth("admin:secret") );
		// Right credentials on the login URL redirect to the context root.
		assertEquals( "http://localhost:80/app/", filter( request ).getRedirectedUrl() );

		request = request( "GET", sURI );
		// A header that is not valid Base64 is answered like a missing one, with 401.
		request.addHeader( "Authorization", "Basic %%%" );
		assertEquals( 401, filter( request ).getStatus() );

		// With the counter at 2, equal to LoginMaxTries, a wrong password forwards to the
		// configured error page and sets the -1 status cookie.
		request = request( "GET", sURI, new Cookie("TelosysAuth", "2") );
		request.addHeader( "Authorization", basicAuth("admin:bad") );
		response = filter( request );
		assertEquals( "/denied.html", response.getForwardedUrl() );
		assertEquals( "-1", response.getCookie("TelosysAuthStatus").getValue() );

		request = request( "GET", sURI );
		request.addHeader( "Authorization", basicAuth("admin:secret") );
		// Afterwards the same filter forwards even correct credentials to the error page.
		assertEquals( "/denied.html", filter( request ).getForwardedUrl() );
	}

	@Test
	public void noAuthPagesPassWithOrWithoutTheContextPath() throws Exception {
		// One open page is listed without the context path and one with it; both must pass, while
		// any other page is stopped.
		start( tmp.getRoot(), "WEB-INF/telosys.properties", "NoAuthPage1=/open.html\nNoAuthPage2=/app/open2.html\n" );
		filter( request( "GET", "/app/open.html" ) );
		assertNotNull( _chain.getRequest() );
		filter( request( "GET", "/app/open2.html" ) );
		assertNotNull( _chain.getRequest() );
		filter( request( "GET", "/app/closed.html" ) );
		assertNull( _chain.getRequest() );
	}

	@Test
	public void theApplicationValidatorReplacesTheDefaultOne() throws Exception {
		// The UserValidator property names the class to use; after this, the User.admin entry no
		// longer lets admin log in.
		start( tmp.getRoot(), "WEB-INF/telosys.properties", "LoginPage=/login.html\nUser.admin=admin\n"
				+ "UserValidator=" + GuestValidator.class.getName() + "\n" );
		assertEquals( "http://localhost:80/app/welcome", filter( login("guest", "pw") ).getRedirectedUrl() );
		assertEquals( "/app/login.html", filter( login("admin", "admin") ).getRedirectedUrl() );
	}
}
