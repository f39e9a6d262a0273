/*
 * Carries a message and optionally its cause without forcing callers to declare it;
 * XmlWrapperAncestor throws it for invalid attribute values.
 */
package org.objectweb.telosys.common;

/**
 * Unchecked exception of the framework
 * 
 */
public class TelosysRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public TelosysRuntimeException( String sMessage )
	{
		super( sMessage );
	}

	public TelosysRuntimeException( String sMessage, Throwable cause )
	{
		super( sMessage, cause );
	}
}
