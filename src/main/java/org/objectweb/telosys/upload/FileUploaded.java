package org.objectweb.telosys.upload;

/**
 * Contains a Uploaded file and the attached parameters
 *  
 */
public class FileUploaded {

    //------------------------------------------------------------------------
    // Datas used for the "file Save" process
    //------------------------------------------------------------------------
    private    	String _sFileName   	= null ; // The file name ( complete name with extension as uploaded ) 
    private 	byte[] _data   			= null ; // The file data 
    private 	String _sFileType  		= null ; // HTTP content-type ( "text/xml", "text/plain", etc.. )
    
    private    	long   _lMaxSizeUsed 	= 0  ; // -1 if not defined ( else max size in bytes )
    private		String _sDestDir		= null ; 
    private		UploadParameters _uploadParam = null ; 

 //------------------------------------------------------------------------
    /**
     * Constructor with file name and file data used in the "create file" process
     * @param fileName The base file name (without path )
     * @param data The file content
     * @param sFileType The HTTP content-type ( can be NULL if unknown )
     * @param maxSizeUsed
     * @param destDir The destination dir
     * @param uploadParam The upload parameters
     */
    public FileUploaded(
    		String fileName, byte[] data, String sFileType,
    		long maxSizeUsed, String destDir, UploadParameters uploadParam )
    {
        //----- Init file creation parameters 
        _sFileName   = fileName ;
        _data        = data ;
        _sFileType   = sFileType ;
        //----- Init max size used ( bytes )
        _lMaxSizeUsed = maxSizeUsed ;
        //----- Init destination directory
        _sDestDir = destDir ;
        //----- Init other parameters
        _uploadParam = uploadParam ;
    }
    //------------------------------------------------------------------------
    /**
     * Returns the data ( the file )
     * @return
     * @uml.property  name="_data"
     */
    public byte[] getData() {
        return _data ;
    }
    //------------------------------------------------------------------------
    public long getDataSize() {
        return ( _data != null ) ? _data.length : 0 ;
    }
    //------------------------------------------------------------------------
    /**
     * Returns the file name <br>
     * ( base name with extension, without path )
     * @return
     * @uml.property  name="_sFileName"
     */
    public String getFileName() {
        return _sFileName ;
    }
    //------------------------------------------------------------------------
    /**
     * Returns the HTTP content-type of the file ( "text/xml", "text/plain", etc.. ) <br>
     * Can be NULL if unknown
     * @return
     * @uml.property  name="_sFileType"
     */
    public String getFileType() {
        return _sFileType ;
    }
//   ------------------------------------------------------------------------
    /**
     * Returns the MAX size used ( in bytes ) as defined in parameters <br> 
     * ( or -1 if not defined )
     * @return
     */
    public long getMaxSizeUsed() {
        return _lMaxSizeUsed ;
    }
    //------------------------------------------------------------------------
    /**
     * Returns the real destination directory used 
     * @return
     */
    public String getDestDir() {
        return _sDestDir ;
    }
    
 	//--------------------------------------------------------------------------
	/**
	 * Returns the destination directory ( set as UPLOAD parameter ) 
	 *  or null if none
	 * @return
	 */
	public String getParamDestDir()
	{
		return ( _uploadParam != null ) ? _uploadParam.getDestDir() : null ;
	}

	//--------------------------------------------------------------------------
	/**
	 * Returns the max size defined in the upload parameters <br>
	 * ( -1 if not set, 0 if no upload parameters )
	 * @return
	 */
	public long getParamMaxSize()
	{
		return ( _uploadParam != null ) ? _uploadParam.getMaxSize() : 0 ;
	}

	//--------------------------------------------------------------------------
	/**
	 * Returns the HTTP session key to be used 
	 *  or null if none
	 * @return
	 */
	public String getParamSessionKey()
	{
		return ( _uploadParam != null ) ? _uploadParam.getSessionKey() : null ;
	}

 	//--------------------------------------------------------------------------
	/**
	 * Returns the screen context id ( set as UPLOAD parameter ) 
	 * or -1 if none
	 * @return
	 */
	public int getParamContextId()
	{
		return ( _uploadParam != null ) ? _uploadParam.getContextId() : -1 ;
	}

 	//--------------------------------------------------------------------------
	/**
	 * Returns the screen context attribute ( set as UPLOAD parameter ) 
	 * or null if none
	 * @return
	 */
	public String getParamContextAttribute()
	{
		return ( _uploadParam != null ) ? _uploadParam.getContextAttribute() : null ;
	}

	//--------------------------------------------------------------------------
	
	
}
