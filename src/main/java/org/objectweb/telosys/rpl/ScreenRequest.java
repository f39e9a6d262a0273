package org.objectweb.telosys.rpl;

/**
 * ScreenRequest : passed to the screen managers, triggers and procedures
 * 
 */
public interface ScreenRequest
{
}
