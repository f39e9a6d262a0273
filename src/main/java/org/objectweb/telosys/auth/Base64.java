package org.objectweb.telosys.auth;

/**
 * Base64 decoding ( "Authorization: Basic ..." header )
 * 
 */
public final class Base64
{
	private Base64() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Decodes the given Base64 bytes ( no bytes if they are not Base64 )
	 * @param encoded
	 * @return
	 */
	public static byte[] decode( byte[] encoded )
	{
		try {
			return java.util.Base64.getDecoder().decode( encoded );
		} catch ( IllegalArgumentException e ) {
			return new byte[0] ;
		}
	}
}
