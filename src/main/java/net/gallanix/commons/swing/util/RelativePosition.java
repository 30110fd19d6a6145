package net.gallanix.commons.swing.util;

/**
 * Where a window is placed relative to its owner: TOP_LEFT and CENTER inside the owner, the others
 * beside it.
 */
public enum RelativePosition
{
  TOP_LEFT, CENTER, LEFT, RIGHT, TOP, BOTTOM
}
