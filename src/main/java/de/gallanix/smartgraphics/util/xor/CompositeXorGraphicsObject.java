/*
 * Groups XOR objects into one and paints them in array order. The array is cloned, so later
 * changes by the caller don't affect it.
 */
package de.gallanix.smartgraphics.util.xor;

import java.awt.Graphics;

/**
 * Paints several XOR objects in the given order.
 */
public class CompositeXorGraphicsObject implements IXorGraphicsObject {

  private final IXorGraphicsObject[] objects;

  public CompositeXorGraphicsObject(IXorGraphicsObject[] objects) {
    this.objects = objects.clone();
  }

  @Override
  public void paintXor(Graphics g) {
    for (IXorGraphicsObject object : objects) {
      object.paintXor(g);
    }
  }
}
