package net.gallanix.commons.swing.layout.util;

/**
 * Direction in which components are placed one after the other.
 */
public enum LayoutDirection
{
  HORIZONTAL, VERTICAL
}
