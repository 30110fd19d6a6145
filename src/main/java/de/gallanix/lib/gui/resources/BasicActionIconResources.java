/*
 * Holds the icons of the common actions as constants, each a ResourceIcon named by its image file.
 * The image is loaded from the class path only on first use, so creating these constants reads no
 * image. A missing file gives a blank 16 by 16 icon rather than an error.
 */
package de.gallanix.lib.gui.resources;

import javax.swing.Icon;

/**
 * Icons of the common actions (open, save, copy ...).
 */
public final class BasicActionIconResources
{
  public static final Icon OPEN = new ResourceIcon("open.gif");
  public static final Icon SAVE = new ResourceIcon("save.gif");
  public static final Icon SAVE_AS = new ResourceIcon("saveas.gif");
  public static final Icon SAVE_AS_DEFAULT = new ResourceIcon("saveasdefault.gif");
  public static final Icon SAVE_TO_REPOSITORY = new ResourceIcon("savetorepository.gif");
  public static final Icon COPY = new ResourceIcon("copy.gif");
  public static final Icon SEARCH = new ResourceIcon("search.gif");
  public static final Icon IMAGE = new ResourceIcon("image.gif");
  public static final Icon EXIT = new ResourceIcon("exit.gif");
  public static final Icon ABOUT = new ResourceIcon("about.gif");
  public static final Icon PROPERTIES_ICON = new ResourceIcon("properties.gif");

  private BasicActionIconResources()
  {
  }
}
