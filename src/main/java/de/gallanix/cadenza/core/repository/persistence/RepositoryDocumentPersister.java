package de.gallanix.cadenza.core.repository.persistence;

// SKEL
public class RepositoryDocumentPersister
{
}
