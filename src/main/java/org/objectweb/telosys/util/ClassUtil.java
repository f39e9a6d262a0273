package org.objectweb.telosys.util;

import java.lang.reflect.Field;

import org.objectweb.telosys.common.TelosysException;
import org.objectweb.telosys.common.TelosysRuntimeException;

/**
 * Class utility.
 * <br>
 */

public final class ClassUtil {

	// PRIVATE constructor : all methods are static
	private ClassUtil() {
	}

	/**
	 * Retrieve a field from its name using reflection.
	 *
	 * Does not work with shadowed fields.
	 *
	 * @param classe The class containing the field.
	 * @param fieldName The field name.
	 *
	 * @return The field value.
	 * @throws TelosysException
	 */
	public static Object getFieldValue(Class classe, String fieldName) throws TelosysException {
		
		// getDeclaredField finds only fields declared by the class itself, not inherited ones.
		// get(null) reads a static field; a non-static field makes it throw NullPointerException,
		// which is not caught. A non-public field gives IllegalAccessException, since
		// accessibility is not changed.
		String msgError = "getStaticFieldValue(" +classe.getName()+", "+fieldName+") : " ;
		
		try {
			Field field = classe.getDeclaredField(fieldName);

			return field.get(null);
		} catch (SecurityException e) {
			throw new TelosysException(msgError + e.getMessage(), e);
		} catch (NoSuchFieldException e) {
			throw new TelosysException(msgError + e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new TelosysException(msgError + e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new TelosysException(msgError + e.getMessage(), e);
		}
	}

	/**
	 * Returns the simple name of the given class ( name without package ) <br>
	 * For example the simple name of "java.lang.Math" is "Math"
	 * @param c the class
	 * @return
	 */
	public static String getSimpleName( Class c )
	{
		if ( c != null ) {
			return getSimpleName( c.getName() );
		}
		else {
			throw new TelosysRuntimeException("getSimpleName(Class) : null parameter" );
		}
	}
	
	/**
	 * Returns the simple name of the given class ( name without package ) <br>
	 * Returns the given name as is if the name has no package.<br>
	 * For example the simple name of "java.lang.Math" is "Math"
	 * @param sClassName
	 * @return
	 */
	public static String getSimpleName( String sClassName )
	{
		if ( sClassName != null ) {
			// Everything after the last dot is kept, so "a.b.Outer$Inner" gives "Outer$Inner".
			int i = sClassName.lastIndexOf('.');
			if ( i >= 0 ) {
				return ( sClassName.substring( i + 1 ) );
			}
			else {
				return sClassName; // No "." -> no package
			}
		}
		else {
			throw new TelosysRuntimeException("getSimpleName(String) : null parameter" );
		}
	}
	
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * Returns the package name of the given class ( name without class name ) <br>
	 * Returns a void string if the given class name has no package <br>
	 * For example, the package of "java.lang.Math" is "java.lang"
	 * @param sFullClassName  the full class name with package ( ex: org.toto.Class1 )
	 * @return
	 */
	public static String getPackageName( String sFullClassName )
	{
		// A null name gives null, unlike getSimpleName, which throws. The name is trimmed first,
		// so " a.b.C " gives "a.b".
		String sPackage = null ;
		if ( sFullClassName != null ) {
			String sFullName = sFullClassName.trim();
			int i = sFullName.lastIndexOf('.');
			if ( i >= 0 ) {
				// Package found 
				sPackage = sFullName.substring(0, i) ;
			}
			else {
				sPackage = "" ; // No "." -> no package 
			}
		}
		return sPackage ;
	}
	
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * Tries to load the given class and returns the Class instance if OK, returns null otherwise<br>
	 * @param sFullClassName the full class name with package ( ex: org.toto.Class1 )
	 * @return
	 */
	public static Class tryToLoadClass(String sFullClassName)
	{
		Class c = null;
		try {
			// Class.forName also initializes the class. Only ClassNotFoundException yields null.
			// Errors such as ExceptionInInitializerError still propagate, and a null name makes
			// forName throw NullPointerException.
			c = Class.forName(sFullClassName);
		}
		catch (ClassNotFoundException e) {
			c = null;
		}
		return c;
	}

}
