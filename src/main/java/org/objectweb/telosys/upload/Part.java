package org.objectweb.telosys.upload;

/**
 * Define a parameter set contained in a multipart HTTP request. 
 *  
 */
class Part {
	// Name of the Part
	private String _sName   = null;

	// Content type name for file parts
	private String _sContentType = null;
	
	// File name and content for files parts.
	private String _sFileName = null;
	private byte[] _fileContent = null;

	// Value for form field parts.
	private String  _sParameterValue = null;
	
	private boolean _isFile = false ;
	
	/**
	 * Constructor for file part. 
	 * 
	 * @param name the name of the part parameter
	 * @param contentType the content type of the parameter
	 * @param fileName the file Name corresponding to the uploaded file 
	 * @param value the content of the uploaded file
	 */
	Part(String name, String contentType, String fileName, byte[] value) {
		_sName        = name;
		_sContentType = contentType;
		_sFileName    = fileName;
		_fileContent  = value ;
		_isFile = true ;
	}
	
	/**
	 * Constructor for form field. 
	 * 
	 * @param name the name of the part parameter
	 * @param value the value of the parameter
	 */
	Part(String name, String value) {
		_sName = name;
		_sParameterValue = value;	
		_isFile = false ;
	}
	
	/**
	 * @return the name of the parameter;
	 */
	public String getName() {
		return _sName;
	}
	
	/**
	 * @return the content type of the parameter;
	 */
	public String getFileContentType() {
		return _sContentType;
	}
	
	/**
	 * @return the file name of the parameter;
	 * or NULL if the parameter is not a file
	 */
	public String getFileName() {	
		return _sFileName;
	}
	
	/**
	 * @return the file content of the parameter;
	 */
	public byte[] getFileContent() { return _fileContent ; }
	
	/**
	 * @return the value of the parameter;
	 */
	public String getParameterValue() {
		return _sParameterValue;
	}
	
	/**
	 * @return true, if the parameter is a file upload part.  false otherwise.
	 */
	public boolean isFile() {
		return _isFile;
	}
}
