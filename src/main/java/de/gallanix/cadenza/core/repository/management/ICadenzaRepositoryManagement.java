package de.gallanix.cadenza.core.repository.management;

// SKEL
public interface ICadenzaRepositoryManagement
{
}
