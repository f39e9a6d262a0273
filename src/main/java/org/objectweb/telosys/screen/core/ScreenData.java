package org.objectweb.telosys.screen.core;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface for ScreenData instances
 *
 */
public interface ScreenData extends Serializable 
{
	
	//-------------------------------------------------------------------------
	// ELEMENT 
	//-------------------------------------------------------------------------
	
	
	/**
	 * Return true is the given data element is defined in this screen data object
	 * @param sElementName the element (bean) name  
	 * @return
	 */
	public boolean isElementDefined(String sElementName);
	
	/**
	 * Sets a new element instance 
	 * The element must have the same class as defined in the factory
	 * (the element name must match those defined in the factory also)
	 * 
	 * @param sElementName the element name in screen data
	 * @param oElementToSet the element instance to set
	 */
	public void setElement(String sElementName, Object oElementToSet) ;
	
	/**
	 * Returns the instance of the element for the given element name 
	 * 
	 * @param sElementName the element name in screen data
	 * @return Object	the element instance 
	 */
	public Object getElement(String sElementName);
	
	/**
	 * Returns the element class for the given element name
	 * @param sElementName the element name in screen data
	 * @return
	 */
	public Class getElementClass(String sElementName);
	
	/**
	 * Returns the ScreenDataElement for the given element name
	 * @param sElementName the element name in screen data
	 * @return  the ScreenDataElement
	 */
	public ScreenDataElement getScreenDataElement(String sElementName);
	
	/**
	 * Returns the collection of ScreenDataElement (all elements)
	 * @return  the collection of ScreenDataElement
	 */
	public ScreenDataElements getElements(); 
	
	//-------------------------------------------------------------------------
	// OTHER
	//-------------------------------------------------------------------------
	
	/**
	 * Clear all the elements instances in this screen data object
	 * !!! Must be used carefully ( no way back ) !!!
	 */
	public void clearElements();
	
	/**
	 * Clear a ScreenData object ( clear all elements )
	 */
	public void clear();
	
	/**
	 * Copy all the elements instances from the current ScreenData object to the ScreenData object passed in param
	 * The two objects must have the same elements definition
	 * @param object The ScreenData object to copy to
	 */
	public void copyElementsTo(ScreenData object);
	
	/**
	 * Copy the current ScreenData object to the ScreenData object passed in param.
	 * The destination ScreenData object must be the same class as current ScreenData object
	 * @param The other ScreenData object in which current ScreenData object is copied.
	 */
	public void copyTo(ScreenData obj);
	
	//-------------------------------------------------------------------------
	// STATE
	//-------------------------------------------------------------------------

	/**
	 * Set internal state : "element found" 
	 */
	public void setFound(); 

	/**
	 * Set internal state : "element not found" 
	 */
	public void setNotFound();
	
	/**
	 * Returns true if an element has been successfully found in the database 
	 * @return
	 */
	public boolean isFound() ;

	
	//-------------------------------------------------------------------------
	// DATA EXPOSITION : to be used in a JSP 
	//-------------------------------------------------------------------------

	/**
	 * Exposes all elements in the HttpServletRequest
	 * @param hsr
	 */
	public void exposeData(HttpServletRequest hsr);
	
}
