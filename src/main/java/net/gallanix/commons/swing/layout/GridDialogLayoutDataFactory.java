package net.gallanix.commons.swing.layout;

/**
 * The factory of {@link net.gallanix.commons.swing.layout.grid.GridDialogLayoutData} under its
 * older package.
 */
public final class GridDialogLayoutDataFactory extends net.gallanix.commons.swing.layout.grid.GridDialogLayoutDataFactory
{
  private GridDialogLayoutDataFactory()
  {
  }
}
