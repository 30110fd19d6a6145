package net.gallanix.commons.swing.navigate;

/**
 * Direction in which a view can be moved from its border.
 */
public enum NavigationDirection
{
  NORTH, EAST, SOUTH, WEST
}
