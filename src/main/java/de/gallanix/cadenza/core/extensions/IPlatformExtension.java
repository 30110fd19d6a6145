package de.gallanix.cadenza.core.extensions;

/**
 * An extension registered at the platform.
 */
public interface IPlatformExtension extends IExtension
{
}
