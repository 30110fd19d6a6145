package de.gallanix.cadenza.core.repository.datasource;

// SKEL
public class DataSourceId
{
}
