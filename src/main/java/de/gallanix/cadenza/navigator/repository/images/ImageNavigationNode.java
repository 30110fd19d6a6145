package de.gallanix.cadenza.navigator.repository.images;

import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.core.repository.image.ImageNodeData;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

import javax.swing.tree.DefaultMutableTreeNode;

import net.gallanix.commons.core.util.Ensure;

/**
 * The navigator node of an image in the repository; a leaf without actions of its own.
 */
public class ImageNavigationNode extends DefaultMutableTreeNode implements INavigationNode, INavigatorNodeActionData
{
  private static final long serialVersionUID = 1L;

  private final ImageNodeData imageNodeData;

  public ImageNavigationNode(final ImageNodeData imageNodeData)
  {
    super(imageNodeData, false);
    Ensure.ensureArgumentNotNull(imageNodeData);
    this.imageNodeData = imageNodeData;
  }

  public ImageNodeData getImageNodeData()
  {
    return imageNodeData;
  }

  public INodeId getNodeID()
  {
    return imageNodeData.getId();
  }

  /** The node itself: actions get the image data through it. */
  public INavigatorNodeActionData getActionData()
  {
    return this;
  }

  /** Images have no action on double click. */
  public INavigatorAction getDefaultAction()
  {
    return null;
  }

  @Override
  public String toString()
  {
    return imageNodeData.getPrintName() == null ? imageNodeData.getId().getIdName() : imageNodeData.getPrintName();
  }
}
