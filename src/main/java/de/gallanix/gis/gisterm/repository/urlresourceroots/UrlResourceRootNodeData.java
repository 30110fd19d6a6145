/*
 * Builds the navigator node for a url resource root repository item and registers the resulting
 * root while it is being constructed. The constructor resolves the item name through the
 * environment properties to get the URL and validates the prefix in the item data. It then builds
 * a UrlResourceRoot from that prefix and the node id, and adds it to the module-wide
 * UrlResourceRootRegistry. The remaining methods expose the item description, id and root to the
 * navigator.
 */
package de.gallanix.gis.gisterm.repository.urlresourceroots;

import de.gallanix.cadenza.core.environment.CheckedEnvironmentPropertiesResolver;
import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.resources.UrlResourceRoot;
import de.gallanix.lib.tools.exception.configuration.CheckedConfigurationException;
import de.gallanix.lib.tools.exception.configuration.MissingConfigurationException;

import gis.gisterm.GIStermModule;

import net.gallanix.commons.core.util.StringUtilities;

public class UrlResourceRootNodeData implements IItemNodeData {

  private final IRepositoryItemDescription itemDesc;
  private final INodeId id;
  private final UrlResourceRoot resourceRoot;
  private final RepositoryReference repositoryReference;

  public UrlResourceRootNodeData(RepositoryReference repositoryReference,
      IRepositoryItemDescription itemDesc,
      EnvironmentPropertyProvider environmentPropertyProvider) throws CheckedConfigurationException {

    this.repositoryReference = repositoryReference;

    CheckedEnvironmentPropertiesResolver environmentPropertiesResolver = new CheckedEnvironmentPropertiesResolver(
        environmentPropertyProvider);
    // The URL comes from the environment properties resolver applied to the item name, not from
    // the item data.
    String url = environmentPropertiesResolver.resolveEnvironmentProperty(itemDesc.getName());

    if (StringUtilities.isNullOrEmpty(url)) {
      throw new CheckedConfigurationException("UrlResourceRoot url must not be null or empty");
    }
    this.id = new NodeId(url);
    this.itemDesc = itemDesc;
    // The cast also succeeds when getData returns null; checkPrefix reports that case.
    UrlResourceRootReferenceData webserverData = (UrlResourceRootReferenceData) itemDesc.getData();	
    
    // Validation has to run before the root is created, because the root wraps the prefix in
    // brackets for its unresolved path.
    checkPrefix(webserverData);
    
    resourceRoot = new UrlResourceRoot(webserverData.getPrefix(), this.id.getIdName());

    // Registration throws CheckedConfigurationException when the prefix is already registered with
    // a different URL. Registering an identical URL again is accepted.
    GIStermModule.getInstance().getModuleObject().getRegistries().getUrlResourceRootRegistry()
        .addUrlResourceRoot(resourceRoot);
    
  }

  private void checkPrefix(UrlResourceRootReferenceData webserverData) throws CheckedConfigurationException {
    if (webserverData == null) {
      throw new MissingConfigurationException("No reference data for UrlResourceRoot found (missing <itemData>-Tag containing prefix).");
    }
    String prefix = webserverData.getPrefix();
    if (StringUtilities.isNullOrEmpty(prefix)) {
      String message = "Prefix for UrlResourceRoots must not be null or empty.";
      throw new MissingConfigurationException(message);
    }
    // Brackets are rejected because the registry reads "[prefix]rest" with a lazy match that stops
    // at the first ']'. A prefix "a]b" would produce "[a]b]x", which is read back as prefix "a"
    // and path "b]x".
    if(prefix.indexOf(']') < 0 && prefix.indexOf('[') < 0) {
    	return;
    }
    String message = "Prefix of UrlResourceRoot must not contain '[' or ']'.";
    throw new CheckedConfigurationException(message);
  }

  public String getType() {
    return itemDesc.getType();
  }

  @Override
  public INodeId getId() {
    return id;
  }

  @Override
  public String getPrintName() {
    return itemDesc.getPrintName();
  }

  public void setPrintName(String newName) {
    this.itemDesc.setPrintName(newName);
  }

  @Override
  public String getVisibleType() {
    return null;
  }

  public UrlResourceRoot getUrlResourceRoot() {
    return resourceRoot;
  }

  public RepositoryReference getRepositoryReference() {
    return repositoryReference;
  }

}
