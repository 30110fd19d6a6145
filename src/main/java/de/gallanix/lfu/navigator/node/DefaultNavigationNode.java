package de.gallanix.lfu.navigator.node;

import de.gallanix.cadenza.core.navigator.INodeId;

import javax.swing.Icon;

/**
 * A navigator node built from a configuration; it may also show the kind of object it stands for.
 */
public class DefaultNavigationNode extends NavigationNode {

  private static final long serialVersionUID = 1L;

  private final String visibleType;

  public DefaultNavigationNode(DefaultNavigationNodeConfiguration configuration) {
    super(configuration.getId(), configuration.getDescription(), configuration.getIcon());
    this.visibleType = configuration.getVisibleType();
  }

  public DefaultNavigationNode(INodeId id, String description) {
    this(new DefaultNavigationNodeConfiguration(id, description));
  }

  public DefaultNavigationNode(INodeId id, String description, Icon icon) {
    this(new DefaultNavigationNodeConfiguration(id, description, icon));
  }

  /**
   * @return the kind of object the node stands for as shown to the user, or null
   */
  public String getVisibleType() {
    return visibleType;
  }
}
