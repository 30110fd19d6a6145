/*
 * Holds a map selection context and derives from it the one feature layer an attribute structure
 * change acts on, or null when the current selection does not yield exactly one.
 */
package de.gallanix.gis.gisterm.pro.edit.structure;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractChangeAttributeStructureContext {

  private final IMapSelectionContext context;

  public AbstractChangeAttributeStructureContext(IMapSelectionContext context) {

    Ensure.ensureArgumentNotNull(context);

    this.context = context;
  }

  /**
   * Reads the selection anew on every call, so the result follows the current map selection;
   * callers must handle null.
   */
  public FeatureLayer getFeatureLayer() {

    final ITheme[] selectedThemes = context.getMapModel().getSelectionModel().getSelectedThemes();
    // Zero themes or two or more themes both give null, not just a missing selection.
    if (selectedThemes.length != 1) {
      // TODO at the moment there is no support for multiselection
      return null;
    }

    final GenericLayer[] layers = selectedThemes[0].getAllLayers();
    if (layers.length != 1) {
      // TODO at the moment there is no support for multiselection
      return null;
    }

    // A single layer that is not a FeatureLayer also yields null, so only feature layers reach the
    // caller.
    if (!(layers[0] instanceof FeatureLayer)) {
      return null;
    }

    final FeatureLayer layer = (FeatureLayer) layers[0];
    
    return layer;
  }

}
