package de.gallanix.lfu.navigator.node;

import de.gallanix.cadenza.core.navigator.INodeId;

import javax.swing.Icon;

/**
 * What a navigator node shows: its id, its description (the text in the tree) and its icon.
 */
public class DefaultNavigationNodeConfiguration {

  private final INodeId id;

  private final String description;

  private final Icon icon;

  public DefaultNavigationNodeConfiguration(INodeId id, String description) {
    this(id, description, null);
  }

  /**
   * @param icon may be null for the tree's default icon
   */
  public DefaultNavigationNodeConfiguration(INodeId id, String description, Icon icon) {
    this.id = id;
    this.description = description;
    this.icon = icon;
  }

  public INodeId getId() {
    return id;
  }

  /**
   * @return the description, the id's name if there is none
   */
  public String getDescription() {
    return description != null ? description : id.getIdName();
  }

  public Icon getIcon() {
    return icon;
  }

  /**
   * @return the kind of object the node stands for, as shown to the user, or null
   */
  public String getVisibleType() {
    return null;
  }
}
