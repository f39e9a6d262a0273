package org.objectweb.telosys.screen.core;

import java.io.Serializable;

import org.objectweb.telosys.common.TelosysObject;
import org.objectweb.telosys.common.TelosysRuntimeException;
import org.objectweb.telosys.common.vo.GenericVOList;

/**
 * Holds one named element of a screen's data: its declared class, its current instance and an
 * optional link to a list element. After construction the name and class are never null, while the
 * instance may be null at any time.
 */
public class ScreenDataElement extends TelosysObject implements Serializable

{
	/**
	 * Name of the element in the screen data
	 * ( in fact the name of the data bean parameter )
	 * It can be a simple name or a compound name like "form.element" 
	 */
	private String	_sElementName = null ;

	/**
	 * Class of the element ( parameter = org.objectweb.telosys.xxx.XxxForm )
	 */
	private Class	_oElementClass = null ;
	
	/**
	 * Instance of the element object
	 */
	private Object	_oElementInstance = null ; 
	
	/**
	 * List ScreenDataElement if this element is binded to a list
	 */
	private ScreenDataElement _oListElement = null ;

	//---------------------------------------------------------------------------
	/**
	 * Inits the element defined by its name and class
	 * @param sElementName the name of the element in the screen data
	 * @param oElementClass the class of the element 
	 */
	private void init ( String sElementName, Class oElementClass )
	{
		// A null name or class throws at construction, so no element ever exists without both. The
		// instance always starts empty.
		if ( sElementName != null ) {
			_sElementName = sElementName ;
		}
		else {
			throw new TelosysRuntimeException("Cannot create ScreenDataElement : name is null");
		}
		if ( oElementClass != null ) {
			_oElementClass = oElementClass ;
		}
		else {
			throw new TelosysRuntimeException("Cannot create ScreenDataElement : class is null");
		}
		_oElementInstance = null ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Constructor with element name and class
	 * @param sElementName the name of the element in the screen data
	 * @param oElementClass the class of the element 
	 */
	public ScreenDataElement( String sElementName, Class oElementClass )
	{
		init( sElementName, oElementClass );
	}
		
	//---------------------------------------------------------------------------
	/**
	 * Returns the element Class 
	 * @return
	 */
	public Class getInstanceClass()
	{
		return _oElementClass ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the element Name
	 * @return
	 */
	public String getName()
	{
		return _sElementName ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Returns the current element instance object
	 * @return
	 */
	public Object getInstance()
	{
		return _oElementInstance ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Sets a new element instance 
	 * The element must have the same class as defined in the factory
	 * (the element name must match those defined in the factory also)
	 * @param oInstance
	 * @throws TelosysRuntimeException if the instance class is incompatible with the element class
	 */
	public void setInstance(Object oInstance)
	{
		trace("setInstance(object) for element '"+getName()+"'");
		// Null clears the instance. A non-null value must be of the declared class or a subclass;
		// otherwise the call throws and the previous instance is kept.
		if ( oInstance != null  ) {

			// check the two classes are compatible :
			// if the class of the instance is the same or a sub-class of the element class
			if ( _oElementClass.isAssignableFrom(oInstance.getClass()) ) {
				_oElementInstance = oInstance ;
			}
			else {
				throw new TelosysRuntimeException("Cannot set element instance : instance and class are incompatible");
			}

		}
		else {
			// instance null => clear element instance
			_oElementInstance = null ;
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Clear current element instance ( set instance object to null ) 
	 */
	public void clearInstance()
	{
		trace("clearInstance() for element '"+getName()+"'");
		_oElementInstance = null ;
	}

	//---------------------------------------------------------------------------
	/**
	 * Apply bindings ( for the current element ) 
	 */
	public void applyBinding()
	{
		trace("applyBinding() for element '"+getName()+"'");
		// Unbound elements do nothing here. When bound, this element's current instance, even if
		// null, replaces the selected entry of the bound list.
		if ( _oListElement != null ) {
			// This element must be binded to a list
			trace("applyBinding() for element '"+getName()+"' : binded to "+_oListElement.getName());

			// Get current instance object of the list binded to this bean
			Object oElementInstance = _oListElement.getInstance();
			// Only a GenericVOList instance is updated. A bound element that holds nothing or
			// holds any other type is silently left alone.
			if ( oElementInstance != null && oElementInstance instanceof GenericVOList )
			{
				// The object is a list => update it
				trace("applyBinding() for element '"+getName()+"' : list.replaceSelectedElement(instance) ");
				GenericVOList oList = (GenericVOList) oElementInstance ;
				oList.replaceSelectedElement ( _oElementInstance ) ; 				
			}
		}
	}

	//---------------------------------------------------------------------------
	/**
	 * Create a new element instance 
	 */
	public void newInstance()
	{
		Object oNewInstance = null ;
		try {
			// The class needs an accessible no-argument constructor; an interface or abstract
			// class ends in InstantiationException. Both checked failures are rethrown as
			// TelosysRuntimeException.
			oNewInstance = _oElementClass.newInstance();
		} catch (InstantiationException ex) {
			throw new TelosysRuntimeException("Cannot create element instance : InstantiationException ", ex);
		} catch (IllegalAccessException ex) {
			throw new TelosysRuntimeException("Cannot create element instance : IllegalAccessException ", ex);
		}
		// Going through setInstance keeps one path for storing instances. The class check always
		// passes here because the object was built from the declared class.
		setInstance(oNewInstance);
	}

	//---------------------------------------------------------------------------
	/**
	 * Bind the current element to a list screen data element (List of a "bean")
	 * @param oList
	 */
	public void bindToList( ScreenDataElement oList )
	{
		// Passing null unbinds. The given element's class is not checked; applyBinding only acts
		// once its instance is a GenericVOList.
		_oListElement = oList ;
	}

	//---------------------------------------------------------------------------
	public String toString()
	{
		String sElementToString = "null" ;
		String sElementClass = "null" ;
		if ( _oElementClass != null ) {
			sElementClass = _oElementClass.getName() ;
		}
		// When an instance is present, the printed class is its runtime class, which may be a
		// subclass of the declared one.
		if ( _oElementInstance != null ) {
			sElementToString = _oElementInstance.toString() ;
			sElementClass = _oElementInstance.getClass().getName() ;
		}
		return _sElementName + " (class:" + sElementClass + ") : " + sElementToString ;
	}
}
