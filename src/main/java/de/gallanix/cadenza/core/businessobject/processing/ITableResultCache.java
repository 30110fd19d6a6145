package de.gallanix.cadenza.core.businessobject.processing;

// SKEL
public interface ITableResultCache
{
}
