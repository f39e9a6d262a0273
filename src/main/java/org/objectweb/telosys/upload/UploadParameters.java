package org.objectweb.telosys.upload;

public class UploadParameters 
{
	private long _lMaxSize = -1 ; // -1 = no max size -> Kb
	private String _sDestDir = null ;	
	private int _iContextId = -1 ;	
	private String _sContextAttribute = null ;	
	private String _sSessionKey = null ;
	
	
	/**
	 * @return the _iContextId
	 */
	public int getContextId() {
		return _iContextId;
	}
	/**
	 * @param paramContextId the _iContextId to set
	 */
	public void setContextId(int paramContextId) {
		_iContextId = paramContextId;
	}
	
	/**
	 * @return the _lMaxSize
	 */
	public long getMaxSize() {
		return _lMaxSize;
	}
	/**
	 * @param paramMaxSize the _lMaxSize to set
	 */
	public void setMaxSize(long paramMaxSize) {
		_lMaxSize = paramMaxSize;
	}
	/**
	 * @return the _sContextAttribute
	 */
	public String getContextAttribute() {
		return _sContextAttribute;
	}
	/**
	 * @param paramContextAttribute the _sContextAttribute to set
	 */
	public void setContextAttribute(String paramContextAttribute) {
		_sContextAttribute = paramContextAttribute;
	}
	/**
	 * @return the _sDestDir
	 */
	public String getDestDir() {
		return _sDestDir;
	}
	/**
	 * @param paramDestDir the _sDestDir to set
	 */
	public void setDestDir(String paramDestDir) {
		_sDestDir = paramDestDir;
	}
	/**
	 * @return the _sSessionKey
	 */
	public String getSessionKey() {
		return _sSessionKey;
	}
	/**
	 * @param paramSessionKey the _sSessionKey to set
	 */
	public void setSessionKey(String paramSessionKey) {
		_sSessionKey = paramSessionKey;
	}
	
	
}
