package net.gallanix.commons.swing.color.widgets;

/**
 * How a color is chosen: title of the chooser dialog and whether transparency can be chosen.
 */
public interface IColorChooserConfiguration
{
  String getTitle();

  boolean isTransparencyChoosable();
}
