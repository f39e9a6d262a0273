/*
 * Holds the six root directories of one target, set once by the constructor and read through
 * getters. getPath joins a root directory and a file name with a single slash, and the template,
 * body, script and css path methods call it. For example, a root of "/tpl" and "a.html" give
 * "/tpl/a.html".
 */
package org.objectweb.telosys.uil.screenmap;

/**
 * Root directories of the screen files for one target ( "html" or "xul" element of the screen map )
 * 
 */
public class ScreenDefRootDir
{
	/**
	 * ScreenDefinitions.getRootDir fills these from the attributes of the "html" or "xul" element,
	 * so any of them is null when its attribute is missing.
	 */
	private String _sTemplateRootDir = null ;
	private String _sBodyRootDir     = null ;
	private String _sScriptRootDir   = null ;
	private String _sCssRootDir      = null ;
	private String _sImagesRootDir   = null ;
	private String _sPageRootDir     = null ;

	//---------------------------------------------------------------------------
	ScreenDefRootDir( String sTemplate, String sBody, String sScript, String sCss, String sImages, String sPage )
	{
		// Values are stored as given, with no check, trimming or slash normalisation; the slash is
		// handled only when a path is built.
		_sTemplateRootDir = sTemplate ;
		_sBodyRootDir     = sBody ;
		_sScriptRootDir   = sScript ;
		_sCssRootDir      = sCss ;
		_sImagesRootDir   = sImages ;
		_sPageRootDir     = sPage ;
	}

	//---------------------------------------------------------------------------
	public String getTemplateRootDir()
	{
		return _sTemplateRootDir ;
	}

	//---------------------------------------------------------------------------
	public String getBodyRootDir()
	{
		return _sBodyRootDir ;
	}

	//---------------------------------------------------------------------------
	public String getScriptRootDir()
	{
		return _sScriptRootDir ;
	}

	//---------------------------------------------------------------------------
	public String getCssRootDir()
	{
		return _sCssRootDir ;
	}

	//---------------------------------------------------------------------------
	public String getImagesRootDir()
	{
		return _sImagesRootDir ;
	}

	//---------------------------------------------------------------------------
	public String getPageRootDir()
	{
		return _sPageRootDir ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns root dir + "/" + file name, or null if the file name is null 
	 */
	private String getPath( String sRootDir, String sFileName )
	{
		// Returning null before the root is used means a path method called with a null file name
		// yields null rather than a path ending in "null".
		if ( sFileName == null ) return null ;
		// A slash is added only when missing : "/screens" and "/screens/" both give "/screens/customer.html"
		if ( sRootDir != null && sRootDir.endsWith("/") ) return sRootDir + sFileName ;
		return sRootDir + "/" + sFileName ;
	}

	//---------------------------------------------------------------------------
	public String getTemplatePath( String sFileName )
	{
		// The path methods differ only in the root they pass, so changing the joining rule in
		// getPath changes all four at once.
		return getPath( _sTemplateRootDir, sFileName );
	}

	//---------------------------------------------------------------------------
	public String getBodyPath( String sFileName )
	{
		return getPath( _sBodyRootDir, sFileName );
	}

	//---------------------------------------------------------------------------
	public String getScriptPath( String sFileName )
	{
		return getPath( _sScriptRootDir, sFileName );
	}

	//---------------------------------------------------------------------------
	public String getCssPath( String sFileName )
	{
		return getPath( _sCssRootDir, sFileName );
	}
}
