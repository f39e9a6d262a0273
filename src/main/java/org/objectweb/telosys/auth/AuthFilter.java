package org.objectweb.telosys.auth;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.objectweb.telosys.common.Telosys;
import org.objectweb.telosys.common.TelosysObject;
import org.objectweb.telosys.screen.env.ScreenSessionManager;
import org.objectweb.telosys.util.StrUtil;

/**
 * Telosys Tools Authentication Filter component<br> 
 */
public class AuthFilter extends TelosysObject implements Filter {
    
    private static final String BASIC_AUTH_LOGIN_PATH    = "/l/o/g/i/n/" ;
    private static final String TOKEN_PREFIX             = "T" ;

    private static final String USER_LOGIN    = "user_login" ;
    private static final String USER_PASSWORD = "user_password" ;
            
    //----------------------------------------------------
    // Authentication properties 
    //----------------------------------------------------
    private static final String PROP_LOGIN_PAGE       = "LoginPage" ; 
    private static final String PROP_LOGIN_ACTION     = "LoginAction" ; 
    private static final String PROP_LOGIN_MAX_TRIES  = "LoginMaxTries" ; 
    private static final String PROP_LOGIN_ERROR_PAGE = "LoginErrorPage" ; 

    //----------------------------------------------------
    // Default Values 
    //----------------------------------------------------
    // Default "Login Action"
    private static final String DEFAULT_LOGIN_ACTION    = "/login_action" ;     
    // Default "Login Max Tries" 
    private static final String DEFAULT_LOGIN_MAX_TRIES = "3" ;           
    
    //----------------------------------------------------
    // Default value for "number of tries"
    //----------------------------------------------------
    private static final int MAX_TRIES = 3 ;
    
    //----------------------------------------------------
    // Servlet Context ( to use request dispatcher )
    //----------------------------------------------------
    private ServletContext    _servletContext = null ;    

    //----------------------------------------------------
    // "LoginPage" parameter from config file 
    //----------------------------------------------------
    // Login Page parameter : "/login.jsp"
    private String _sLoginPageParam         = null ; 
    // Absolute Login Page URI : "/ctx/login.jsp" ( using the context path )
    private String _sLoginPageURI           = null ;
    
    //----------------------------------------------------
    // "LoginAction" parameter from config file (optional)
    //----------------------------------------------------
    // Login Action parameter : "/login_action"
    private String _sLoginActionParam       = null ; 
    // Absolute Login Action URI : "/ctx/login_action" ( using the context path )
    private String _sLoginActionURI         = null ;
    
    //----------------------------------------------------
    // "LoginErrorPage" parameter from config file ( optional )
    //----------------------------------------------------
    // Login Error Page parameter ( optional parameter, ie "/login_error.jsp" )
    private String _sLoginErrorPageParam    = null ;
    // Absolute Login Error Page URI ( optional parameter, ie "/ctx/login_error.jsp" )
    private String _sLoginErrorPageURI      = null ;  
    
    //----------------------------------------------------
    // Pages for which no authentication is required
    //----------------------------------------------------
    private LinkedList _noAuthPages = new LinkedList() ;
    
    //----------------------------------------------------
    // Max tries number for login 
    //----------------------------------------------------
    private int _iMaxTries = MAX_TRIES ;

    //----------------------------------------------------
    // Number of tries by login ( kept here, whatever the cookies sent by the client )
    //----------------------------------------------------
    private Hashtable _loginTries = new Hashtable() ;

    //----------------------------------------------------

    /**
     * Constructor
     */
    public AuthFilter()
    {
    }
        
    //----------------------------------------------------
    /**
     * Returns the absolute URI ( containing the context path ) <br>
     * <br> 
     *   Optional leading "/" in 'sResource' :
     *   -> URI = contextPath + "/" + sResource  if NO leading "/"
     *   -> URI = contextPath + sResource        if a leading "/"
     *   
     * @param httpRequest 
     * @param sResource relative URI ( = resource local name )
     * @return the absolute URI
     */
    private String getResourceURI(HttpServletRequest httpRequest, String sResource )
    {
        String sContextPath = httpRequest.getContextPath() ; // "/ctx"
        if ( sContextPath != null && sResource != null )
        {
            String s1 = sContextPath.trim();
            String s2 = sResource.trim();
            // /ctx ( context path must start with "/" )
            // "page.jsp" 
            if ( s2.startsWith("/") )
            {
                return s1 + s2 ;
            }
            else
            {
                // context path may NOT end with "/" !
                return s1 + "/" + s2 ;                
            }
        }
        return null ;
    }
    
    //----------------------------------------------------
    /**
     * Returns the absolute URI of the Login Page
     * @return
     */
    private String getLoginPageURI(HttpServletRequest httpRequest )
    {
        if ( _sLoginPageURI == null )
        {
            _sLoginPageURI = getResourceURI( httpRequest, _sLoginPageParam ) ;
            if ( _sLoginPageURI != null )
            {
                trace("init LoginPage URI : '" + _sLoginPageURI + "'");
            }
            else
            {
                trace("cannot init LoginPage URI, LoginPage parameter = '" + _sLoginPageParam + "'");
            }
        }
        return _sLoginPageURI ;
    }

    //----------------------------------------------------
    /**
     * Returns the absolute URI of the Login Action
     * @return
     */
    private String getLoginActionURI(HttpServletRequest httpRequest )
    {
        if ( _sLoginActionURI == null )
        {
            _sLoginActionURI = getResourceURI( httpRequest, _sLoginActionParam ) ;
            if ( _sLoginActionURI != null )
            {
                trace("init LoginAction URI : '" + _sLoginActionURI + "'");
            }
            else
            {
                trace("cannot init LoginAction URI, LoginAction parameter = '" + _sLoginActionParam + "'");
            }
        }
        return _sLoginActionURI ;
    }    
    
    //----------------------------------------------------
    /**
     * Returns the absolute URI of the Login Error Page
     * @return
     */
    private String getLoginErrorPageURI(HttpServletRequest httpRequest )
    {
        if ( _sLoginErrorPageURI == null )
        {
            _sLoginErrorPageURI = getResourceURI( httpRequest, _sLoginErrorPageParam ) ;
            if ( _sLoginErrorPageURI != null )
            {
                trace("init LoginErrorPage URI : '" + _sLoginErrorPageURI + "'");
            }
            else
            {
                trace("cannot init LoginPage URI, LoginPage parameter = '" + _sLoginErrorPageParam + "'");
            }
        }
        return _sLoginErrorPageURI ;
    }    
    
    //----------------------------------------------------
    /**
     * Set the response header "Telosys-Redirect"
     * @param request
     * @param response
     * @throws ServletException
     */
    private void setTelosysRedirect(HttpServletRequest request, HttpServletResponse response ) throws ServletException
    {
        String sURI = request.getRequestURI();
        String sQry = request.getQueryString();
        String sRedirect = sURI ;
        if ( sQry != null && sQry.trim().length() > 0 ) {
            sRedirect = sURI + "?" + sQry.trim() ;
        }
        trace("set response header : 'Telosys-Redirect' : '" + sRedirect + "'" );
        response.setHeader("Telosys-Redirect", sRedirect )  ;        
    }
    
    //========================================================================================
    /**
     * Filter initialisation 
     * ( called once at filter startup, called before any filtering )
     * @param config
     * @throws ServletException
     */
    public void init(FilterConfig config) throws ServletException 
    {
        // Init servlet context 
        _servletContext = config.getServletContext();
        info("init() : . ServletContext  = '" + _servletContext.getServletContextName() + "'" );
        
        // Get Telosys properties 
        Properties props = Telosys.getProperties();
        if ( props == null ) {
            error("init() : Cannot get Telosys properties");
            return ;
        }        
        
        // Init all auth parameters 
        
        // LoginErrorPage 
        _sLoginErrorPageParam = props.getProperty(PROP_LOGIN_ERROR_PAGE) ;
        if ( _sLoginErrorPageParam != null )
            _sLoginErrorPageParam = _sLoginErrorPageParam.trim() ;
        
        // LoginPage 
        _sLoginPageParam = props.getProperty(PROP_LOGIN_PAGE) ;
        
        if ( _sLoginPageParam != null ) { // Form-based authentication 
            _sLoginPageParam = _sLoginPageParam.trim() ;
            // LoginAction
            _sLoginActionParam = props.getProperty(PROP_LOGIN_ACTION, DEFAULT_LOGIN_ACTION );
            _sLoginActionParam = _sLoginActionParam.trim() ;
        }
        
        info("init() : . LoginPage      = '" + _sLoginPageParam        + "'");
        info("init() : . LoginAction    = '" + _sLoginActionParam      + "'");
        info("init() : . LoginErrorPage = '" + _sLoginErrorPageParam   + "'");
        
        // LoginMaxTries 
        String sMaxTries = props.getProperty( PROP_LOGIN_MAX_TRIES, DEFAULT_LOGIN_MAX_TRIES ) ;
        _iMaxTries = StrUtil.getInt( sMaxTries, MAX_TRIES ) ;
        info("init() : . MaxTries       = " + _iMaxTries );

        // Init list of No Auth pages 
        _noAuthPages.clear();
        for ( int i = 1 ; i < 9999 ; i++ ) {
        	String sPage = props.getProperty( "NoAuthPage"+i );
            if ( sPage == null ) {
                break ;
            }
            _noAuthPages.add(sPage.trim());
            info("init() : . No auth page [ "+i+" ] : '" + sPage.trim() + "'");
        }
        
        info("init() : Authentication filter initialized.");
    }
    
    /** 
     * Filter destroying
     * ( called once at shutdown, after all filtering, just before unloading the filter)
     */
    public void destroy() 
    {
        trace("destroy()");
    }
    
    //----------------------------------------------------
    /**
     * The main filter method, invoked for every request.
     * 
     * @param request
     * @param response
     * @param chain
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) 
        throws IOException, ServletException 
    {
        trace("----- doFilter()...");
        HttpServletRequest  httpRequest  = null ;
        HttpServletResponse httpResponse = null ;
        
        if ( (request instanceof HttpServletRequest) && (response instanceof HttpServletResponse ) )
        {
            httpRequest  = (HttpServletRequest)  request   ;                
            httpResponse = (HttpServletResponse) response  ;
            
            trace("Request : '" 
                    + httpRequest.getRequestURL()
                    + ( (httpRequest.getQueryString()!=null) ? ( "?"+httpRequest.getQueryString() ) : "" ) ) ;

            trace("request.getAuthType()   = " + httpRequest.getAuthType() );
            trace("request.getRemoteUser() = " + httpRequest.getRemoteUser() );
            
            LoginUser user = Auth.getAuthenticatedUser( httpRequest) ;            
            if ( user != null ) {
                trace("User authenticated (found in session) : '" + user.getLogin() + "'" 
                        + " : req. count = " + user.getRequestCount() );
                //------ User is authenticated => Pass the execution chain 
                if ( user.getRequestCount() == 0 ) {
                    //------ First request => set the "Telosys-Redirect" header !!!
                    setTelosysRedirect(httpRequest, httpResponse ) ;
                }
                // Pass the execution chain
                chain.doFilter(request, response);
                if ( ! httpResponse.containsHeader("Location") ) {
                    // NOT a redirect, increment the request count 
                    user.incrementRequestCount() ;
                }
            }
            else {
                trace("User not yet authenticated (not found in session)." ) ;
                int iAuthStatus = getAuthStatusCookieValue(httpRequest); 
                if ( iAuthStatus < 0 ) {
                    setTelosysRedirect(httpRequest, httpResponse ) ;
                    printLoginErrorPage( httpRequest, httpResponse ) ;    
                }
                else {
                    //------ User is NOT authenticated 
                    
                    //------ Check if it's a pre-defined URL
    
                    if ( isFormAuthLoginPageURL( httpRequest ) ) 
                    {
                        trace("Request URL is for the Login Page : OK, let it pass ... " );
                        setTelosysRedirect(httpRequest, httpResponse ) ;
                        // set the number of tries used in the Login page 
                        httpRequest.setAttribute( "LoginMaxTries", _iMaxTries+"" ) ; // int -> string 
                        // Pass the execution chain
                        chain.doFilter(request, response);
                    }
                    else if ( isFormAuthLoginActionURL( httpRequest ) ) 
                    { 
                        trace("Request URL is a Form Auth Login Action : try to authenticate the user... " );
                        LoginUser loginUser = getUserFromLoginActionRequest( httpRequest );
                        int iCount = getCountCookieValue(httpRequest);
					    if ( loginUser != null ) {    
					        iCount = getLoginTries( loginUser, iCount );
					        // try to authenticate with persistence ( not after the last try )
					        IAppUser appUser = ( iCount <= _iMaxTries ) ? Auth.validUser( loginUser ) : null ;
					        if ( appUser != null ) {
					            // Good user => continue
					            trace("User login/password is valid. " );
					            _loginTries.remove( loginUser.getLogin() );
					            // Init user in session and display the first protected page 
					            trace("Init user in session... " );
                                ScreenSessionManager.openScreenSession( httpRequest, loginUser, appUser );
                                trace("Redirect to first page... " );
					            redirectToFirstPage(httpRequest, httpResponse, appUser) ;
					        }
					        else { // bad login/password 
					            // Check the current number of tries
					            trace("Invalid login/password => redirect to login page " );
					            if ( iCount < _iMaxTries ) {
					                iCount++ ;
					                _loginTries.put( loginUser.getLogin(), new Integer(iCount) );
					                redirectToLoginPage( httpRequest, httpResponse, iCount ) ;
					            }
					            else {
					                _loginTries.put( loginUser.getLogin(), new Integer(_iMaxTries + 1) );
					                setAuthStatusCookie( httpResponse, -1);
	                                printLoginErrorPage( httpRequest, httpResponse ) ;
					            }
					        }
					    }
	                    else {
                            iCount++ ;
	                        trace("login/password not found in request => redirect to login page " );
	                        redirectToLoginPage( httpRequest, httpResponse, iCount ) ;
	                    }
                    }
                    
                    else if ( isBasicAuthLoginURL( httpRequest ) ) 
                    { 
                        trace("Request URL is a Basic Auth Login URL : try to authenticate the user... " );
                        LoginUser loginUser = getUserFromBasicAuthRequest( httpRequest );
                        int iCount = getCountCookieValue(httpRequest);
					    if ( loginUser != null ) {    
					        iCount = getLoginTries( loginUser, iCount );
					        // try to authenticate with persistence ( not after the last try )
					        IAppUser appUser = ( iCount <= _iMaxTries ) ? Auth.validUser( loginUser ) : null ;
					        if ( appUser != null ) {
					            // Good user => continue
					            trace("User login/password is valid. " );
					            _loginTries.remove( loginUser.getLogin() );
					            // Init user in session and display the first protected page 
					            trace("Init user in session... " );
                                ScreenSessionManager.openScreenSession( httpRequest, loginUser, appUser );
                                trace("Redirect to first page... " );
					            redirectToFirstPage(httpRequest, httpResponse, appUser) ;					            
					        }
					        else { // bad login/password 
					            // Check the current number of tries
					            trace("Invalid login/password => '401' (Unauthorized) " );
                                //----------------------------------------------------------------
                                // Produce the "401" response to request the authentication 
                                //----------------------------------------------------------------
					            if ( iCount < _iMaxTries ) {
                                    iCount++ ;
                                    _loginTries.put( loginUser.getLogin(), new Integer(iCount) );
                                    // build a 401 Unauthorized response to force the re-authentication
                                    buildAuthenticateResponse( httpRequest, httpResponse, iCount );					            
					            }
					            else {
					                _loginTries.put( loginUser.getLogin(), new Integer(_iMaxTries + 1) );
					                setAuthStatusCookie( httpResponse, -1);
                                    setTelosysRedirect(httpRequest, httpResponse ) ;
	                                printLoginErrorPage( httpRequest, httpResponse ) ;					                
					            }
					        }
					    }
	                    else {
                            iCount++ ;
	                        trace("login/password not found in request => '401' (Unauthorized) " );
	                        // build a 401 Unauthorized response to force the re-authentication (without errors !)
                            buildAuthenticateResponse( httpRequest, httpResponse, iCount );                    
	                    }                    
                    }
                    
                    else if ( isNoAuthPageURL( httpRequest ) ) 
                    {
                        trace("The requested URL is a 'Trusted Page' : OK, let it pass ... " );
                        setTelosysRedirect(httpRequest, httpResponse ) ;
                        // Pass the execution chain
                        chain.doFilter(request, response);
                    }
                    else {
                      if ( getLoginPageURI( httpRequest ) != null ) {
                          // Use the Login Page ( Form-based authentication )
                          redirectToLoginPage( httpRequest, httpResponse, 1 ) ;
                      } else {
                            // Use the Basic Authentication URL 
                            String sAuthURI = httpRequest.getContextPath() + BASIC_AUTH_LOGIN_PATH ;
                            trace("URL doesn't start with '"+sAuthURI+"' => '302' Redirect to Authentication URL." );
                            redirectToBasicAuthLoginURL( httpRequest, httpResponse );
                      }
                    }
                }                   
            }                
        }
        else {
            error("doFilter() : request and/or response not HTTP ");
        }
    }

    // Returns true if the request URL is a Basic Authentication login URL 
    private boolean isBasicAuthLoginURL(HttpServletRequest httpRequest )
    {
        trace("isBasicAuthLoginURL('"+httpRequest.getRequestURI()+"').");
        String sAuthURI = httpRequest.getContextPath() + BASIC_AUTH_LOGIN_PATH ;
        String sURI = httpRequest.getRequestURI();
        if ( sURI.startsWith( sAuthURI ) )        
            return true ;
        else 
            return false ; 
    }    
    
    //----------------------------------------------------
    /** 
     * Returns true if the request URL is the predefined login page URL 
     * ( for Form-Based Authentication only ) 
     */ 
    private boolean isFormAuthLoginPageURL(HttpServletRequest httpRequest )
    {
        trace("isFormAuthLoginPageURL('"+httpRequest.getRequestURI()+"').");
        String sLoginPageURI = getLoginPageURI( httpRequest ) ;
        if ( sLoginPageURI != null )
        {
            String sURI = httpRequest.getRequestURI();
            if ( sURI.equals( sLoginPageURI ) )        
                return true ;
            else 
                return false ; 
        }
        return false ;
    }
    //----------------------------------------------------
    /**
     * Returns true if the request URL is the predefined login action URL 
     * ( for Form-Based Authentication only ) 
     */
    private boolean isFormAuthLoginActionURL(HttpServletRequest httpRequest )
    {
        trace("isFormAuthLoginActionURL('"+httpRequest.getRequestURI()+"').");
        String sLoginActionURI = getLoginActionURI( httpRequest ) ;
        if ( sLoginActionURI != null )
        {
            String sURI = httpRequest.getRequestURI();
            if ( sURI.equals( sLoginActionURI ) )        
                return true ;
            else 
                return false ; 
        }
        return false ;
    }    

    //----------------------------------------------------
    // Returns true if the request URL is the predefined login error page URL 
    private boolean isLoginErrorPageURL(HttpServletRequest httpRequest )
    {
        trace("isLoginErrorPageURL('"+httpRequest.getRequestURI()+"').");
        String sLoginErrorPageURI = getLoginErrorPageURI( httpRequest ) ;
        if ( sLoginErrorPageURI != null )
        {
            String sURI = httpRequest.getRequestURI();
            if ( sURI.equals( sLoginErrorPageURI ) )        
                return true ;
            else 
                return false ; 
        }
        return false ;
    }
    
    //----------------------------------------------------
    // Returns true if the request URL is listed as a "NoAuthPage" 
    // ( page for which no auth shall be required ) 
    private boolean isNoAuthPageURL(HttpServletRequest httpRequest )
    {
        trace("isNoAuthPageURL('"+httpRequest.getRequestURI()+"').");
        if ( _noAuthPages.isEmpty() )
        {
            return false ;
        }
        String sContextPath = httpRequest.getContextPath() ;
        String sReqURI = httpRequest.getRequestURI();
        Iterator iter = _noAuthPages.iterator() ;
        String sNoAuthPage = null ;
        while ( iter.hasNext() )
        {
            sNoAuthPage = (String) iter.next();
            if ( sReqURI.equals( sNoAuthPage ) ) {
            	return true ;
            }
            else if ( sReqURI.equals( sContextPath + sNoAuthPage ) ) {
            	return true ;
            }            
        }
        return false ;
    }
    

    //----------------------------------------------------
    /**
     * Returns the full URL for a given path in the web application.<br>
     * Ex : prefix "/" 
     * @param request
     * @param sPath
     * @return
     */
    private String getFullURL(HttpServletRequest request, String sPath)
    {
        String sProtocol = request.getScheme(); // http/https
        String sHost     = request.getServerName();
        int    iPort     = request.getServerPort(); // 80/8080 
        String sContextPath = request.getContextPath(); 
        
        return sProtocol + "://" + sHost + ":" + iPort + sContextPath + sPath ;
    }
    
    /**
     * Returns the token contained in the request URL
     * 
     * @param request
     */
    private String getToken(HttpServletRequest request)
    {
        String sToken = "" ;
        String sURI = request.getRequestURI() ;
        int iPos = sURI.indexOf( BASIC_AUTH_LOGIN_PATH ) ;
        if ( iPos >= 0 ) {          
            String sRest = sURI.substring( iPos + BASIC_AUTH_LOGIN_PATH.length() );
            int iSlash =  sRest.indexOf('/') ;
            if ( iSlash > 0 ) {
                sToken = sRest.substring( 0, iSlash ) ;
            }
        }        
        return sToken ;
    }

    /**
     * Returns a new TOKEN string 
     */
    private String getNewToken()
    {
        Date date = new Date();
        String sToken = TOKEN_PREFIX + date.getTime() ;  
        return sToken ;
    }

    //----------------------------------------------------
    /**
     * Sends a 'redirect' to the built 'BASIC AUTH' login URL 
     * @param request
     * @param response
     */
    private void redirectToBasicAuthLoginURL(HttpServletRequest request, HttpServletResponse response ) throws IOException
    {
        String sToken = getNewToken() ;
        String s = getFullURL( request, BASIC_AUTH_LOGIN_PATH + sToken + "/login" );
        trace("sendRedirect to Login URL -> " + s) ;
        response.sendRedirect( s );        
    }
    //----------------------------------------------------
    /**
     * Sends the "401" response to force a login with "Basic Authentication"
     * @param httpRequest
     * @param httpResponse
     */
    private void buildAuthenticateResponse(HttpServletRequest httpRequest, HttpServletResponse httpResponse, int iCount)
    {
        trace("buildAuthenticateResponse()... ( count = " + iCount + " )" );
        String sToken = getToken( httpRequest ) ;
        String sRealmName = TelosysAUTH.getRealmName() ;
        if ( TelosysAUTH.getRealmName() != null ) {
            sRealmName = TelosysAUTH.getRealmName() + " (" + sToken + ")" ;
        }
        else if ( Telosys.getWebAppName() != null ) {
            sRealmName = Telosys.getWebAppName() + " (" + sToken + ")" ;
        }
        else {
            sRealmName = httpRequest.getContextPath() + " (" + sToken + ")" ;
        }        
        // set the count cookie 
        setCountCookie( httpRequest, httpResponse, iCount );
        // set the 401  
        httpResponse.setHeader("WWW-Authenticate", "Basic realm=\"" + sRealmName + "\"" ); 
        httpResponse.setStatus( HttpServletResponse.SC_UNAUTHORIZED );
    }
    //----------------------------------------------------

    /**
     * Redirects The user to the first protected URL
     * @param request
     * @param response
     * @param appUser
     * @throws IOException
     * @throws ServletException
     */
    private void redirectToFirstPage(HttpServletRequest request, HttpServletResponse response, IAppUser appUser) throws IOException, ServletException
    {
        String sUrlPage = appUser.getFirstPage() ; 
        if ( sUrlPage == null ) {
            sUrlPage = TelosysAUTH.getFirstPage() ;
            if ( sUrlPage == null ) {
                sUrlPage = getFullURL( request, "/" );
                trace("No default application first page, use context root '" + sUrlPage + "'" );
            }
            else {
                trace("Default application first page = '" + sUrlPage + "'");
            }            
        }        
        else {
            trace("User first page = '" + sUrlPage + "'"); 
        }
        if ( ! sUrlPage.startsWith("http") ) {
            // relative URL : add the protocol and the host ( ie : http://host:port/URL )
            sUrlPage = getFullURL( request, sUrlPage );
        }
        trace("sendRedirect to first page -> " + sUrlPage) ;
        response.sendRedirect( sUrlPage );        
    }
    
    /**
     * Redirects to the login page
     * @param httpRequest
     * @param httpResponse
     * @throws IOException
     * @throws ServletException
     */
    private void redirectToLoginPage(HttpServletRequest httpRequest, HttpServletResponse httpResponse, int iCount) 
    throws IOException, ServletException
    {    
        String sURI = getLoginPageURI( httpRequest ) ;
        if ( sURI != null )
        {
            trace("sendRedirect to login page -> '"+sURI+"'" + "  ( count = " + iCount + " )" );
            setCountCookie( httpRequest, httpResponse, iCount );
            httpResponse.sendRedirect( sURI );
        }
        else
        {
            error("cannot redirect to login page (cannot get login page URI)" );            
            // try with basic auth 
            redirectToBasicAuthLoginURL( httpRequest, httpResponse );
        }
    }
    
    //----------------------------------------------------
    private void printLoginErrorPage(   
        HttpServletRequest  httpRequest, 
        HttpServletResponse httpResponse ) 
        throws IOException, ServletException
    {
        if ( _sLoginErrorPageParam != null ) {
            trace("forward to login error page -> '" + _sLoginErrorPageParam + "' )");
            if ( _servletContext != null ) {
                RequestDispatcher rd = _servletContext.getRequestDispatcher( _sLoginErrorPageParam ) ;
                rd.forward( httpRequest, httpResponse);                
            } else {
                error("ServletContext is null => cannot forward to error page");
            }
        }
        else {
            trace("generate login error response " );
            PrintWriter out = httpResponse.getWriter();
            out.println("<html>");
            out.println("<head>");
            out.println(" <title>Access denied</title>");
            out.println("</head>");
            out.println("<body>");
            out.println(" <div style=\"text-align:center;\">");
            out.println(" <h1>Not Authenticated</h1>");
            out.println(" <h1>Access denied !</h1>");
            out.println(" </div>");
            out.println("</body>");
            out.println("</html>");
            out.close();
        }        
    }
    
    //----------------------------------------------------
    /**
     * Returns the 'user login' from the HTTP request ( "Authorization: Basic ..." header )
     * @param request
     * @return
     */
    private LoginUser getUserFromBasicAuthRequest(HttpServletRequest request)
    {
        String sAuthorization = request.getHeader("Authorization");
        if ( sAuthorization != null )
        {
            if ( ! sAuthorization.toLowerCase().startsWith("basic ") )
            {
                return null ;
            }
        }
        else
        {
            return null ;
        }
        
        String sEncoded = sAuthorization.substring(6).trim();
        String sDecoded = new String( Base64.decode( sEncoded.getBytes() ) );
        int iPosiColon = sDecoded.indexOf(':') ;
        if ( iPosiColon < 0 ) 
        {
            return null ;
        }
        String sUserLogin    = sDecoded.substring(0, iPosiColon).trim() ;
        String sUserPassword = sDecoded.substring(iPosiColon+1).trim() ;
        
        return Auth.createLoginUser( sUserLogin, sUserPassword, request);
    }
    
    //----------------------------------------------------
    /**
     * Generates a LoginUser from a "Login Form Action" request
     * @param request
     * @return
     */
    private LoginUser getUserFromLoginActionRequest(HttpServletRequest request)
    {
        String sUserLogin = request.getParameter( USER_LOGIN ) ;
        String sUserPassword = request.getParameter( USER_PASSWORD ) ;
        trace("getUserFromLoginPageRequest() : login = '" + sUserLogin + "'");
        LoginUser user = null ;
        if ( sUserLogin != null && sUserPassword != null ) {
            user = Auth.createLoginUser( sUserLogin, sUserPassword, request);
        }
        return user ;
    }
    
    
    //----------------------------------------------------
    /**
     * Set the authentication count cookie 
     * @param httpRequest
     * @param httpResponse
     * @param iCount
     */
    private void setCountCookie( HttpServletRequest  httpRequest, 
    							 HttpServletResponse httpResponse, 
    							 int iCount )
    {
        Cookie cookie = new Cookie( "TelosysAuth", iCount + "" ); // int -> string 
        String sLoginActionURI = getLoginActionURI( httpRequest ) ;
        if ( sLoginActionURI != null ) {
        	cookie.setPath( sLoginActionURI );
        }
        httpResponse.addCookie( cookie );        
    }
    //----------------------------------------------------
    /**
     * Returns the number of tries for the user login : the one kept by the filter 
     * if it is greater than the count cookie value 
     * @param loginUser
     * @param iCount the count cookie value
     * @return
     */
    private int getLoginTries( LoginUser loginUser, int iCount )
    {
        Integer tries = (Integer) _loginTries.get( loginUser.getLogin() ) ;
        if ( tries != null && tries.intValue() > iCount ) {
            return tries.intValue() ;
        }
        return iCount ;
    }

    //----------------------------------------------------
    /**
     * Returns the value of the authentication count cookie 
     * @param httpRequest
     * @return
     */
    private int getCountCookieValue(HttpServletRequest  httpRequest)
    {
        Cookie[] cookies = httpRequest.getCookies();        
        if ( cookies != null ) {
            for ( int i = 0 ; i < cookies.length ; i++ ) {
                if ( "TelosysAuth".equals( cookies[i].getName() ) ) 
                {
                    String sValue = cookies[i].getValue() ; 
                    if ( sValue != null ) {
                        return StrUtil.getInt( sValue, 0 ) ;
                    }
                }                
            }
        }
        return 0 ;
    }
    
    //----------------------------------------------------
    /**
     * Set the authentication status cookie 
     * @param httpResponse
     * @param status_code
     */
    private void setAuthStatusCookie( HttpServletResponse httpResponse, int status_code )
    {
        Cookie cookie = new Cookie( "TelosysAuthStatus", status_code + "" ); // int -> string 
        httpResponse.addCookie( cookie );        
    }
    //----------------------------------------------------
    /**
     * Returns the value of the authentication status cookie 
     * @param httpRequest
     * @return
     */
    private int getAuthStatusCookieValue(HttpServletRequest  httpRequest)
    {
        Cookie[] cookies = httpRequest.getCookies();        
        if ( cookies != null ) {
            for ( int i = 0 ; i < cookies.length ; i++ ) {
                if ( "TelosysAuthStatus".equals( cookies[i].getName() ) ) 
                {
                    String sValue = cookies[i].getValue() ; 
                    if ( sValue != null ) {
                        return StrUtil.getInt( sValue, 0 ) ;
                    }
                }                
            }
        }
        return 0 ;
    }
    
    
}
