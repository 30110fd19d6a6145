/*
 * Converts a spatial visualization model into map layers and places them on a map view. A visitor
 * over the template's spatial content picks one content converter. That converter's layers get
 * presentation options applied per layer, are sorted by geometry type, and yield a zoom extent.
 * The layers and extent then become themes and a suggested world box on a map model. convert puts
 * them on the view named by the background map options and selects that view, while
 * convertToNewGisView creates a new view instead. The model is the only state kept, and the geo
 * file URL factory is rebuilt from it on each call.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter;

import de.gallanix.cadenza.visualizer.core.backgroundmap.BackgroundMapOptions;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.BackgroundMapConverter;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.DefaultGeoFileUrlFactory;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.IGeoFileUrlFactory;
import de.gallanix.cadenza.visualizer.core.variable.VisualizerTextVariableConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.AbstractSpatialContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.gserver.GServerDbContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.oracle.OracleSpatialDbContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.point.PointContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.rips.RipsDbContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.theme.ThemeContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.PresentationOptionsConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.IFeatureLayerBlock;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GServerDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.launch.UnableToLoadInitialMapException;
import de.gallanix.lib.basics.holder.ObjectHolder;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.GisView;
import gis.services.ServiceUtilities;
import gis.services.mml.MMLParseException;
import gis.spatialadapter.factory.SpatialConversionException;

import java.io.IOException;
import java.net.URL;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public class SpatialVisualizationModelConverter {

  private static Logger logger = Logging.getLogger(SpatialVisualizationModelConverter.class);

  private SpatialVisualizationModel model;

  /**
   * The model is required; every other method reads the template, table results and context from
   * it.
   */
  public SpatialVisualizationModelConverter(final SpatialVisualizationModel model) {
    Ensure.ensureNotNull(model);
    this.model = model;
  }

  /**
   * Builds the result first, so a conversion error is thrown before any view is looked up or
   * changed.
   */
  public void convert() throws SpatialConversionException {
    final SpatialConversionResult result = createConversionResult();
    addToGisViewAndShow(result);
  }

  /**
   * The new view is created from the background map options before the content is converted, so a
   * failing background map ends the call early; the returned view is not selected here.
   */
  public GisView convertToNewGisView() throws SpatialConversionException, UnableToLoadInitialMapException {
    final GisView gisView = new BackgroundMapConverter(getGeoFileUrlFactory()).createNewGisView(
        getPresentationOptions().getBackgroundMapOptions());
    final SpatialConversionResult result = createConversionResult();
    addResult(gisView.getMapModel(), result);
    return gisView;
  }

  public SpatialConversionResult createConversionResult() throws SpatialConversionException {
    // Status from any earlier run is cleared first, so the status data reflects only this
    // conversion.
    model.getStatusData().clearStatus();
    final AbstractSpatialContentConverter converter = createContentConverter();
    final FeatureLayerList layers = converter.convert();

    // The table model is read after convert() has run, and presentation options are applied
    // against it.
    final TableModel convertedTableModel = converter.getTableModel();
    convertPresentationOptionsTo(convertedTableModel, layers);
    // Sorting comes after the presentation options, so numbering suffixes follow the content
    // converter's layer order, not the sorted order.
    layers.sortByGeometryType();

    // The extent is computed from the sorted layers using the template's presentation options;
    // addResult accepts a null extent.
    final IWorldBox extent =
      new AutoZoomToExtentConverter(model.getTemplate().getPresentationOptions())
          .convert(layers);
    return new SpatialConversionResult(layers, extent);
  }

  private void convertPresentationOptionsTo(
      final TableModel tableModel,
      final FeatureLayerList layers) throws SpatialConversionException {
    final VisualizerTextVariableConverter textVariableConverter =
      new VisualizerTextVariableConverter(getModel().getTableResultMap().getRootResult());
    final PresentationOptionsConverter converter = new PresentationOptionsConverter(
        textVariableConverter,
        getPresentationOptions(),
        getGeoFileUrlFactory());
    // Each layer is converted with the same converter and table model; only the id suffix differs.
    for (int i = 0; i < layers.size(); i++) {
      // a single layer gets no numbering suffix
      String idSuffix = (layers.size() == 1) ? "" : " " + (i + 1);
      // Example: with three layers the suffixes are ' 1', ' 2' and ' 3' in list order; with one
      // layer the suffix is empty.
      converter.convertTo(tableModel, layers.get(i), idSuffix);
    }
  }

  private AbstractSpatialContentConverter createContentConverter() {
    // The holder carries the visitor's choice out of the anonymous class, which cannot assign a
    // local variable of this method.
    final ObjectHolder holder = new ObjectHolder(AbstractSpatialContentConverter.class);
    // The visit method matching the content's type creates the matching converter, and each
    // converter receives the whole model.
    model.getTemplate().getSpatialContent().accept(new ISpatialContentVisitor() {
      @Override
      public void visit(final PointContent pointContent) {
        holder.setValue(new PointContentConverter(SpatialVisualizationModelConverter.this.model));
      }

      @Override
      public void visit(final OracleSpatialDbContent oracleSpatialAreaContent) {
        holder.setValue(new OracleSpatialDbContentConverter(SpatialVisualizationModelConverter.this.model));
      }

      @Override
      public void visit(final GServerDbContent gServerAreaContent) {
        holder.setValue(new GServerDbContentConverter(SpatialVisualizationModelConverter.this.model));
      }

      @Override
      public void visit(final RipsDbContent ripsAreaContent) {
        holder.setValue(new RipsDbContentConverter(SpatialVisualizationModelConverter.this.model));
      }

      @Override
      public void visit(final ThemeContent content) {
        holder.setValue(new ThemeContentConverter(SpatialVisualizationModelConverter.this.model));
      }
    });
    final AbstractSpatialContentConverter converter =
      (AbstractSpatialContentConverter) holder.getValue();
    return converter;
  }

  private void addToGisViewAndShow(final SpatialConversionResult result)
      throws SpatialConversionException {
    logger.debug("Showing " + result.getLayerList().size() + " layers.");
    final GisView gisView;
    try {
      // Looks up the view specified by the background map options rather than creating one; a load
      // failure is rethrown as SpatialConversionException, so convert declares a single checked
      // exception.
      gisView =
        new BackgroundMapConverter(getGeoFileUrlFactory())
            .retrieveSpecifiedGisView(getPresentationOptions().getBackgroundMapOptions());
    }
    catch (final UnableToLoadInitialMapException e) {
      throw new SpatialConversionException("Die Hintergrundkarte konnte nicht geladen werden.", e);
    }
    addResult(gisView.getMapModel(), result);
    logger.debug("Selecting gisView.");
    // The view is selected only after its themes and suggested world box are set.
    ServiceUtilities.getGisTerm().setSelectedGisView(gisView);
  }

  private void addResult(final IMapModel mapModel, final SpatialConversionResult result) {
    // Themes are added in list order, which after createConversionResult is the geometry-type
    // order.
    result.getLayerList().forEach(new IFeatureLayerBlock() {
      @Override
      public void perform(final FeatureLayer layer) {
        mapModel.getThemeModel().addTheme(new LayerTheme(layer));
      }
    });

    // Without an extent, the view's existing suggested world box is left unchanged.
    if (result.getExtent() != null) {
      mapModel.getViewProperties().setSuggestedWorldBox(result.getExtent());
    }
  }

  /**
   * Loads the map model for the background map options alone, without converting any content.
   */
  public IMapModel getMapModel() throws IOException, MMLParseException {
    final BackgroundMapOptions backgroundMapOptions =
      getPresentationOptions().getBackgroundMapOptions();
    return new BackgroundMapConverter(getGeoFileUrlFactory()).getMapModel(backgroundMapOptions);
  }

  public URL getMapUrl(final String mmlName) {
    return getGeoFileUrlFactory().createGeoFileUrl(mmlName);
  }

  /**
   * A new factory per call, built from the repository name of the root result's object type and
   * the context's URL creator.
   */
  private IGeoFileUrlFactory getGeoFileUrlFactory() {
    return new DefaultGeoFileUrlFactory(
        getModel().getTableResultMap().getRootResult().getCadenzaObjectType().getRepositoryName(),
        getModel().getContext().getUrlCreator());
  }

  private PresentationOptions getPresentationOptions() {
    return getModel().getTemplate().getPresentationOptions();
  }

  public SpatialVisualizationModel getModel() {
    return model;
  }
}
