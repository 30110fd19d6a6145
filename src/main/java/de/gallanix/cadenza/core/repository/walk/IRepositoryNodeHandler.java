package de.gallanix.cadenza.core.repository.walk;

// SKEL
public interface IRepositoryNodeHandler
{
}
