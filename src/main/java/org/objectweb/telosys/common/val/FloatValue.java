package org.objectweb.telosys.common.val;

/**
 * Value bean holding one float value
 * 
 */
public class FloatValue
{
	private float _value ;

	public float getValue()
	{
		return _value ;
	}

	public void setValue( float value )
	{
		_value = value ;
	}
}
