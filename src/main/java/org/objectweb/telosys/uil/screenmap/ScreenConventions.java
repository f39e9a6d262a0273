/*
 * Holds convention-based screen parameters (template, body, script, CSS, and context id, name and
 * action) and turns them into a ScreenDefinition for a given screen name. Package-level setters
 * fill the fields, trimming each value and ignoring blank ones so the earlier value stays, while
 * setContextAction rejects anything but none, open or use. buildScreenDefinition then passes the
 * context name and each resource name through applyScreenName with the screen name. It resolves
 * paths through the root directory and checks them in the servlet context: template and body are
 * required, and script and CSS are attached only when found. The setters must run before
 * buildScreenDefinition, which reads the fields as they stand at that moment.
 */
package org.objectweb.telosys.uil.screenmap;

import javax.servlet.ServletContext;

import org.objectweb.telosys.common.SymbolicConfigVar;
import org.objectweb.telosys.common.TelosysObject;
import org.objectweb.telosys.common.TelosysRuntimeException;
import org.objectweb.telosys.util.web.WebUtil;

/**
 * Screen definition BY CONVENTIONS - parameters : <br>
 * context id, context name, context action, template, body, script and css
 * 
 */
public class ScreenConventions extends TelosysObject
{
	/**
	 * Screen + template + parameters
	 */
	private String _body          = null ;
	/**
	 * Script and CSS are optional: when their resource is missing, the build skips them rather
	 * than failing.
	 */
	private String _script        = null ;
	private String _css           = null ;

	/**
	 * Template to be used
	 */
	private String _template      = null ;
	
	/**
	 * Context definition
	 */
	private String _contextid     = null ;
	/**
	 * Context id and action reach the definition exactly as stored; only the context name goes
	 * through screen-name substitution.
	 */
	private String _contextname   = null ;
	private String _contextaction = null ;

	
	/**
	 * Default constructor
	 */
	protected ScreenConventions() {
		super() ;
	}
	//----------------------------------------------------------------------

	void setBody(String s)
	{
		// A null or whitespace-only value returns early, so the field keeps whatever it held,
		// which is null at first.
		if ( nullOrVoid(s) ) return ; // leave the default value
		_body = s.trim() ;
	}
	public String getBody()
	{
		return _body ;
	}
	
	void setScript(String s)
	{
		if ( nullOrVoid(s) ) return ; // leave the default value
		_script = s.trim() ;
	}
	public String getScript()
	{
		return _script ;
	}

	void setCss(String s)
	{
		if ( nullOrVoid(s) ) return ; // leave the default value
		_css = s.trim() ;
	}
	public String getCss()
	{
		return _css ;
	}
	
	void setTemplate(String s)
	{
		if ( nullOrVoid(s) ) return ; // leave the default value
		_template = s.trim() ;
	}
	public String getTemplate()
	{
		return _template ;
	}
	
	//----------------------------------------------------------------------
	/**
	 * Sets the context identifier
	 * @param s
	 */
	void setContextId(String s) {
		if ( nullOrVoid(s) ) return ; // leave the default value
		_contextid = s.trim() ;
	}
	public String getContextId() {
		return _contextid ;
	}
	
	/**
	 * Sets the context name
	 * @param s
	 */
	void setContextName(String s) {
		if ( nullOrVoid(s) ) return ; // leave the default value
		_contextname = s.trim() ;
	}
	public String getContextName() {
		return _contextname ;
	}
	
	/**
	 * @param s The context action ( none / open / use )
	 */
	void setContextAction(String s) {
		String a = null;
		if ( s != null ) {
			// The value is trimmed and lowercased before the check, so ' Open ' is stored as
			// 'open'; null or any other word falls through to the exception.
			a = s.trim().toLowerCase() ;
			if ( a.equals("none") 
			      || a.equals("open") 
				   || a.equals("use") ) {
				_contextaction = a ;
				return ;
			}
		}
		// not found --> ERROR
		throw new TelosysRuntimeException("Config : invalid context action : '" + s + "'");
	}

	/**
	 * @return Returns the current context action ;
	 */
	public String getContextAction() {
		return _contextaction ;
	}
	//----------------------------------------------------------------------

	protected ScreenDefinition buildScreenDefinition(ServletContext servletContext, String sScreenName, ScreenDefRootDir rootDir )
	{
		ScreenDefLocation screenDefLocation ;

		String sContextId     = _contextid ;
		String sContextAction = _contextaction ;
		
		// Each name goes through applyScreenName with this screen's name, so one conventions
		// object can serve every screen.
		String sContextName = replaceSCREENNAME ( _contextname,  sScreenName );

		String sTemplate = replaceSCREENNAME ( _template,  sScreenName );
		String sBody     = replaceSCREENNAME ( _body,      sScreenName );
		String sScript   = replaceSCREENNAME ( _script,    sScreenName );
		String sCss      = replaceSCREENNAME ( _css,       sScreenName );

		// Paths are built from the substituted names only for the existence checks; the location
		// below stores the names, not the paths.
		String sTemplatePath = rootDir.getTemplatePath( sTemplate );
		String sBodyPath     = rootDir.getBodyPath    ( sBody );
		String sScriptPath   = rootDir.getScriptPath  ( sScript );
		String sCssPath      = rootDir.getCssPath     ( sCss );
		
		screenDefLocation = null ;
		
		// Template and body are both required; if either is missing, the location stays null, the
		// two paths are traced, and the method returns null.
		if ( WebUtil.checkExistence(servletContext, sTemplatePath) && WebUtil.checkExistence(servletContext, sBodyPath) ) 
		{
			trace ( "buildScreenDefinition : '" + sScreenName + "' : template and body found " );
			// Dig the remaining parameters
			screenDefLocation = new ScreenDefLocation();
			screenDefLocation.setScreenTemplate( sTemplate );
			screenDefLocation.setScreenBody    ( sBody     );
		}
		else {
			trace ( "buildScreenDefinition : '" + sScreenName + "' : cannot be created : required resource(s) not found" );
			trace ( "buildScreenDefinition : '" + sScreenName + "' : template = '" + sTemplatePath + "'" );
			trace ( "buildScreenDefinition : '" + sScreenName + "' : body = '"+ sBodyPath + "'" );
		}

		if ( screenDefLocation != null )
		{
			// When the script is absent, its setter on the location is simply not called; the CSS
			// check below works the same way.
			if ( WebUtil.checkExistence(servletContext, sScriptPath) )
			{
		    	trace ( "buildScreenDefinition : '" + sScreenName + "' : script found " );
				screenDefLocation.setScreenScript( sScript );
			}
			else {
				trace ( "buildScreenDefinition : '" + sScreenName + "' : script not found '" + sScriptPath + "'" );
			}
			
			if ( WebUtil.checkExistence(servletContext, sCssPath) )
			{
		    	trace ( "buildScreenDefinition : '" + sScreenName + "' : CSS found " );
				screenDefLocation.setScreenCss( sCss );
			}
			else {
				trace ( "buildScreenDefinition : '" + sScreenName + "' : CSS not found '" + sCssPath + "'" );
			}
			

			// Id and action come straight from the fields, so they are null if their setters never
			// received a usable value.
			ScreenDefinition screenDefinition = new ScreenDefinition( sScreenName, screenDefLocation, 
					                                                  sContextId, sContextName, sContextAction ) ;
			
			return screenDefinition ;
		}
		else {
			return null ;
		}
	}	
	
	private String replaceSCREENNAME( String s, String sScreenNameValue )
	{
		return SymbolicConfigVar.applyScreenName( s, sScreenNameValue);
	}

	/**
	 * Returns true for null, '' and blank strings such as '   ', which every setter except
	 * setContextAction treats as no value.
	 */
	private boolean nullOrVoid(String s)
	{
		if ( s == null ) return true ;
		if ( s.trim().length() == 0 ) return true ; // void
		return false ;
	}
}
