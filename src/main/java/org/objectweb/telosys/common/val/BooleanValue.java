package org.objectweb.telosys.common.val;

/**
 * Value bean holding one boolean value
 * 
 */
public class BooleanValue
{
	private boolean _value ;

	public boolean getValue()
	{
		return _value ;
	}

	public void setValue( boolean value )
	{
		_value = value ;
	}
}
