package de.gallanix.cadenza.api.template;

// SKEL
public interface IRepositoryObjectType
{
}
