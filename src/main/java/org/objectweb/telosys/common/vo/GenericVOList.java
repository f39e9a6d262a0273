package org.objectweb.telosys.common.vo;

import java.util.ArrayList;

/**
 * List of value objects with a selected element ( none selected at first )
 * 
 */
public class GenericVOList extends ArrayList
{
	private static final long serialVersionUID = 1L;

	private int _iSelectedIndex = -1 ;

	//---------------------------------------------------------------------------
	/**
	 * Selects the element at the given index ( -1 : no selection )
	 * @param iIndex
	 */
	public void setSelectedIndex( int iIndex )
	{
		_iSelectedIndex = iIndex ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Replaces the selected element by the given one ( nothing is done if no element is selected )
	 * @param oElement
	 */
	public void replaceSelectedElement( Object oElement )
	{
		if ( _iSelectedIndex >= 0 && _iSelectedIndex < size() ) {
			set( _iSelectedIndex, oElement );
		}
	}
}
