/*
 * Wraps one layer as a theme and passes name, visibility, id, extent, scale check, visibility
 * model and legend-print settings straight to that layer, so the theme keeps no state of its own.
 * Legend features depend on the layer's type: only a legend layer can supply legend text or take
 * legend listeners. Usage start and stop do nothing here.
 */
package de.gallanix.gis.gisterm.map.theme;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.VisibilityModel;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.ILegendUpdateListener;

public class LayerTheme extends AbstractTheme {

  public LayerTheme(GenericLayer layer) {
    // Wraps the layer in a one-element array. The base class checks that array, and getLayer
    // relies on index 0 existing.
    super(new GenericLayer[] { layer });
  }

  @Override
  public void setName(String name
) {
    getLayer().setName(name);
  }

  @Override
  public String getName() {
    return getLayer().getName();
  }

  @Override
  public void setVisible(boolean visible) {
    getLayer().setVisible(visible);
  }

  @Override
  public boolean isVisible() {
    return getLayer().isVisible();
  }

  public GenericLayer getLayer() {
    // Index 0 of the array set in the constructor.
    return getAllLayers()[0];
  }

  @Override
  public boolean isLegendVisualizable() {
    // Legend support is decided purely by the layer's runtime type.
    return getLayer() instanceof GenericLegendLayer;
  }

  @Override
  public String getId() {
    return getLayer().getId();
  }

  @Override
  public IWorldBox getExtent() {
    return getLayer().getExtent();
  }

  @Override
  public void accept(IThemeVisitor visitor) {
    visitor.visitLayerTheme(this);
  }

  @Override
  public boolean isVisible(IRenderContext renderContext) {
    // Both the layer's own flag and its render-context check must pass.
    return isVisible() && getLayer().isVisible(renderContext);
  }

  @Override
  public boolean isVisibleInScale(double scale) {
    return getLayer().getScaleRange().contains(scale);
  }

  @Override
  public IColoredText getLegendText() {
    // Throws UnsupportedOperationException for a plain layer, while the listener methods silently
    // do nothing for one. Check isLegendVisualizable first.
    if (getLayer() instanceof GenericLegendLayer) {
      return ((GenericLegendLayer) getLayer()).getLegendText();
    } else {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public String toString() {
    return "LayerTheme{" + getLayer() + "}";
  }

  @Override
  public void addLegendSettingsChangeListener(ILegendSettingsChangeListener listener) {
    // A non-legend layer has no legend listeners, so registration is silently skipped.
    if (getLayer() instanceof GenericLegendLayer) {
      ((GenericLegendLayer) getLayer()).addLegendSettingsChangeListener(listener);
    }
  }

  @Override
  public void removeLegendSettingsChangeListener(ILegendSettingsChangeListener listener) {
    if (getLayer() instanceof GenericLegendLayer) {
      ((GenericLegendLayer) getLayer()).removeLegendSettingsChangeListener(listener);
    }
  }

  @Override
  public void addLegendUpdateListener(ILegendUpdateListener listener) {
    if (getLayer() instanceof GenericLegendLayer) {
      ((GenericLegendLayer) getLayer()).addLegendUpdateListener(listener);
    }
  }

  @Override
  public void removeLegendUpdateListener(ILegendUpdateListener listener) {
    if (getLayer() instanceof GenericLegendLayer) {
      ((GenericLegendLayer) getLayer()).removeLegendUpdateListener(listener);
    }
  }

  @Override
  public void startUsage() {
    // do nothing
  }

  @Override
  public void stopUsage() {
    // do nothing
  }

  @Override
  public VisibilityModel getVisibilityModel() {
    return getLayer().getVisibilityModel();
  }

  @Override
  public void setLegendPrintEnabled(boolean isLegendPrintEnabled) {
    getLayer().setLegendPrintEnabled(isLegendPrintEnabled);
  }

  @Override
  public boolean isLegendPrintEnabled() {
    return getLayer().isLegendPrintEnabled();
  }

}
