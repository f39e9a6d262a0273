/*
 * Declares a callback contract of paired before and after hooks around the set, get, clear, load,
 * save, insert, update and delete steps on screen data. Every hook returns a boolean and receives
 * the same ScreenContext, ScreenRequest and ScreenResponse. Hooks differ only in whether they also
 * get the ScreenData and a DatabaseSession.
 */
package org.objectweb.telosys.screen.core;

import org.objectweb.telosys.dal.dao.DatabaseSession;
import org.objectweb.telosys.rpl.ScreenRequest;
import org.objectweb.telosys.rpl.ScreenResponse;

/**
 * Interface to be implemented by the Screen Triggers handler  
 * 
 *
 */
public interface ScreenTriggers {

	/**
	 * The set pair receives the ScreenData as "form" but no DatabaseSession, unlike the hooks from
	 * load onward.
	 */
	public boolean beforeSet(ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse);

	public boolean afterSet( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse);

	/**
	 * The get pair receives no ScreenData, so an implementation can reach data only through the
	 * context, request or response objects.
	 */
	public boolean beforeGet( ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse);

	public boolean afterGet( ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse);

	/**
	 * Like the get pair, the clear pair takes no ScreenData argument.
	 */
	public boolean beforeClear( ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse);

	public boolean afterClear( ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse);

	/**
	 * From load onward, each hook also receives a DatabaseSession, the same type that
	 * ScreenManager passes to its doLoad through doDelete methods.
	 */
	public boolean beforeLoad( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);
	
	public boolean afterLoad( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);

	public boolean beforeSave( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);

	public boolean afterSave( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);
	
	// Insert / Update / Delete 
	
	public boolean beforeInsert( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);

	public boolean afterInsert( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);

	/**
	 * The insert, update and delete pairs take the same five parameters as ScreenManager's
	 * doInsert, doUpdate and doDelete.
	 */
	public boolean beforeUpdate( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);
	
	public boolean afterUpdate( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);

	public boolean beforeDelete( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);
	
	public boolean afterDelete( ScreenData form, ScreenContext screenContext, ScreenRequest screenRequest, ScreenResponse screenResponse, DatabaseSession databaseSession);

}
