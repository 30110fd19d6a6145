package de.gallanix.cadenza.core.businessobject.mapping;

// SKEL
public interface IAttributeMapping
{
}
