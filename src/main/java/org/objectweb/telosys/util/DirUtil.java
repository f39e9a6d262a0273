package org.objectweb.telosys.util;

import java.io.File;

public final class DirUtil
{
	private DirUtil() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns true if the given path is an existing directory
	 * @param sDirectory
	 * @return
	 */
	public static boolean exists( String sDirectory )
	{
		return sDirectory != null && new File( sDirectory ).isDirectory() ;
	}
}
