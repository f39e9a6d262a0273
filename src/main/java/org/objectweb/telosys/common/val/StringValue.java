package org.objectweb.telosys.common.val;

/**
 * Value bean holding one String value
 * 
 */
public class StringValue
{
	private String _value ;

	public String getValue()
	{
		return _value ;
	}

	public void setValue( String value )
	{
		_value = value ;
	}
}
