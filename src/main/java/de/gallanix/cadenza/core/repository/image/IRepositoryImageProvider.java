package de.gallanix.cadenza.core.repository.image;

// SKEL
public interface IRepositoryImageProvider
{
}
