package org.objectweb.telosys.dal.dao;

/**
 * Database session : passed to the screen managers and triggers
 * 
 */
public interface DatabaseSession
{
}
