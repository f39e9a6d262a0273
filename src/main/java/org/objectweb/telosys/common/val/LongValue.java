package org.objectweb.telosys.common.val;

/**
 * Value bean holding one long value
 * 
 */
public class LongValue
{
	private long _value ;

	public long getValue()
	{
		return _value ;
	}

	public void setValue( long value )
	{
		_value = value ;
	}
}
