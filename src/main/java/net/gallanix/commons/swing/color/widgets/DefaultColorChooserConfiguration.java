/*
 * Immutable IColorChooserConfiguration; the no-argument constructor gives the built-in title with
 * transparency not choosable, and the one-flag constructor keeps that title.
 */
package net.gallanix.commons.swing.color.widgets;

/**
 * Color chooser configuration with a given or default title.
 */
public class DefaultColorChooserConfiguration implements IColorChooserConfiguration
{
  private static final String DEFAULT_TITLE = "Farbe auswählen"; //$NON-NLS-1$

  private final String title;
  private final boolean transparencyChoosable;

  public DefaultColorChooserConfiguration()
  {
    // Transparency is off by default, so ColorChooserButton keeps the model's alpha when a color
    // is picked.
    this(false);
  }

  public DefaultColorChooserConfiguration(final boolean transparencyChoosable)
  {
    this(DEFAULT_TITLE, transparencyChoosable);
  }

  public DefaultColorChooserConfiguration(final String title, final boolean transparencyChoosable)
  {
    this.title = title;
    this.transparencyChoosable = transparencyChoosable;
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public boolean isTransparencyChoosable()
  {
    return transparencyChoosable;
  }
}
