package org.objectweb.telosys.screen.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.objectweb.telosys.common.TelosysObject;
import org.objectweb.telosys.common.TelosysRuntimeException;

/**
 * An ordered list of ScreenDataElement. Names are not required to be unique, and lookups by name
 * return the first match.
 */
public class ScreenDataElements extends TelosysObject
{
	private ArrayList _elements = null ;

	/**
	 * Constructor with empty list
	 */
	public ScreenDataElements() 
	{
		_elements = new ArrayList<ScreenDataElement>() ;
	}

	/**
	 * Constructor with existing list
	 * @param elements
	 */
	public ScreenDataElements(Collection elements) 
	{
		// The given collection is copied but not type-checked. A non-ScreenDataElement entry only
		// fails later, with ClassCastException in get() or iteration.
		_elements = new ArrayList<ScreenDataElement>(elements) ;
	}

	/**
	 * Add a new element
	 * @param oElement
	 */
	public void add(ScreenDataElement oElement)
	{
		_elements.add(oElement);
	}

	/**
	 * Add a new element
	 * @param sElementName
	 * @param oBean
	 */
	public void add(String sElementName, Object oBean)
	{
		if ( sElementName == null )
		{
			// Element name is mandatory
			throw new TelosysRuntimeException("ScreenDataElements - add() : element name is null ");
		}
		if ( oBean == null )
		{
			// Added bean is mandatory
			throw new TelosysRuntimeException("ScreenDataElements - add() : bean object is null ");
		}
		// The declared class becomes the bean's runtime class. Later setInstance calls then accept
		// only that class or its subclasses.
		ScreenDataElement element = new ScreenDataElement(sElementName, oBean.getClass() );
		element.setInstance(oBean);
		_elements.add(element);
	}
	
	/**
	 * Returns the numbers of elements
	 * @return
	 */
	public int size() 
	{
		return _elements.size();
	}

	/**
	 * Returns the element at the given index   
	 * @param index
	 * @return ScreenDataElement object (only one instance !!! )
	 */
	public ScreenDataElement get(int index) 
	{
		// An index outside 0..size()-1 throws IndexOutOfBoundsException.
		return (ScreenDataElement) _elements.get(index);
	}

	/**
	 * Returns the element for the given element name 
	 * @param sElementName name of the element to search in elements list 
	 * @return ScreenDataElement object (only one instance !!! ) or null if no element found
	 */
	public ScreenDataElement get(String sElementName) 
	{
		// A null name or no match gives null. Null entries in the list are skipped.
		if ( null == sElementName ) return null ;
		// scan all elements to find the element
		Iterator iter = _elements.iterator();
		if ( iter != null ) {
			while ( iter.hasNext() ) {
				ScreenDataElement elt = (ScreenDataElement) iter.next() ;
				// compare with the given element name
				if ( elt != null && sElementName.equals(elt.getName()) ) {
					return elt ;
				}				
			}
		}
		return null ;
	}

	/**
	 * Returns the instance of the first element with this name; null clazz means any type. An
	 * empty instance is returned as null at once. An instance of the wrong type makes the scan go
	 * on to later elements with the same name, ending in null.
	 */
	public Object getDataElementInstance( String sElementName, Class clazz ) 
	{
		if ( null == sElementName )
			return null ;
		
		Iterator iter = _elements.iterator();
		if ( iter != null ) 
		{
			while ( iter.hasNext() ) 
			{
				ScreenDataElement e = (ScreenDataElement) iter.next() ;
				
				// compare with the given element name
				if ( e != null && sElementName.equals(e.getName()) ) 
				{
					Object o = e.getInstance();
					if ( o != null )
					{
						// Not null object, determine if it is assignable to the requested class 
						if (clazz != null)
						{
							if (clazz.isInstance(o))
							{
								return o;
							}
						}
						else
						{
							return o;
						}
					}
					else
					{
						return o;
					}
				}				
			}
		}
		return null ;
	}

	
	/**
	 * Returns the iterator to iterate on elements
	 * @return a iterator
	 */
	public Iterator iterator() 
	{
		return _elements.iterator() ;
	}

	/**
	 * Returns a string describing the current elements (bean) state
	 * @return
	 */
	public String toString()
    {
    	StringBuffer sb = new StringBuffer(256) ;
    	
    	// Example with two elements: "ScreenDataElements ( 2 elements ) : " followed by one "\n .
    	// name (class:...) : value" line per element.
    	sb.append( "ScreenDataElements ( " + _elements.size() + " elements ) : " );
    	Iterator iter = _elements.iterator();
    	if ( iter != null ) {
    		while ( iter.hasNext() ) {
				ScreenDataElement elt = (ScreenDataElement) iter.next() ;
    			sb.append( "\n . " + elt.toString() );
    		}
    	}
        
  		return ( sb.toString() ) ;
    }

}
