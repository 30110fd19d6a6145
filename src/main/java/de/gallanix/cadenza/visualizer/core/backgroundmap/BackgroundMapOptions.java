package de.gallanix.cadenza.visualizer.core.backgroundmap;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;

/**
 * Which map the generated layers are shown on: the current map view, or a new view with the
 * given map file (or empty, if none is given) below.
 */
public class BackgroundMapOptions
{
  private boolean useCurrentMap;
  private IPrintNamedFilePath mapFilePath;

  public boolean isUseCurrentMap()
  {
    return useCurrentMap;
  }

  public void setUseCurrentMap(final boolean useCurrentMap)
  {
    this.useCurrentMap = useCurrentMap;
  }

  /** The map file shown below the layers in a new view, or null for an empty view. */
  public IPrintNamedFilePath getMapFilePath()
  {
    return mapFilePath;
  }

  public void setMapFilePath(final IPrintNamedFilePath mapFilePath)
  {
    this.mapFilePath = mapFilePath;
  }
}
