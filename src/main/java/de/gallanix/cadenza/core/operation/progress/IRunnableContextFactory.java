package de.gallanix.cadenza.core.operation.progress;

import net.gallanix.commons.core.progress.IRunnableContext;

/**
 * Creates contexts that run work while showing its progress.
 */
public interface IRunnableContextFactory
{
  IRunnableContext createRunnableContext(String title);
}
