package de.gallanix.cadenza.core.initialization;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

/**
 * A platform extension that tells when some part of the start is complete.
 */
public interface IInitializableExtension extends IInitializable, IPlatformExtension
{
}
