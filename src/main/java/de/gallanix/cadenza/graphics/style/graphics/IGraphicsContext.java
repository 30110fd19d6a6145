package de.gallanix.cadenza.graphics.style.graphics;

// SKEL
public interface IGraphicsContext
{
}
