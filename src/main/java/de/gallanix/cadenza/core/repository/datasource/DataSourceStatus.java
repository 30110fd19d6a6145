package de.gallanix.cadenza.core.repository.datasource;

// SKEL
public enum DataSourceStatus
{
}
