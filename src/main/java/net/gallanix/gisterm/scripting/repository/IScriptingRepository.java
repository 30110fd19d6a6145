/*
 * Repository access used by the preset providers: it maps a layer to its script folder, checks
 * whether an item exists and builds item URLs. It is itself a URL creator, so it can be handed to
 * GroovyRunner.
 */
package net.gallanix.gisterm.scripting.repository;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.io.IOException;
import java.net.URL;

import net.gallanix.commons.core.exception.ConfigurationException;

public interface IScriptingRepository extends IUrlCreator {

  /**
   * ScriptingRepository returns null when the layer has no mapping or no mapping file exists.
   */
  public String getFolderFor(RepositoryReference repositoryReference, String layerId)
      throws ConfigurationException, IOException;

  /**
   * Only the reference and item name of the key are used by ScriptingRepository.
   */
  public boolean exists(IRepositoryItemKey repositoryItemKey) throws IOException;

  public URL createUrl(IRepositoryObjectType type, IRepositoryItemKey repositoryItemKey);

}
