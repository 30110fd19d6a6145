/*
 * Contract for a map theme backed by one or more layers. It covers naming, visibility as a flag
 * and per render context or scale, legend settings and text, extent, and registration of legend
 * listeners. Visitors dispatch on the concrete theme type through accept. Usage and data-provider
 * caching come as start and stop pairs.
 */
package de.gallanix.gis.gisterm.map.theme;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.VisibilityModel;
import gis.gisterm.map.ILegendUpdateListener;

public interface ITheme {

  public void setName(String name);

  public String getName();

  public void setVisible(boolean visible);

  public VisibilityModel getVisibilityModel();

  public boolean isVisible();

  public boolean isLegendVisualizable();

  public void setLegendPrintEnabled(boolean isLegendPrintEnabled);

  public boolean isLegendPrintEnabled();

  public String getId();

  public IWorldBox getExtent();

  /**
   * Deprecated lookup of one representative layer; it may return null when no layer qualifies.
   */
  @Deprecated
  public GenericLayer getSingleActiveLayer();

  public GenericLayer[] getAllLayers();

  public void accept(IThemeVisitor visitor);

  public boolean isVisible(IRenderContext renderContext);

  public boolean isVisibleInScale(double scale);

  public IColoredText getLegendText();

  public void addLegendSettingsChangeListener(ILegendSettingsChangeListener listener);

  public void removeLegendSettingsChangeListener(ILegendSettingsChangeListener listener);

  public void addLegendUpdateListener(ILegendUpdateListener listener);

  public void removeLegendUpdateListener(ILegendUpdateListener listener);

  public boolean contains(GenericLayer layer);

  public void startUsage();

  public void stopUsage();

  public void startDataProviderCaching();

  public void stopDataProviderCaching();

}
