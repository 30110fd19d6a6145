package de.gallanix.cadenza.navigator.module;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.DefaultNodeData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * The node information factories by item type.
 */
public class NavigatorNodeInfoFactoryRegistry
{
  private final Map<String, INavigatorNodeInfoFactory> factories = new ConcurrentHashMap<String, INavigatorNodeInfoFactory>();

  /** The registry of the navigator module of the platform, or an empty one if it is not installed. */
  public static NavigatorNodeInfoFactoryRegistry getNavigatorNodeInfoFactoryRegistry(final ICadenzaPlatform platform)
  {
    final NavigatorModule module = platform.getModule(NavigatorModule.class);
    return module == null ? new NavigatorNodeInfoFactoryRegistry() : module.getModuleObject().getNodeInfoFactoryRegistry();
  }

  public void addNodeInfoFactory(final String itemType, final INavigatorNodeInfoFactory factory)
  {
    Ensure.ensureArgumentNotNull(itemType);
    Ensure.ensureArgumentNotNull(factory);
    factories.put(itemType, factory);
  }

  /** The factory of the item type, or null. */
  public INavigatorNodeInfoFactory getNodeInfoFactory(final String itemType)
  {
    return factories.get(itemType);
  }

  /** The information of the node by the factory of its type, or its print name. */
  public String createNodeInfo(final ICadenzaModel cadenzaModel, final IItemNodeData nodeData)
  {
    final String type = nodeData instanceof DefaultNodeData ? ((DefaultNodeData) nodeData).getType() : null;
    final INavigatorNodeInfoFactory factory = type == null ? null : factories.get(type);
    if (factory != null)
    {
      return factory.createNodeInfo(cadenzaModel, nodeData);
    }
    return nodeData.getPrintName() == null ? nodeData.getId().getIdName() : nodeData.getPrintName();
  }
}
