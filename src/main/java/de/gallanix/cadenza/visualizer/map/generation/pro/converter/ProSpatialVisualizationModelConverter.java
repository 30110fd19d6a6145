/*
 * Turns a spatial visualization model into feature layers and places them on a GIS map view. The
 * layers come from the superclass's createConversionResult. This class only chooses the view that
 * receives them: either the view named by the background map options, which is then selected in
 * the application, or a newly created view that the caller gets back. Each layer becomes a layer
 * theme in the view's map model. The result's extent, when present, becomes the suggested world
 * box.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.converter;

import de.gallanix.cadenza.visualizer.core.backgroundmap.BackgroundMapOptions;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.BackgroundMapConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.CoreSpatialVisualizationModelConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.SpatialConversionResult;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.IFeatureLayerBlock;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.launch.UnableToLoadInitialMapException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.GisView;
import gis.services.ServiceUtilities;
import gis.services.mml.MMLParseException;
import gis.spatialadapter.factory.SpatialConversionException;

import java.io.IOException;

public class ProSpatialVisualizationModelConverter extends CoreSpatialVisualizationModelConverter {

  private static Logger logger = Logging.getLogger(ProSpatialVisualizationModelConverter.class);

  public ProSpatialVisualizationModelConverter(SpatialVisualizationModel model) {
    super(model);
  }

  public void convert() throws SpatialConversionException {

    // The result is built before any view is looked up, so a conversion failure throws before any
    // map model is touched.
    SpatialConversionResult result = createConversionResult();

    addToGisViewAndShow(result);
  }

  /**
   * Convert to a new GisView, not the current one.
   */
  public GisView convertToNewGisView() throws SpatialConversionException, UnableToLoadInitialMapException {
    // Builds a fresh view from the background map options. A load failure propagates as
    // UnableToLoadInitialMapException, unlike convert, which wraps it.
    GisView gisView =
        new BackgroundMapConverter(getGeoFileUrlFactory()).createNewGisView(getPresentationOptions().getBackgroundMapOptions());
    SpatialConversionResult result = createConversionResult();
    // The new view is not selected here; showing it is left to the caller.
    addResult(gisView.getMapModel(), result);
    return gisView;
  }

  private void addToGisViewAndShow(SpatialConversionResult result) throws SpatialConversionException {

    logger.debug("Showing " + result.getLayerList().size() + " layers."); //$NON-NLS-1$ //$NON-NLS-2$
    GisView gisView;
    try {
      gisView =
          new BackgroundMapConverter(getGeoFileUrlFactory()).retrieveSpecifiedGisView(getPresentationOptions()
              .getBackgroundMapOptions());
    }
    catch (UnableToLoadInitialMapException e) {
      // Wrapping lets convert declare only SpatialConversionException, and the load failure is
      // kept as the cause.
      throw new SpatialConversionException(
          "Die Hintergrundkarte konnte nicht geladen werden.", //$NON-NLS-1$
          e);
    }
    addResult(gisView.getMapModel(), result);

    logger.debug("Selecting gisView."); //$NON-NLS-1$
    // Selection happens only after all themes and the world box are set, so the view is selected
    // with its content already in place.
    ServiceUtilities.getGisTerm().setSelectedGisView(gisView);
  }

  private void addResult(final IMapModel mapModel, SpatialConversionResult result) {
    // Themes are added in the order of the result's layer list, one LayerTheme per FeatureLayer.
    result.getLayerList().forEach(new IFeatureLayerBlock() {

      @Override
      public void perform(FeatureLayer layer) {
        mapModel.getThemeModel().addTheme(new LayerTheme(layer));

      }
    });
    // With a null extent the view's existing suggested world box is left as it is.
    if (result.getExtent() != null) {
      mapModel.getViewProperties().setSuggestedWorldBox(result.getExtent());
    }
  }

  /**
   * Returns only the map model of the configured background map; no conversion runs and no layers
   * are added.
   */
  public IMapModel getMapModel() throws IOException, MMLParseException {
    BackgroundMapOptions backgroundMapOptions = getPresentationOptions().getBackgroundMapOptions();
    return new BackgroundMapConverter(getGeoFileUrlFactory()).getMapModel(backgroundMapOptions);
  }
}
