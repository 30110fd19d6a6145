package de.gallanix.lfu.navigator.node;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;

import javax.swing.Icon;

/**
 * The configuration of a node that also shows the kind of object it stands for: the object type
 * name is shown by the print name the object type registry holds for it.
 */
public class VisibleTypeNavigationNodeConfiguration extends DefaultNavigationNodeConfiguration {

  private final IObjectTypeRegistry objectTypeRegistry;

  private final String visibleType;

  public VisibleTypeNavigationNodeConfiguration(INodeId id, String description, Icon icon,
      IObjectTypeRegistry objectTypeRegistry, String visibleType) {
    super(id, description, icon);
    this.objectTypeRegistry = objectTypeRegistry;
    this.visibleType = visibleType;
  }

  /**
   * Id, print name and object type taken from the repository item.
   */
  public VisibleTypeNavigationNodeConfiguration(IObjectTypeRegistry objectTypeRegistry,
      IItemNodeData nodeData, Icon icon) {
    this(nodeData.getId(), nodeData.getPrintName(), icon, objectTypeRegistry, nodeData.getVisibleType());
  }

  @Override
  public String getVisibleType() {
    if (visibleType == null) {
      return null;
    }
    return objectTypeRegistry != null && objectTypeRegistry.isRegistered(visibleType)
        ? objectTypeRegistry.getObjectType(visibleType).getPrintName()
        : visibleType;
  }
}
