package org.objectweb.telosys.rpl;

/**
 * ScreenResponse : passed to the screen managers, triggers and procedures
 * 
 */
public interface ScreenResponse
{
}
