/*
 * Copies a map model by writing it, legend included, to an in-memory string through the injected
 * persistence and loading that string back as a new model. Selections are not carried by that
 * round trip, so afterwards the selected feature ids are replayed onto the copy theme by theme and
 * layer by layer. The pairing is by position and relies on the reloaded model listing its themes
 * and layers in the same order and number as the source.
 */
package de.gallanix.gis.gisterm.map.clone;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.selection.IFeatureSelectionId;
import de.gallanix.gis.gisterm.map.layer.selection.IFeatureSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.lib.io.IOUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.mml.MMLParseException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

public class MapModelCloner implements IMapModelCloner {
  private final IMapPersistence mapPersistence;

  public MapModelCloner(IMapPersistence mapPersistence) {
    this.mapPersistence = mapPersistence;
  }

  @Override
  public IMapModel createClone(IMapModel mapModel) throws IOException {
    // The clone must exist before the source's selection can be replayed onto it, so these three
    // steps only work in this order.
    String stringRepresentation = saveToString(mapModel);
    IMapModel clone = readMapModelFromString(stringRepresentation);
    transferSelection(mapModel, clone);
    return clone;
  }

  private IMapModel readMapModelFromString(String stringRepresentation) throws IOException {
    StringReader stringReader = new StringReader(stringRepresentation);
    try {
      return mapPersistence.loadMap(stringReader);
    }
    catch (MMLParseException e) {
      // Parse errors are rethrown unchecked, so callers only ever see IOException for read or
      // write failures.
      throw new RuntimeException(e);
    }
    finally {
      IOUtilities.close(stringReader);
    }
  }

  private String saveToString(IMapModel mapModel) throws IOException {
    StringWriter stringWriter = new StringWriter();
    try {
      mapPersistence.saveMapWithLegend(mapModel, stringWriter);
    }
    finally {
      IOUtilities.close(stringWriter);
    }
    // Closing a StringWriter has no effect on its buffer, so the text is still available after the
    // finally block.
    return stringWriter.toString();
  }

  private void transferSelection(IMapModel sourceMapModel, IMapModel targetMapModel) {
    ITheme[] sourceThemes = MapModelUtilities.getAllThemes(sourceMapModel.getThemeModel());
    ITheme[] targetThemes = MapModelUtilities.getAllThemes(targetMapModel.getThemeModel());
    // The target is indexed with the source's index, so a target with fewer themes would throw
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < sourceThemes.length; i++) {
      transferSelection(sourceThemes[i], targetThemes[i]);
    }
  }

  private void transferSelection(ITheme sourceTheme, ITheme targetTheme) {
    GenericLayer[] sourceLayers = sourceTheme.getAllLayers();
    GenericLayer[] targetLayers = targetTheme.getAllLayers();
    for (int i = 0; i < sourceLayers.length; i++) {
      transferSelection(sourceLayers[i], targetLayers[i]);
    }
  }

  private void transferSelection(GenericLayer sourceLayer, GenericLayer targetLayer) {
    // Only feature layers carry a selection; the target layer at the same position is then assumed
    // to be a feature layer too, otherwise the cast below fails.
    if (!(sourceLayer instanceof IFeatureLayer)) {
      return;
    }
    IFeatureLayer sourceFeatureLayer = (IFeatureLayer) sourceLayer;
    IFeatureLayer targetFeatureLayer = (IFeatureLayer) targetLayer;
    IFeatureSelectionId[] ids = sourceFeatureLayer
        .getSelectionModel()
        .getSelectionModel()
        .getSelectedIds();
    // With nothing selected the target model is left untouched, not even flagged as adjusting.
    if (ids.length == 0) {
      return;
    }
    IFeatureSelectionModel targetModel = targetFeatureLayer.getSelectionModel().getSelectionModel();
    // The model is flagged as adjusting for the whole loop and cleared once all ids are selected,
    // so the selects are reported as one run of changes.
    targetModel.setValueIsAdjusting(true);
    for (IFeatureSelectionId id : ids) {
      targetModel.select(id, true);
    }
    targetModel.setValueIsAdjusting(false);
  }
}
