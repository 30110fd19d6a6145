/*
 * Supplies the map model and additional layers for a printable map of a named spatial
 * visualization. The converter is created lazily on first need and reused by every later call. It
 * is built from a fresh table result, the session, the file chooser context and the loaded
 * template. Map model, layers, view properties and precondition checks all go through that one
 * converter. Conversion failures are shown through the message indicator and replaced by an empty
 * layer array or a plain BasicMapModel. checkPrecondition is the exception, passing its failures
 * to the caller.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.visualizer.map.generation.pro.converter.ProSpatialVisualizationModelConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.SpatialConversionResult;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;
import gis.services.report.map.IMapModelBuilder;
import gis.spatialadapter.factory.SpatialConversionException;

import net.gallanix.commons.core.message.IMessageIndicator;
import net.gallanix.commons.core.message.Message;

public class SpatialVisualizationModelBuilder implements IMapModelBuilder {

  /**
   * Set once by getSpatialConverter and kept for the builder's lifetime. dispose leaves it in
   * place.
   */
  private ProSpatialVisualizationModelConverter spatialConverter;
  private final NamedSpatialVisualization namedVisualization;
  /**
   * The map model last produced by createBasicMapModel. getViewProperties rebuilds it when it is
   * null, for example after dispose.
   */
  private IMapModel map;
  private final IMessageIndicator messageIndicator;
  private final IRepositoryFileChooserContext fileChooserContext;
  private final IFeatureLayerBuilderFactory featureLayerBuilderFactory;

  public SpatialVisualizationModelBuilder(
      NamedSpatialVisualization namedVisualization,
      IMessageIndicator messageIndicator,
      IRepositoryFileChooserContext fileChooserContext,
      IFeatureLayerBuilderFactory featureLayerBuilderFactory) {
    this.namedVisualization = namedVisualization;
    this.messageIndicator = messageIndicator;
    this.fileChooserContext = fileChooserContext;
    this.featureLayerBuilderFactory = featureLayerBuilderFactory;
  }

  /**
   * A new table result is created and the template is loaded from the repository here. Thanks to
   * the caching in getSpatialConverter, both happen only once per successful build.
   */
  private ProSpatialVisualizationModelConverter createSpatialConverter()
      throws ExecutionFailedException, PreconditionFailedException {
    ITableResult result = namedVisualization.getResultFactory().createTableResult();
    SpatialVisualizationModel spatialVisModel = SpatialVisualizationNodeCreator.createSpatialVisualizationModel(
        result,
        namedVisualization.getCadenzaModel(),
        fileChooserContext,
        namedVisualization.getTemplate());
    return new ProSpatialVisualizationModelConverter(spatialVisModel);
  }

  /**
   * The suggested world box is set only when the conversion yields an extent. getViewProperties
   * may build the map model first if none is stored. All three failure types produce the same
   * message and an empty array.
   */
  @Override
  public GenericLayer[] createAdditionalLayers() {
    try {
      ProSpatialVisualizationModelConverter converter = getSpatialConverter();
      final SpatialConversionResult conversionResult = converter.createConversionResult();
      if (conversionResult.getExtent() != null) {
        getViewProperties().setSuggestedWorldBox(conversionResult.getExtent());
      }
      return conversionResult.getLayerList().toArray();
    }
    catch (final SpatialConversionException e) {
      showErrorMessage("Fehler beim Konvertieren der Daten.", e); //$NON-NLS-1$
      return new LegendLayer[0];
    }
    catch (ExecutionFailedException e) {
      showErrorMessage("Fehler beim Konvertieren der Daten.", e); //$NON-NLS-1$
      return new LegendLayer[0];
    }
    catch (PreconditionFailedException e) {
      showErrorMessage("Fehler beim Konvertieren der Daten.", e); //$NON-NLS-1$
      return new LegendLayer[0];
    }
  }

  private ProSpatialVisualizationModelConverter getSpatialConverter() throws ExecutionFailedException,
      PreconditionFailedException {
    // If creation throws, the field stays null, so the next call tries again.
    if (spatialConverter == null) {
      spatialConverter = createSpatialConverter();
    }
    return spatialConverter;
  }

  @Deprecated
  private void showErrorMessage(String text, Exception exception) {
    final Message message = new Message("Kartendarstellung", text, exception); //$NON-NLS-1$
    messageIndicator.showMessage(message);
  }

  /**
   * On any failure the error is shown and a new empty BasicMapModel is stored, so callers still
   * get a model to work with.
   */
  @Override
  public IMapModel createBasicMapModel() {
    try {
      map = getSpatialConverter().getMapModel();
      return map;
    }
    catch (final Exception exception) {
      showErrorMessage("Fehler beim Laden des zugrundeliegenden MapModels.", exception); //$NON-NLS-1$
      map = new BasicMapModel();
      return map;
    }
  }

  @Override
  public IMapViewProperties getViewProperties() {
    // Builds the map model if none is stored. That may also create the converter and show its
    // error message.
    if (map == null) {
      createBasicMapModel();
    }
    return map.getViewProperties();
  }

  @Override
  public void dispose() {
    // Only the map reference is dropped. The cached converter survives, so the next map request
    // reuses it.
    map = null;
  }

  /**
   * Unlike the other builder methods, this one throws its failures to the caller, including those
   * raised while creating the converter.
   */
  @Override
  public void checkPrecondition() throws PreconditionFailedException, ExecutionFailedException {
    getSpatialConverter().getModel().checkPreconditions();
  }
}
