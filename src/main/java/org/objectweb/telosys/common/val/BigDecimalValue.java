package org.objectweb.telosys.common.val;

import java.math.BigDecimal;

/**
 * Value bean holding one BigDecimal value
 * 
 */
public class BigDecimalValue
{
	private BigDecimal _value ;

	public BigDecimal getValue()
	{
		return _value ;
	}

	public void setValue( BigDecimal value )
	{
		_value = value ;
	}
}
