package de.gallanix.cadenza.core.repository.datasource;

// SKEL
public interface IDataSourceDescription
{
}
