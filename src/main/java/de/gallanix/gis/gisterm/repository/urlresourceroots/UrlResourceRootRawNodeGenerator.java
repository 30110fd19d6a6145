/*
 * Plugs url resource roots into navigator tree generation for repository items of type
 * "UrlResourceRoot". The framework obtains a handler from createNodeHandler, and the handler's
 * createNode builds a UrlResourceRootNodeData for each item, which also registers the root. The
 * handler carries the environment property provider taken from the generator context, so that node
 * construction can resolve each root's URL.
 */
package de.gallanix.gis.gisterm.repository.urlresourceroots;

import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.navigator.AbstractTypeNodeGenerator;
import de.gallanix.cadenza.core.navigator.IBasicRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.IRawNodeGeneratorContext;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.walk.AbstractRepositoryNodeHandler;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;
import de.gallanix.lib.tools.exception.configuration.CheckedConfigurationException;

public class UrlResourceRootRawNodeGenerator extends AbstractTypeNodeGenerator {

  /**
   * Configuration errors raised while a node is built propagate as CheckedConfigurationException,
   * the failure type this handler declares.
   */
  private static class UrlResourceRootNodeHandler extends
      AbstractRepositoryNodeHandler<CheckedConfigurationException> {

    private final EnvironmentPropertyProvider environmentPropertyProvider;

    public UrlResourceRootNodeHandler(IBasicRawNavigatorTree rawNavigatorTree,
        EnvironmentPropertyProvider environmentPropertyProvider) {
      super(rawNavigatorTree);
      this.environmentPropertyProvider = environmentPropertyProvider;
    }

    protected IItemNodeData createNode(IRepositoryItemDescription description,
        RepositoryReference repositoryReference, DataSourceCategory category, String[] path)
        throws CheckedConfigurationException {
      // The category and path arguments are not used; only the description, the reference and the
      // property provider shape the node.
      return new UrlResourceRootNodeData(repositoryReference, description, environmentPropertyProvider);
    }

  };

  public UrlResourceRootRawNodeGenerator() {
    super("UrlResourceRoot");
  }

  protected IRepositoryNodeHandler createNodeHandler(IRawNodeGeneratorContext context) {
    return new UrlResourceRootNodeHandler(context.getRawNavigatorTree(), context.getCadenzaModel()
        .getPlatform().getEnvironment().getPropertiesProvider());
  }
}
