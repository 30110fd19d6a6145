package de.gallanix.cadenza.core.data.image;

// SKEL
public interface IImageBuilder
{
}
