package de.gallanix.cadenza.diag;

import java.awt.Color;

/**
 * Settings of the chart visualization shared by all charts.
 */
public final class VisualizerModule
{
  /** The colors selected charts are drawn with. */
  public static final class Properties
  {
    private Color selectionColor = Color.YELLOW;

    public Color getSelectionColor()
    {
      return selectionColor;
    }

    public void setSelectionColor(Color selectionColor)
    {
      this.selectionColor = selectionColor;
    }

    /** @return the selection color at half opacity */
    public Color getTransparentSelectionColor()
    {
      return new Color(selectionColor.getRed(), selectionColor.getGreen(), selectionColor.getBlue(), 128);
    }
  }

  private static final VisualizerModule instance = new VisualizerModule();

  private final Properties properties = new Properties();

  private VisualizerModule()
  {
  }

  public static VisualizerModule getInstance()
  {
    return instance;
  }

  public Properties getProperties()
  {
    return properties;
  }
}
