package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;

/**
 * What a raw node generator works with while one tree is built.
 */
public interface IRawNodeGeneratorContext
{
  ICadenzaModel getCadenzaModel();

  IObjectTypeRegistry getObjectTypeRegistry();

  IRawNavigatorTree getRawNavigatorTree();

  /** Hands the folders and the items of the generator's object types to the handler. */
  void walkRepository(IRepositoryNodeHandler nodeHandler);
}
