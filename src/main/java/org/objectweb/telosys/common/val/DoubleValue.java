package org.objectweb.telosys.common.val;

/**
 * Value bean holding one double value
 * 
 */
public class DoubleValue
{
	private double _value ;

	public double getValue()
	{
		return _value ;
	}

	public void setValue( double value )
	{
		_value = value ;
	}
}
