package org.objectweb.telosys.upload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.objectweb.telosys.common.Telosys;
import org.objectweb.telosys.common.TelosysException;
import org.objectweb.telosys.common.TelosysServlet;
import org.objectweb.telosys.screen.core.ScreenContext;
import org.objectweb.telosys.screen.env.ScreenContextManager;
import org.objectweb.telosys.util.DirUtil;
import org.objectweb.telosys.util.StrUtil;

/**
 * Telosys Generic Upload servlet class <br>
 * 
 */
public class FileUploadServlet extends TelosysServlet {

	
	//--------------------------------------------------------------------------
	// INIT STATUS
	//--------------------------------------------------------------------------
	private static final int    NOT_INIT  =   0 ;
	private static final int    INIT_OK   =   1 ;
	private static final int    INIT_ERR  =  -1 ;
	
	//--------------------------------------------------------------------------
	private static final long	serialVersionUID		= 1L;
	
	private static final String RESPONSE_CONTENT_TYPE 			= "text/html; charset=UTF-8" ;

	private static final String PARAM_MAX_SIZE 					= "max_size";
	private static final String PARAM_DEST_DIR 					= "dest_dir";	
	private static final String PARAM_CONTEXT_ID 				= "context_id";
	private static final String PARAM_CONTEXT_ATTRIBUTE 		= "context_attribute";	
	private static final String PARAM_SESSION_KEY 				= "session_key";
	
	private static final String UPLOADED_FILE_NAME				= "file" ;
	
	private static final String ERROR_NOT_MULTIPART				= "Not Multipart";
	private static final String ERROR_NOT_DIRECTORY				= "Not a directory : ";
	private static final String ERROR_NO_FILE					= "No file found";
	private static final String ERROR_SCREEN_NOT_FOUND			= "Screen context not found";
	private static final String ERROR_UPLOAD_DIR_NOT_INIT		= 
		"The upload directory is not defined, check server configuration."; 
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	// Servlet working values ( shared by all Threads )
	//--------------------------------------------------------------------------
	private       int			_iInitStatus 			= NOT_INIT ;
	private       String 		_sUploadDirectory 		= null ;

	//--------------------------------------------------------------------------
	/**
	 * Constructor
	 */
	public FileUploadServlet() {
		super();
	}
	//--------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
		throws ServletException, IOException {
		trace("doGet()...");
		sendResponse(httpResponse, 901, "Invalid http method : 'GET' ('POST' method is required for an UPLOAD request)" ) ;
	}
	
	//--------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException {
		trace("doPost()...");
		process(req, resp);
	}
	
	//--------------------------------------------------------------------------
	private void process(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException {
		
		boolean bFileSaved = false ; // true if the file is saved in filesystem or in session or ...
		String sResponseText = "OK" ; // Response text returned in HTTP response content
		
		if ( MultipartRequest.isMultipartContent(req) ) {
			//--- Multipart
			try {
				//--- Get parameters
				FileUploaded  fileUploaded = getFileUploaded( req ) ;
				if ( fileUploaded == null ) {
					throw new TelosysException( ERROR_NO_FILE ) ;
				}
				sResponseText += "\nFile uploaded ( name='"+fileUploaded.getFileName()+"', "
					+ "type='"+fileUploaded.getFileType()+"', " + "size="+fileUploaded.getDataSize() + ")" ;
				
				//-----------------------------------------------------------
				// Save in file system
				String sDestDir = fileUploaded.getParamDestDir() ;
				String sFile    = fileUploaded.getFileName() ;
				if ( notVoid(sDestDir) ) {
					saveInFileSystem ( fileUploaded, sDestDir, sFile  ) ;
					sResponseText += "\nFile saved in filesystem ( dir : "+sDestDir+", file : "+sFile+" ). " ;
					bFileSaved = true ;
				}
				//-----------------------------------------------------------
				// Save in screen context
				int iContextId = fileUploaded.getParamContextId() ;
				String sContextAttribute = fileUploaded.getParamContextAttribute() ;
				if ( iContextId >= 0 && notVoid(sContextAttribute) ) {
					saveInScreenContext( fileUploaded, iContextId, sContextAttribute, req ) ;
					sResponseText += "\nFile saved in screen context ( id : "
										+ iContextId + ", attribute : "+sContextAttribute+" ). " ;
					bFileSaved = true ;
				}
				//-----------------------------------------------------------
				// Save in HTTP session
				String sSessionKey = fileUploaded.getParamSessionKey() ;
				if ( notVoid(sSessionKey) ) {
					saveInHttpSession( fileUploaded, sSessionKey, req ) ;
					sResponseText += "\nFile saved in HTTP session ( key : "+sSessionKey+" ). " ;
					bFileSaved = true ;
				}		 
				if ( !bFileSaved ) {			
					sResponseText += "\nWARNING : File not saved ( no save parameter ) ! " ;
				}
			} catch (IOException ioe ) {				
				sendResponse( resp, 902, ioe.getMessage() ) ;
				sResponseText = null ;
			} catch ( TelosysException te ) {
				sendResponse( resp, 903, te.getMessage() ) ;
				sResponseText = null ;
			}
		}
	    else {
			//--- NOT Multipart ---------------------------------
	    	sendResponse( resp, 904, ERROR_NOT_MULTIPART ) ;
	    	sResponseText = null ;
	    }
		if ( sResponseText != null ) {
			sendResponse( resp, 0, sResponseText ) ;
		}
	}
	//--------------------------------------------------------------------------
	/**
	 * Initialization check <br>
	 * Gets the directory for the uploaded file ( "UploadDir" in Telosys properties )
	 * @return
	 *   INIT_OK    : init done - upload directory OK <br>
	 *   INIT_ERR   : bad upload directory ( not defined or not found ) <br>
	 * @throws TelosysException 
	 */
	private synchronized int checkInit() throws TelosysException {
		String sErrorMsg = null ;
		if ( _iInitStatus == NOT_INIT ) {
			//--- Begin
			Telosys.info("File Upload Servlet : INIT upload directory ..." ) ;
			//--- Get properties
			Properties prop = Telosys.getProperties() ;
			if ( prop == null ) {
				sErrorMsg = "File Upload Servlet : cannot init upload directory ( cannot get Telosys properties ) !" ;
			}
			else {
				//--- Get upload directory defined in properties
				String sDir = prop.getProperty( "UploadDir" ) ;
				if ( sDir == null ) {
					// No property defined
					Telosys.info("File Upload Servlet : No upload directory" ) ;
					sErrorMsg = ERROR_UPLOAD_DIR_NOT_INIT ;
				}
				else {
					sDir = sDir.trim() ;
					//--- Existing directory ?
					if ( DirUtil.exists( sDir )  )  {
						//--- Init OK
						// The directory is valid => build the complete directory path
						if ( ! sDir.endsWith("/") ) {
							sDir = sDir + "/" ;
						}
						Telosys.info("File Upload Servlet : Upload directory = '"+sDir+"'");
						//--- Set upload dir and return immediately
						_sUploadDirectory = sDir ;
						_iInitStatus = INIT_OK ;
						return _iInitStatus ;
					}
					else {
						sErrorMsg = "File Upload Servlet : Upload directory = '"+sDir+"' doesn't exist !" ;
					}
				}
			}
			//--- Init ERROR ( Cannot returned - exception thrown )
			_iInitStatus = INIT_ERR ;
			throw new TelosysException( sErrorMsg );
		}
		return _iInitStatus ;
	}
	//--------------------------------------------------------------------------
	/**
	 * Saves the file to the given directory <br>
	 * @param fileUploaded
	 * @param psDir The destination directory
	 * @param psFileName The file name 'as uploaded' or new name (renamed)
	 * @throws IOException
	 * @throws TelosysException
	 */
	private void saveInFileSystem(FileUploaded fileUploaded, String psDir, String psFileName)
		throws IOException, TelosysException {

		trace("saveInFileSystem( dir = " + psDir + " , file = '" + psFileName + "' ) ..." ) ;
		
		if ( psFileName == null ) {
			throw new TelosysException( "File Upload Servlet : Cannot save file (file parameter is null)" ) ;
		}

		if ( checkInit() == INIT_OK ) {		
			//--- Directory "OK" => save the file to disk
			String sFilePath = FileManager.buildFilePath( _sUploadDirectory , psDir , psFileName ) ;			
			if ( ! isInsideDirectory( _sUploadDirectory, sFilePath ) ) {
				throw new TelosysException( "File Upload Servlet : Cannot save file (destination outside the upload directory)" ) ;
			}
			FileOutputStream fosSave = null ;
			try {
				//--- Write the file content
				fosSave = new FileOutputStream( sFilePath ) ;
				fosSave.write(  fileUploaded.getData()  );
			} finally {
				//--- Close file
				if ( fosSave != null ) {
					fosSave.close();
				} 
			}
		}
		else {
			throw new TelosysException( ERROR_UPLOAD_DIR_NOT_INIT ) ;
		}		
	}
	//--------------------------------------------------------------------------
	private boolean isInsideDirectory( String sBaseDir, String sFilePath ) throws IOException {
		String sBase = new File( sBaseDir ).getCanonicalPath() ;
		String sFile = new File( sFilePath ).getCanonicalPath() ;
		if ( ! sBase.endsWith( File.separator ) ) {
			sBase = sBase + File.separator ;
		}
		return sFile.startsWith( sBase ) ;
	}
	//--------------------------------------------------------------------------
	private void saveInScreenContext(FileUploaded fileUploaded, int iContextId, 
			    String sContextAttribute, HttpServletRequest req)
	    throws TelosysException
	{
		trace("saveInScreenContext( id = " + iContextId 
				+ " , attribute = '" + sContextAttribute + "' ) ..." ) ;
		
		//--- Get the screen context
		ScreenContext  screenContext = ScreenContextManager.getScreenContext( req , iContextId ) ;
		//--- Check if the screen context has been found
		if ( screenContext == null ) {
			throw new TelosysException( 
					ERROR_SCREEN_NOT_FOUND + "( id = " + iContextId + ")" ) ;
		}
		//-----------------------------------------------------------------
		//--- save the 'FileUploaded' in screen context attribute
		screenContext.setAttribute( sContextAttribute, fileUploaded ) ;
	}
	//--------------------------------------------------------------------------
	private void saveInHttpSession(FileUploaded fileUploaded, String sessionKey, HttpServletRequest req)
	{
		trace("saveInHttpSession( Key = '" + sessionKey +  "' ) ..." ) ;
		//-- Get HTTP session
		HttpSession session = req.getSession() ;
		//-- Put in HTTP session
		session.setAttribute( sessionKey, fileUploaded ) ;
	}

	//--------------------------------------------------------------------------
	/**
	 * Returns the 'FileUploaded' with file notably <br>
	 * In the HTTP request must exit a part named "file" 
	 * @param req
	 * @return
	 * @throws IOException
	 */
	private FileUploaded getFileUploaded (HttpServletRequest req) throws IOException {

		trace("getFileUploaded()..." ) ;

		//-------------------------------------------------------
		// Server side parameters 
		//-------------------------------------------------------
		long   	lMaxSize = -1 ;  // -1 if not defined ( default max size )
		String sDestDir = null ;
		//-------------------------------------------------------
		// Client side parameters ( stored in the HttpRequest )
		//-------------------------------------------------------
		long   lParamMaxSize = -1 ;
		String sParamDestDir = null ;
		
		UploadParameters param = new UploadParameters() ;
		
		//-----------------------------------------------------------------
		//--- Max size defined as UPLOAD parameter ( in the HTTP REQUEST )
		//-----------------------------------------------------------------		
		if ( notVoid( req.getParameter( PARAM_MAX_SIZE ) ) ) {
			lParamMaxSize = StrUtil.getInt( req.getParameter( PARAM_MAX_SIZE ), 0 ) ;
			param.setMaxSize(lParamMaxSize);				
		}
		//-----------------------------------------------------------------
		//--- Destination directory defined as UPLOAD parameter ( in the HTTP REQUEST )
		//-----------------------------------------------------------------		
		if ( notVoid( req.getParameter( PARAM_DEST_DIR ) ) ) {
			sParamDestDir = req.getParameter( PARAM_DEST_DIR ) ;
			param.setDestDir( sParamDestDir );				
		}
		//-----------------------------------------------------------------
		//--- Screen context ID
		//-----------------------------------------------------------------		
		if ( notVoid( req.getParameter( PARAM_CONTEXT_ID ) ) ) {
			param.setContextId( StrUtil.getInt( req.getParameter( PARAM_CONTEXT_ID ), 0 ) ) ;
		}
		//-----------------------------------------------------------------
		//--- Screen context attribute
		//-----------------------------------------------------------------		
		if ( notVoid( req.getParameter( PARAM_CONTEXT_ATTRIBUTE ) ) ) {
			param.setContextAttribute( req.getParameter( PARAM_CONTEXT_ATTRIBUTE ) ) ;
		}
		//-----------------------------------------------------------------
		//--- HTTP Session attribute key
		//-----------------------------------------------------------------		
		if ( notVoid( req.getParameter( PARAM_SESSION_KEY ) ) ) {
			param.setSessionKey( req.getParameter( PARAM_SESSION_KEY ) ) ;
		}

		//-----------------------------------------------------------------
		//--- Determine the max size ( defined in parameter )
		//-----------------------------------------------------------------
		if ( lParamMaxSize > 0 ) {
			lMaxSize = 1024L * lParamMaxSize ; // Kb => bytes
		}
		else {
			lMaxSize = -1 ;
		}
		//-----------------------------------------------------------------
		//--- Determine the destination dir defined in parameter 
		//-----------------------------------------------------------------
		if ( sParamDestDir != null ) {
			sDestDir = sParamDestDir.trim();
			//--- DIR : terminated with "/" ?
			if ( ! sDestDir.endsWith("/") ) {
				sDestDir = sDestDir + "/" ;
			}
		}

		//-----------------------------------------------------------------
		//--- OK : ready to manage the multipart request
		//-----------------------------------------------------------------
		MultipartRequest multipartRequest = null ;
		if ( lMaxSize < 0 ) {
			multipartRequest = new MultipartRequest( req ) ;
		} else {
			multipartRequest = new MultipartRequest( req, lMaxSize ) ;
		}
		
		//--- Get the fixed part ( file )
		Part filePart = multipartRequest.getFile( UPLOADED_FILE_NAME );

		//-----------------------------------------------------------------
		//--- Create the 'FileUploaded' instance
		//-----------------------------------------------------------------
		FileUploaded fileUploaded = null ;
		
		if ( filePart != null ) {
			String sFileName = filePart.getFileName();
			byte[] fileData  = filePart.getFileContent();
			String sFileType = filePart.getFileContentType() ;
			fileUploaded = new FileUploaded( sFileName, fileData, sFileType, lMaxSize, sDestDir, param ) ;
		}
		
		return fileUploaded ;
	}

		
	//--------------------------------------------------------------------------
	private void sendResponse (HttpServletResponse resp, int returnCode, String message) {
		try {
			//--- Common params init
			resp.setContentType( RESPONSE_CONTENT_TYPE ) ; 
			PrintWriter writer = resp.getWriter();
			writer.print( returnCode + " " + escapeHtml( message ) );
			writer.close();
	   	} catch ( IOException ioe ) {
	   		ioe.printStackTrace();
	   	}
	}
	//--------------------------------------------------------------------------
	private boolean notVoid( String s ) {
		return s != null && s.length() > 0 ;
	}
	//--------------------------------------------------------------------------
	private String escapeHtml( String s ) {
		if ( s == null ) {
			return null ;
		}
		StringBuffer sb = new StringBuffer( s.length() );
		for ( int i = 0 ; i < s.length() ; i++ ) {
			char c = s.charAt(i);
			switch ( c ) {
				case '<'  : sb.append("&lt;"); break;
				case '>'  : sb.append("&gt;"); break;
				case '&'  : sb.append("&amp;"); break;
				default   : sb.append(c);
			}
		}
		return sb.toString();
	}
	
	//--------------------------------------------------------------------------

}
