package de.gallanix.cadenza.navigator.repository.images;

// SKEL
public class AddImageToRepositoryAction
{
}
