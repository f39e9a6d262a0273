package org.objectweb.telosys.rpl;

/**
 * ScreenRequestParameters : passed to the screen managers, triggers and procedures
 * 
 */
public interface ScreenRequestParameters
{
}
