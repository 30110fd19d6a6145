package de.gallanix.cadenza.core.repository.categories;

// SKEL
public class DataSourceCategory
{
}
