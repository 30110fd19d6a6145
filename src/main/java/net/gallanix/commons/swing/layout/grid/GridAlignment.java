package net.gallanix.commons.swing.layout.grid;

/**
 * Where a component sits inside its grid cell.
 */
public enum GridAlignment
{
  BEGINNING, CENTER, END, FILL
}
