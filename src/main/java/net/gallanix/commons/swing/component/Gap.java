/*
 * Invisible filler whose preferred, minimum and maximum sizes are all the same, so layouts can
 * neither shrink nor stretch it. The no-argument form uses the shared component spacing for both
 * width and height.
 */
package net.gallanix.commons.swing.component;

import java.awt.Dimension;

import javax.swing.JComponent;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * Empty component of a fixed size that keeps space free.
 */
public class Gap extends JComponent
{
  public Gap()
  {
    this(LayoutUtilities.getComponentSpacing(), LayoutUtilities.getComponentSpacing());
  }

  public Gap(final int width, final int height)
  {
    final Dimension size = new Dimension(width, height);
    setPreferredSize(size);
    setMinimumSize(size);
    setMaximumSize(size);
  }
}
