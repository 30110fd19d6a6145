package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.core.util.data.IAdditionalDataContainer;

/**
 * A session with the data that modules attached to it.
 */
public interface ISession extends IBasicSession
{
  IAdditionalDataContainer<IAdditionalSessionData> getAdditionalDataContainer();
}
