/*
 * Gathers the edit objects of all selected legend layers, asking the display's selection display
 * mode for each layer's objects.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.selection.SelectionDisplayMode;

import gis.gisterm.gcore.display.mode.DisplayMode;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.model.MapModelSelectionUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.Predicate;

public class EditObjectUtilities {

  public static IEditableGraphicsObject[] getEditableGraphicsObjects(IMapRasterDisplay display) {
    final DisplayMode displayMode = display.getDisplayMode();
    if (!(displayMode instanceof SelectionDisplayMode)) {
      // Null means the display is not in selection mode; an empty array instead means no selected
      // layer yielded any objects.
      return null;
    }
    final SelectionDisplayMode selectionDisplayMode = (SelectionDisplayMode) displayMode;
    GenericLegendLayer[] selectedLayers = MapModelSelectionUtilities.findAllSelectedLegendLayers(
        display.getMapModel(), new Predicate() {

          @Override
          public boolean evaluate(Object object) {
            // Accepts every object, so all selected legend layers are included.
            return true;
          }
        });
    List<IEditableGraphicsObject> editGraphicsObjects = new ArrayList<IEditableGraphicsObject>();
    // Results are concatenated in layer order; each layer's array is passed to Collections.addAll,
    // so a null array from getEditObjects would throw.
    for (int layerIndex = 0; layerIndex < selectedLayers.length; layerIndex++) {
      IEditableGraphicsObject[] editObjects = selectionDisplayMode
          .getEditObjects(selectedLayers[layerIndex]);
      Collections.addAll(editGraphicsObjects, editObjects);
    }
    return editGraphicsObjects.toArray(new IEditableGraphicsObject[editGraphicsObjects.size()]);
  }
}
