package org.objectweb.telosys.upload;

/**
 * File utilities for the upload
 *  
 */
public final class FileManager {

	private FileManager() {
	}

	/**
	 * Returns the file path : upload directory, destination directory and file name joined with a single "/"
	 * @param sUploadDir
	 * @param sDestDir
	 * @param sFileName
	 * @return
	 */
	public static String buildFilePath( String sUploadDir, String sDestDir, String sFileName ) {
		return join( join( sUploadDir, sDestDir ), sFileName );
	}

	private static String join( String s1, String s2 ) {
		String sBegin = s1.endsWith("/") ? s1.substring( 0, s1.length() - 1 ) : s1 ;
		String sEnd   = s2.startsWith("/") ? s2.substring( 1 ) : s2 ;
		return sBegin + "/" + sEnd ;
	}
}
