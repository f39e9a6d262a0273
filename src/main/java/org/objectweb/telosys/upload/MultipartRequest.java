package org.objectweb.telosys.upload;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.objectweb.telosys.common.Telosys;
import org.objectweb.telosys.util.StrUtil;

/**
 * This class is used to access the content of a Multipart request  
 *  
 */
class MultipartRequest {
	
	private static final int DEFAULT_MAX_POST_SIZE = 100 * 1024 * 1024 ; // 100 MB
	/**
	 *  Content multi parties attached to the request
	 */
	private Hashtable _htParameters = new Hashtable();

	/**
	 * The file object list attached to the request
	 */
	private Hashtable _htFiles = new Hashtable();

	/**
	 * Constructor <br>
	 * The max post size is taken from the "UploadMaxSize" property ( in Mb ) if defined, 
	 * else the default max size is used
	 */
	public MultipartRequest( HttpServletRequest request ) 
		throws IOException {
		initAndParse( request, getMaxPostSize() ) ;
	}	

	/**
	 * Constructor <br>
	 * The given max post size cannot go over the one of the server ( see above )
	 */
	public MultipartRequest( HttpServletRequest request, long maxPostSize )
		throws IOException {
		initAndParse( request, Math.min( maxPostSize, getMaxPostSize() ) ) ;
	}	

	/**
	 * Returns the max post size of the server ( in bytes )
	 */
	private static long getMaxPostSize() {
		long lMaxPostSize = DEFAULT_MAX_POST_SIZE ;
		Properties prop = Telosys.getProperties() ;
		if ( prop != null ) {
			String s = prop.getProperty( "UploadMaxSize" ) ;
			if ( s != null ) {
				int i = StrUtil.getInt( s , -1 )  ;
				if ( i > 0 ) {
					lMaxPostSize = i * 1024L * 1024L ; // Mb => bytes
				}
			}
		}		
		return lMaxPostSize ;
	}
	/**
	 * Initialisation and parsing
	 * @param request
	 * @param maxPostSize
	 * @throws IOException
	 */
	private void  initAndParse( HttpServletRequest request, long maxPostSize )
		throws IOException {
		//-------------------------------------------------------------
		if ( request == null ) {
			throw new IllegalArgumentException("MultipartRequest : request cannot be null" );
		}
		if ( maxPostSize <= 0 ) {
			throw new IllegalArgumentException("MultipartRequest : maxPostSize must be > 0" );
		}
		//-------------------------------------------------------------
		MultipartParser multipartParser = new MultipartParser( request , maxPostSize ) ;
		Part part ;

		while ( ( part = multipartParser.readNextPart() ) != null ) {
			String sPartName = part.getName();
			if (part.isFile()) {
				//--- This part is an UPLOAD file ( <INPUT TYPE="FILE" > )
				_htFiles.put( sPartName, part ) ;
			}
			else {
				//--- Another simple "FORM" part ( <INPUT TYPE="TEXT" > )
				_htParameters.put( sPartName, part ) ;
			}
		}
	}

	/**
	 * Get parameter names for this multipart HttpRequest.
	 * 
	 * @return the parameter names 
  	 */
	public Enumeration getParameterNames() {
		return _htParameters.keys();
	}
	
	/**
	 * Get file names for this multipart HttpRequest.
	 * 
	 * @return the file names
 	 */
	public Enumeration getFileNames() {
		return _htFiles.keys();
	}
	
	/**
	 * Get the Part element corresponding to the given parameter name.
	 * If not found, return  <b>null</b>.
	 * 
	 * @param name the name of the parameter
	 * @return the Part element corresponding tothe parameter name.
   	 */
	public Part getParameter(String name) {
		return (Part) _htParameters.get(name);
	}
	
	/**
	 * Get the File element corresponding to the given parameter name.
	 * If not found, return  <b>null</b>.
	 * 
	 * @param name the name of the parameter
	 * @return the File element corresponding tothe parameter name.
  	 */
	public Part getFile(String name) {
		return (Part) _htFiles.get(name);
	}

	/**
	 * Returns <b>true</b> if the request is a POST request with a multipart content type.
	 *
	 * @param request the servlet request
	 * @return <b>true</b> if the request is a multipart POST request
	 */
	public static final boolean isMultipartContent( HttpServletRequest request ) {
		//--- Compare the method name in lower case
		if (!"post".equals(request.getMethod().toLowerCase())) {
			return false;
		}
		String contentType = request.getContentType();
		if (contentType == null) {
			return false;
		}
		if (contentType.toLowerCase().startsWith(MULTIPART)) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Multipart data content type
	 */
	public static final String MULTIPART = "multipart/";
}
