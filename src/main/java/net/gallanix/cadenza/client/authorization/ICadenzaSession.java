package net.gallanix.cadenza.client.authorization;

import de.gallanix.cadenza.core.model.ICadenzaModel;

/** The session of a logged-in user. */
public interface ICadenzaSession
{
  ICadenzaModel getCadenzaModel();
}
