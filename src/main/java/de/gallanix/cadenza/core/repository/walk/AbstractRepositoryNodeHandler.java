package de.gallanix.cadenza.core.repository.walk;

// SKEL
public abstract class AbstractRepositoryNodeHandler
{
}
