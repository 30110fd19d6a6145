package de.gallanix.cadenza.core.repository.persistence;

// SKEL
public abstract class AbstractRepositoryParser
{
}
