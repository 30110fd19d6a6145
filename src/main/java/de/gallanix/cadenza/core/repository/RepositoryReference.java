package de.gallanix.cadenza.core.repository;

// SKEL
public class RepositoryReference
{
}
