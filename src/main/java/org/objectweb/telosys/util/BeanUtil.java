package org.objectweb.telosys.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Time;
import java.sql.Timestamp;

import org.objectweb.telosys.common.TelosysRuntimeException;

/**
 * Reflection helpers that set a bean property from a string. The setter is found by name, and the
 * string is converted to the setter's parameter type. Failures surface as TelosysRuntimeException,
 * except the raw ones noted below.
 */
class BeanUtil {

	private static final String CANNOT_GET_CONSTRUCTOR = "cannot get constructor(String) for class ";
	private static final String CONSTRUCTOR_ERROR = "constructor(String) error for class ";
	

	//-------------------------------------------------------------------------------------------------------------
	/**
	 * Converts the given string value to a "char" value <br>
	 * @param sValue
	 * @return
	 */
	private static char toChar( String sValue )
	{
		// Accepts a single char, or a backslash escape of 2, 4 or 6 chars. Lengths 3 and 5, and
		// longer strings without a leading backslash, fall through to the final exception. A null
		// value throws NullPointerException here.
		final int len = sValue.length();
		if ( len == 0 ) {
			throw new TelosysRuntimeException("Cannot convert a void string to 'char'") ;
		}
		if ( len == 1 ) {
			// simple char
			return sValue.charAt( 0 ) ;
		}
		else {
			// try to get escaped char 
			if ( sValue.charAt( 0 ) == '\\' ) {
				// special chars
				if ( len == 2 ) {
					char c = sValue.charAt( 1 );
					switch( c ) {
						case 'n' : return '\n' ; 
						case 'b' : return '\b' ; 
						case 'f' : return '\f' ; 
						case 't' : return '\t' ; 
						case 'r' : return '\r' ; 
						case '0' : return 0x00 ; 
					}
					// Any other escaped char stands for itself: a backslash followed by a quote
					// gives the quote.
					return c ; 
				}
				else if ( len == 4 ) {
					if ( sValue.charAt( 1 ) == 'x' ) {
						// hexa byte : "\x41" gives 'A' ( at most 7F, as below )
						return (char) Byte.parseByte( sValue.substring(2), 16 ) ;
					}
					// octal byte : "\040"
					byte b = Byte.parseByte( sValue.substring(1), 8 ) ;
					// The octal digits must fit a signed byte (at most 177 octal). Otherwise
					// Byte.parseByte throws NumberFormatException, which is not wrapped. Example:
					// "\040" gives 32, a space.
					return (char)b ;
				}
				else if ( len == 6 ) {
					// hexa byte in 4 digits : "\x0041"
					byte b = Byte.parseByte( sValue.substring(2), 16 ) ;
					// The second char is skipped without being checked. The last four chars are
					// read as hex and must fit a signed byte (at most 007F), or a raw
					// NumberFormatException propagates. Example: "\x0041" gives 'A'.
					return (char)b ;
				}
			}
		}
		throw new TelosysRuntimeException("Cannot convert '" + sValue + "' to 'char'" ) ;
	}
	
	//-------------------------------------------------------------------------------------------------------------
	// PRIVATE METHOD : 
	//		Tries to call the constructor( String )
	//-------------------------------------------------------------------------------------------------------------
	private static Object callConstructorWithStringArgument( Class cType, String sValue )
	{
		// Builds an instance through the public constructor taking one String, as in
		// Integer(String) or BigDecimal(String). Every failure is rethrown as
		// TelosysRuntimeException naming the class.
		Object newInstance = null ; 
				
		//--- Define the constructor argument : 
		Class[]   constructorArgTypes    = new Class[1] ;
		constructorArgTypes[0] = String.class;
		Object[]  constructorArgValues   = new Object[1] ;
		constructorArgValues[0] = sValue ;
		//--- Get the constructor : 
		Constructor c = null ;
		try {
			// getConstructor sees public constructors only, so a String constructor that is not
			// public ends in NoSuchMethodException.
			c = cType.getConstructor( constructorArgTypes );
		} catch ( SecurityException e) {
			throw new TelosysRuntimeException( CANNOT_GET_CONSTRUCTOR + cType.getName() 
					+ " : SecurityException ", e ) ;
		} catch ( NoSuchMethodException e) {
			throw new TelosysRuntimeException( CANNOT_GET_CONSTRUCTOR  + cType.getName() 
					+ " : NoSuchMethodException ", e ) ;
		}
		if ( c != null ) {
			//--- Call the constructor : 
			try {
				newInstance = c.newInstance( constructorArgValues) ;
			} catch (IllegalArgumentException e1) {
				throw new TelosysRuntimeException( CONSTRUCTOR_ERROR + cType.getName() 
						+ " : IllegalArgumentException ", e1 ) ;
			} catch (InstantiationException e1) {
				throw new TelosysRuntimeException( CONSTRUCTOR_ERROR + cType.getName() 
						+ " : InstantiationException ", e1 ) ;
			} catch (IllegalAccessException e1) {
				throw new TelosysRuntimeException( CONSTRUCTOR_ERROR + cType.getName() 
						+ " : IllegalAccessException ", e1 ) ;
			} catch (InvocationTargetException e1) {
				Throwable e2 = e1.getCause();
				// A NumberFormatException from the constructor, e.g. new Integer("12a"), is
				// reported with the offending value and kept as the cause in place of the
				// reflective wrapper.
				if ( e2 != null && (e2 instanceof NumberFormatException) ) {
					throw new TelosysRuntimeException( "Cannot create '" + cType.getName() 
						+ "' with value '" + sValue + "' : NumberFormatException", e2 ) ;
				}
				else {
					throw new TelosysRuntimeException( CONSTRUCTOR_ERROR + cType.getName() 
						+ " : InvocationTargetException ", e1 ) ;
				}
				
			}
		}
		else {
			throw new TelosysRuntimeException(CANNOT_GET_CONSTRUCTOR + cType.getName() + " " ) ;
		}
		return newInstance ;
	}
	
	//-------------------------------------------------------------------------------------------------------------
	// PRIVATE METHOD : 
	//		Converts the given value to the target Class
	//-------------------------------------------------------------------------------------------------------------
	private static Object convertParam( String sValue, Class cType )
	{
		// Returns the value to pass to the setter. For a primitive parameter it returns the
		// wrapper, which Method.invoke unboxes. Type names are compared as strings, so only the
		// exact classes listed match.
		String sTypeName = cType.getName();
	
		//--- Special case for primitives 
		if ( cType.isPrimitive() ) {
			if (sValue == null) {
				throw new TelosysRuntimeException("Cannot set null value for primitive type '"+sTypeName+"'");
			}
			// Primitive values are trimmed, so " 42 " gives 42. Null or blank input throws because
			// a primitive cannot hold null.
			String sTrimedValue = sValue.trim();
			if ( sTrimedValue.length() == 0 ) {
				throw new TelosysRuntimeException("Cannot set void value for primitive type '"+sTypeName+"'");
			}
			try {
				if ( "int".equals(sTypeName) ) {
					return new Integer(sTrimedValue);
				}
				else if ( "long".equals(sTypeName) ) {
					return new Long(sTrimedValue);
				}
				else if ( "short".equals(sTypeName) ) {
					return new Short(sTrimedValue);
				}
				else if ( "byte".equals(sTypeName) ) {
					return new Byte(sTrimedValue);
				}
				else if ( "double".equals(sTypeName) ) {
					return new Double(sTrimedValue);
				}
				else if ( "float".equals(sTypeName) ) {
					return new Float(sTrimedValue);
				}
			} catch (NumberFormatException e) {
				throw new TelosysRuntimeException("Cannot convert '"+sTrimedValue+"' to '"+sTypeName+"' : NumberFormatException", e);
			}
			// This sits after the numeric try block because neither conversion throws
			// NumberFormatException. Boolean.valueOf gives true only for "true" in any case; other
			// text gives false. "void" is also primitive and reaches the final unsupported-type
			// exception.
			if ( "boolean".equals(sTypeName) ) {
				return Boolean.valueOf(sTrimedValue);
			}
			if ( "char".equals(sTypeName) ) {
				return new Character( toChar(sTrimedValue) );
			}
		}
		//--- Other ( standard Objects ) : 
		else {
			if (sValue == null) {
				return null ; // No value 
			}
			// An empty string gives null for every object type, including String, so a setter
			// never receives "". Text that is blank but not empty is not caught here.
			if (sValue.length() == 0) {
				return null ;
			}
			if ( "java.lang.String".equals(sTypeName) ) {
				// String and StringBuffer keep the value untrimmed.
				return sValue ;
			}
			if ( "java.lang.Boolean".equals(sTypeName) ) {
				String sTrimedValue = sValue.trim();
				if ( sTrimedValue.length() == 0 ) {
					throw new TelosysRuntimeException("Cannot set void value for Boolean type");
				}
				return Boolean.valueOf(sTrimedValue);
			}
			if ( "java.util.Date".equals(sTypeName) ) {
				return StrUtil.getDate(sValue);
			}
			if ( "java.sql.Date".equals(sTypeName) ) {
				// All date-based types go through StrUtil.getDate and keep its millisecond value.
				java.util.Date d = StrUtil.getDate(sValue);
				return new java.sql.Date( d.getTime() ) ;
			}
			if ( "java.sql.Time".equals(sTypeName) ) {
				java.util.Date d = StrUtil.getDate(sValue);
				return new Time( d.getTime() ) ;
			}
			if ( "java.sql.Timestamp".equals(sTypeName) ) {
				java.util.Date d = StrUtil.getDate(sValue);
				return new Timestamp( d.getTime() ) ;
			}
			//--- check parent class : 
			Class superClass = cType.getSuperclass();
			String sSuperClassName = ( superClass != null ) ? superClass.getName() : null ;
			if ( "java.lang.Number".equals(sSuperClassName) ) {
				String sTrimedValue = sValue.trim();
				if ( sTrimedValue.length() == 0 ) {
					throw new TelosysRuntimeException("Cannot set void value for Number type '"+sTypeName+"'");
				}
				return callConstructorWithStringArgument( cType, sTrimedValue );
			}
			if ( "java.lang.Character".equals(sTypeName) ) {
				String sTrimedValue = sValue.trim();
				if ( sTrimedValue.length() == 0 ) {
					throw new TelosysRuntimeException("Cannot set void value for Character type");
				}
				return new Character( toChar(sTrimedValue) );
			}
			if ( "java.lang.StringBuffer".equals(sTypeName) ) {
				return new StringBuffer( sValue );
			}
		}
		
		throw new TelosysRuntimeException( "Type " + sTypeName + " not supported");
	}
	
	//-------------------------------------------------------------------------------------------------------------
	// PRIVATE METHOD : 
	//		Calls the given "setter" method
	//-------------------------------------------------------------------------------------------------------------
	private static void callSetterMethod( Method method, Object oBean, Object oValue )
	{
		// Exceptions thrown by the setter itself arrive wrapped in InvocationTargetException and
		// are kept as the cause.
		Object[] params = new Object[1] ; // 1 param
		params[0] = oValue ;
		try {
			method.invoke(oBean, params);
		} catch (IllegalArgumentException e) {
			throw new TelosysRuntimeException("callSetterMethod : IllegalArgumentException ", e) ;
		} catch (IllegalAccessException e) {
			throw new TelosysRuntimeException("callSetterMethod : IllegalAccessException ", e) ;
		} catch (InvocationTargetException e) {
			throw new TelosysRuntimeException("callSetterMethod : InvocationTargetException ", e) ;
		}
	}
	
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * Gets the public method that has the specified name ( if several methods are found, the first in the list is used ) <br>
	 * @param sMethodName
	 * @return
	 */
	private static Method findMethodByName( Class beanClass, String sMethodName )
	{
		// getMethods lists public methods, inherited ones included, in no particular order. With
		// overloaded setters, the one picked is not predictable. The parameter count is left for
		// the caller to check.
		Method[] methods = null ;
		try {
			methods = beanClass.getMethods();
		} catch (SecurityException e) {
			throw new TelosysRuntimeException("findMethodByName : security violation, class = " + beanClass.getName(), e );
		}
		Method m = null ;
		if ( methods != null ) {
			for ( int i = 0 ; i < methods.length ; i++ ) {
				m = methods[i] ;
				if ( sMethodName.equals(m.getName())  ) {
					return m ; // OK found
				}
			}
			//--- Not found in the list
			return null ;
		}
		else {
			// No methods in the given class
			return null ; // Not found
		}
	}

	//-------------------------------------------------------------------------------------------------------------
	// PACKAGE-LEVEL ACCESS METHOD : 
	//		Sets the value of the specified field 
	//-------------------------------------------------------------------------------------------------------------
	static void setFieldValue( Object oBean, String sFieldName, String sFieldValue )
	{
		// sFieldValue may be null. It then gives null for object types and an exception for
		// primitives.
		if ( oBean == null ) {
			throw new TelosysRuntimeException( "setFieldValue : bean instance is null ") ;
		}
		// Only the first letter is capitalized, e.g. "firstName" gives "setFirstName". An empty
		// field name makes substring throw StringIndexOutOfBoundsException.
		if ( sFieldName == null ) {
			throw new TelosysRuntimeException( "setFieldValue : field name is null ") ;
		}

		//--- Defines the name of the method to call
		String sMethodName = "set" + sFieldName.substring(0,1).toUpperCase() + sFieldName.substring(1) ;
		//--- Try to find a method with one parameter and the specified name ( same name + 1 arg )
		Method method = findMethodByName( oBean.getClass(), sMethodName );
		if ( method != null ) {
			// A method with the right name but not exactly one parameter leads to the "no method"
			// exception below, even if a one-parameter overload exists.
			Class[] cParams = method.getParameterTypes();
			//--- Check the parameter : only ONE parameter
			if ( cParams.length == 1 ) {
				//--- Check the type of the parameter and convert the input string 
				Object oValue = convertParam( sFieldValue, cParams[0] ); 
				//--- Call the method
				callSetterMethod( method, oBean, oValue );
				return ; // OK ends here
			}
		}
		//--- Error not found
		throw new TelosysRuntimeException( "setFieldValue : no method '" + sMethodName + "(arg)' in class = " + oBean.getClass().getName() ) ;
	}

}
