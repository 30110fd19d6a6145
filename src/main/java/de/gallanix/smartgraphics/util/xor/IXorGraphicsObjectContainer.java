package de.gallanix.smartgraphics.util.xor;

/**
 * A view that shows one XOR object over its content.
 */
public interface IXorGraphicsObjectContainer {

  /**
   * @param xorObject the object to show, null to show none
   */
  public void setXorGraphicsObject(IXorGraphicsObject xorObject);
}
