package de.gallanix.cadenza.core.initialization;

import net.gallanix.commons.core.model.IChangeableModel;

/**
 * Something that becomes initialized at some time; listeners hear of the change.
 */
public interface IInitializable extends IChangeableModel
{
  boolean isInitialized();
}
