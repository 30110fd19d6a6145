package de.gallanix.cadenza.core.model.repository;

// SKEL
public interface ICadenzaRepositoryModel
{
}
