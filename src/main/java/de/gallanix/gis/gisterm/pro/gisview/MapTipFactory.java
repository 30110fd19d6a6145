/*
 * Builds the HTML tooltip text for a map position by asking layers for an object tip inside a
 * small box around the point. Selected themes are searched first, then all themes; within each
 * list the last theme in the array is tried first, and the first layer that returns text wins.
 * Returns null when no visible layer in scale offers a tip.
 */
package de.gallanix.gis.gisterm.pro.gisview;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;

import net.gallanix.commons.core.util.Ensure;

public class MapTipFactory {

  public static String createMapTipText(IMapModel mapModel, Point worldPoint, DeviceTransformation transformation) {

    // One box and one scale serve both searches below.
    final IWorldBox selectionBox = WorldBoxUtilities.createSelectionBox(
        worldPoint,
        transformation,
        3);

    final double scale = mapModel.getViewProperties().getScale();

    MapTipItem item = getMapTipItem(
        scale,
        mapModel.getSelectionModel().getSelectedThemes(),
        selectionBox);
    // Falls back to every theme only when no selected theme produced a tip, so a selection decides
    // which layer answers first but does not hide the others.
    if (item == null) {
      item = getMapTipItem(
          scale,
          MapModelUtilities.getAllThemes(mapModel.getThemeModel()),
          selectionBox);
    }
    if (item == null) {
      return null;
    }

    // Example: a layer named Roads with the tip A7 yields a small-font line reading "Roads: "
    // followed by A7 in bold.
    return "<html><font face=\"AvantGarde\" size=\"-1\">" //$NON-NLS-1$
        + item.getLayerName()
        + ": <b>" + item.getText() //$NON-NLS-1$
        + "</b></font></html>"; //$NON-NLS-1$

  }

  private static MapTipItem getMapTipItem(double scale, ITheme[] themeList, IWorldBox selectionBox) {
    // Walks the themes from the end of the array to the start; hidden themes and themes not
    // visible at the current scale are skipped.
    for (int i = themeList.length - 1; i >= 0; i--) {
      final ITheme theme = themeList[i];
      if (!theme.isVisible() || !theme.isVisibleInScale(scale)) {
        continue;
      }
      final GenericLayer[] layers = theme.getAllLayers();
      for (int j = 0; j < layers.length; j++) {
        final GenericLayer layer = layers[j];
        // Layers that are hidden or whose scale range excludes the scale are passed over so the
        // next layer can supply the tip; the first non-null tip ends the whole search.
        if (!layer.isVisible() || !layer.getScaleRange().contains(scale)) {
          continue; // pass-through MapTips
        }
        final String toolTip = layer.getObjectSelectionStrategy().getToolTipText(selectionBox);
        if (toolTip != null) {
          return new MapTipItem(layer.getName(), toolTip);
        }
      }
    }
    return null;
  }

  private static class MapTipItem {

    private final String layerName;
    private final String text;

    public MapTipItem(String layerName, String text) {
      // The layer name must be present; the text is non-null here, because only non-null tips are
      // wrapped.
      Ensure.ensureArgumentNotNull(layerName);

      this.layerName = layerName;
      this.text = text;
    }

    public String getLayerName() {
      return layerName;
    }

    public String getText() {
      return text;
    }

  }

}
