package org.objectweb.telosys.auth;

import javax.servlet.http.HttpServletRequest;

import org.objectweb.telosys.common.Telosys;
import org.objectweb.telosys.common.TelosysClassLogger;
import org.objectweb.telosys.common.TelosysFactory;
import org.objectweb.telosys.screen.env.ScreenSessionManager;

/**
 * User authentication functions.
 * 
 */
public final class Auth {

	/** Telosys Logger */
	private static final TelosysClassLogger log = new TelosysClassLogger(Auth.class);
	
	/**
	 * Returns null when the Telosys factory is not available (an error is logged) or when the
	 * factory supplies no validator. Callers must handle null.
	 */
	private static IUserValidator getApplicationUserValidator() {
	    IUserValidator userValidator = null ; 
		TelosysFactory factory = Telosys.getFactory() ;
		if ( factory != null ) {
            userValidator = factory.getApplicationUserValidator();
		}
		else {
		    log.error("Cannot get Telosys factory ! ");
		}
		return userValidator ;
	}
	private static IUserValidator getDefaultUserValidator() {
	    return new DefaultUserValidator() ;
	}
	
	/**
	 * The application validator from the factory takes precedence. The default validator is used
	 * only when there is no factory or the factory supplies no validator, so this never returns a
	 * result from both.
	 */
	static IAppUser validUser( LoginUser loginUser ) {
        IUserValidator userValidator = getApplicationUserValidator();
        if ( userValidator != null ) {
            return userValidator.validUser(loginUser.getLogin(), loginUser.getPassword()) ;
        }
        else {
            //--- No user validator specified => use the default user validator
            userValidator = getDefaultUserValidator() ;
            if ( userValidator != null ) {
                return userValidator.validUser(loginUser.getLogin(), loginUser.getPassword()) ;
            }
        }
        return null ;
	}
	
	/**
	 * Tests if an user is authenticated.
	 * 
	 * @param request
	 *            HttpServletRequest request
	 * @return boolean True if a user is found in the ScreenSession for this request.
	 */
	static boolean isAuthenticated(HttpServletRequest request) 
	{
        //--- Get the user in the ScreenSession
        LoginUser loginUser = ScreenSessionManager.findScreenSessionUser(request);
        // Authentication is only the presence of a LoginUser in the ScreenSession. The user is not
        // validated again here.
        if (loginUser == null) {
			log.trace("isAuthenticated(request) : FALSE ( No user in the ScreenSession ).");
			return false ;
		}
		
		log.trace("isAuthenticated(request) : TRUE.");
		return true;
	}

	/**
	 * Gets the authenticated user stored in the ScreenSession.
	 * 
	 * @param request http request
	 * @return the LoginUser object if user found, <code>Null</code> otherwise.
	 */
	static LoginUser getAuthenticatedUser(HttpServletRequest request) 
	{
        //--- Get the user in the ScreenSession
		LoginUser loginUser = ScreenSessionManager.findScreenSessionUser(request);
		log.trace("getAuthenticatedUser(request) : " + (loginUser != null ? "FOUND" : "NOT FOUND"));
		return loginUser;
	}
	
	/**
	 * Creates the login user with the remote address and host of the request ("???" if no request)
	 */
	static LoginUser createLoginUser( String sUserLogin, String sUserPassword, HttpServletRequest request ) {
        // These placeholders are kept when there is no request, so a LoginUser can be built
        // outside an HTTP call.
        String sIP   = "???";
        String sHost = "???";
        if ( request != null ) {
            sIP   = request.getRemoteAddr(); 
            sHost = request.getRemoteHost();
        }
        LoginUser loginUser = new LoginUser(sUserLogin, sUserPassword, sIP, sHost);
        return loginUser ;
	}
	
	/**
	 * Creates a non authenticated user for the given request
	 */
	public static LoginUser createDummyUser(HttpServletRequest request) {
	    // This user has fixed credentials and never goes through a validator.
	    LoginUser loginUser = createLoginUser("NonAuthenticatedUser", "NoPassword", request);
		return loginUser;
	}
}
