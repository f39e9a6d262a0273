package org.objectweb.telosys.screen.core;

import java.util.Map;

import org.objectweb.telosys.common.TelosysException;
import org.objectweb.telosys.dal.dao.DatabaseSession;
import org.objectweb.telosys.rpl.ScreenRequest;
import org.objectweb.telosys.rpl.ScreenRequestParameters;
import org.objectweb.telosys.rpl.ScreenResponse;
import org.objectweb.telosys.screen.env.ScreenSession;

/**
 * One callback per screen action (init, load, save, insert, update, delete) and per screen event
 * (create, reuse). Results go into the ScreenData passed in, since the action methods return
 * nothing. The databaseSession argument may be null when the screen does not use the database, so
 * implementations must check it before use. doInit differs from the other actions: it takes a raw
 * parameter Map and no ScreenResponse. The two events receive a ScreenSession instead of a
 * ScreenData. Every method may throw TelosysException.
 */
public interface ScreenManager
{
	/**
	 * Return a DatabaseSession for using database Object Access Layer (DAL)
	 * @return
	 * @throws TelosysException
	 */
	public DatabaseSession getDatabaseSession() throws TelosysException ;

	
	/**
	 * Return the ID of the database binded to ScreenManager for use with DAL
	 * @return ID of the database
	 */
	public int getDatabaseId() ;
	
	
	/**
	 * CALLED ON ACTION 'ACTION_INIT'
	 * Default method for JSP/CALL/MVC/.. action for building an empty data in order to display 
	 * the initial (empty) state of a form.
	 * 
	 * @param screenData the reference to the ScreenData instance to init
	 * @param screenContext the reference to the ScreenContext structure or null 
	 * @param parameters the request parameters or null
	 * @param databaseSession the database session to use or null if the screen has not to access to the database
	 * @return void 	If something is found, the method must set the data found in the given screenData 
	 * 					If nor error occurs, just return the screenData with the found ones
	 * 
	 * @throws TelosysException
	 */
	public void doInit( ScreenData screenData, ScreenContext screenContext, Map parameters, DatabaseSession databaseSession ) 
		throws TelosysException ;

	
	/**
	 * CALLED ON ACTION 'ACTION_LOAD'
	 * Default method for JSP/CALL/MVC/.. action for loading table data into a form.<br>
	 * 
	 * @param screenData the reference to the ScreenData instance to init
	 * @param screenContext the reference to the ScreenContext structure or null 
	 * @param screenRequest the request parameters or null
	 * @param screenResponse the reference to the returned response 
	 * @param databaseSession the database session to use or null if the screen has not to access to the database
	 * @throws TelosysException
	 */
	public void doLoad( ScreenData screenData, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession ) 
		throws TelosysException ;

	/**
	 * CALLED ON ACTION 'ACTION_SAVE'
	 * @param screenData
	 * @param screenContext
	 * @param screenRequest
	 * @param screenResponse
	 * @param databaseSession
	 * @throws TelosysException
	 */
	public void doSave( ScreenData screenData, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession ) 
		throws TelosysException ;

	/**
	 * CALLED ON ACTION 'ACTION_INSERT'
	 * @param screenData
	 * @param screenContext
	 * @param screenRequest
	 * @param screenResponse
	 * @param databaseSession
	 * @throws TelosysException
	 */
	public void doInsert( ScreenData screenData, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession ) 
		throws TelosysException ;

	/**
	 * CALLED ON ACTION 'ACTION_UPDATE'
	 * @param screenData
	 * @param screenContext
	 * @param screenRequest
	 * @param screenResponse
	 * @param databaseSession
	 * @throws TelosysException
	 */
	public void doUpdate( ScreenData screenData, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession ) 
		throws TelosysException ;

	/**
	 * CALLED ON ACTION 'ACTION_DELETE'
	 * @param screenData
	 * @param screenContext
	 * @param screenRequest
	 * @param screenResponse
	 * @param databaseSession
	 * @throws TelosysException
	 */
	public void doDelete( ScreenData screenData, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession ) 
		throws TelosysException ;

	/**
	 * CALLED ON EVENT 'CREATE'
	 * @param screenContext
	 * @param parameters
	 * @param screenSession
	 * @param databaseSession
	 * @throws TelosysException
	 */
	public void eventCreate( ScreenContext screenContext, ScreenRequestParameters parameters, ScreenSession screenSession, DatabaseSession databaseSession ) 
		throws TelosysException ;
	
	/**
	 * CALLED ON EVENT 'REUSE'
	 * @param screenContext
	 * @param parameters
	 * @param screenSession
	 * @param databaseSession
	 * @throws TelosysException
	 */
	public void eventReuse( ScreenContext screenContext, ScreenRequestParameters parameters, ScreenSession screenSession, DatabaseSession databaseSession ) 
		throws TelosysException ;
	
}
