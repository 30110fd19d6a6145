package de.gallanix.cadenza.core.repository.repositories;

// SKEL
public interface IRepositoryDescriptor
{
}
