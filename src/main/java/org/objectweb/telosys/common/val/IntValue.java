package org.objectweb.telosys.common.val;

/**
 * Value bean holding one int value
 * 
 */
public class IntValue
{
	private int _value ;

	public int getValue()
	{
		return _value ;
	}

	public void setValue( int value )
	{
		_value = value ;
	}
}
