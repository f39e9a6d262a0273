package org.objectweb.telosys.screen.core;

import org.objectweb.telosys.common.TelosysException;
import org.objectweb.telosys.rpl.ScreenRequest;
import org.objectweb.telosys.rpl.ScreenResponse;

/**
 * Interface that has to be implemented by an object specialized in the procedures invocation (execute) 
 * for validating data beans 
 *
 */
public interface ScreenProcedures {
	
	/**
	 * Invoke a procedure on the database
	 * @param sDatabaseProcedure
	 * @param screenContext
	 * @param screenRequest
	 * @param screenResponse
	 * @return boolean True if the procedure has been executed successfully 
	 * @throws TelosysException
	 */
	public boolean execute(
		String sDatabaseProcedure, 
		ScreenContext screenContext,
		ScreenRequest screenRequest,
		ScreenResponse screenResponse 
		) throws TelosysException;

}
