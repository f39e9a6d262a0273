/*
 * Carries a failure message and, optionally, its underlying cause; because it is checked, callers
 * must catch or declare it.
 */
package org.objectweb.telosys.common;

/**
 * Checked exception of the framework
 * 
 */
public class TelosysException extends Exception
{
	private static final long serialVersionUID = 1L;

	public TelosysException( String sMessage )
	{
		super( sMessage );
	}

	public TelosysException( String sMessage, Throwable cause )
	{
		super( sMessage, cause );
	}
}
