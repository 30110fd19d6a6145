package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.core.util.data.IAdditionalData;

/**
 * Data that modules attach to a session.
 */
public interface IAdditionalSessionData extends IAdditionalData
{
}
