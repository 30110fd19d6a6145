/*
 * Holds the undo and redo icons as shared constants, each drawn as a painted icon. The private
 * constructor keeps the class from being instantiated.
 */
package net.gallanix.commons.swing.resources;

import javax.swing.Icon;

import net.gallanix.commons.swing.icon.PaintedIcon;

/**
 * Icons of the swing commons.
 */
public final class DisyCommonsSwingIconResources implements IIconResources
{
  public static final Icon UNDO = new PaintedIcon(PaintedIcon.Kind.UNDO);
  public static final Icon REDO = new PaintedIcon(PaintedIcon.Kind.REDO);

  private DisyCommonsSwingIconResources()
  {
  }
}
