/*
 * Settings for requesting a map image: pixel size, resolution, reference system, world extent and
 * legend options, plus adjustTo for taking over another instance's values.
 */
package de.gallanix.gis.webmapclient.query;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.awt.Color;
import java.awt.Dimension;

public interface IImageQueryParameters {
  public Dimension getImageSize();

  public int getDpi();

  public Srs getSrs();

  public IWorldBox getQueryBox();

  public boolean isGraphicalLegendPartVisible();

  public Color getLegendBackground();

  public void adjustTo(IImageQueryParameters other);
}
