package org.objectweb.telosys.common.val;

import java.util.Date;

/**
 * Value bean holding one Date value
 * 
 */
public class DateValue
{
	private Date _value ;

	public Date getValue()
	{
		return _value ;
	}

	public void setValue( Date value )
	{
		_value = value ;
	}
}
