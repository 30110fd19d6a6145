/*
 * Turns a table of point measurements into an iso-surface map layer. It validates the inputs and
 * finds the value column by attribute name. If the chosen aggregation needs unique points,
 * duplicate coordinates are rejected; otherwise points at the same coordinate may be averaged.
 * Surface features are then built from the resulting table by IsoSurfaceFeatureFactory, and an
 * interval legend is attached. The layer itself receives the original table, while its features
 * come from the possibly aggregated one.
 */
package de.gallanix.gis.gisterm.service.iso;

import de.gallanix.lib.common.model.table.EnsureTableModelIndices;

import gis.gisterm.dialog.TimeSlider;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.ServiceUtilities;
import gis.services.iso.surfaces.ISOPropertyContainer;
import gis.services.iso.surfaces.ISOSurfaceLayer;
import gis.services.iso.surfaces.IsoSurfaceFeatureFactory;
import gis.services.iso.surfaces.IsoSurfaceTableModel;
import gis.services.iso.surfaces.holes.IIsoHoleFilterStrategy;
import gis.services.iso.triangulator.TriangulationException;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.exception.MessageRuntimeException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

/**
 * Factory for the creation of ISO-Surface-Layers.
 * <p>
 * Uses an IsoSurfaceFeatureFactory for surface creation.
 * </p>
 * 
 */
public class IsoSurfaceLayerFactory {

  /**
   * Used as the classification attribute name of the legend built for each layer.
   */
  public static final String LOWER_BOUND_MSG = "LowerBound"; //$NON-NLS-1$
  public static final double EPSILON = 0.001;

  /**
   * Creates a new IMapLayer instance.
   * 
   * @param tableModel
   *          the table model
   * @param eastCoord
   *          the column index of the east/lon parameter.
   * @param northCoord
   *          the column index of the north/lat parameter.
   * @param properties
   *          the property container. {@link ISOPropertyContainer#getClassificationIntervals()} may
   *          not return null.
   * @return a new IMapLayer instance.
   */
  public IMapLayer createIsoSurfaceLayer(TableModel tableModel, int eastCoord, int northCoord,
      ISOPropertyContainer properties) {
    // This overload reports progress through the shared time slider and rethrows triangulation
    // failures as unchecked exceptions.
    TimeSlider progressMonitor = ServiceUtilities.getTimeSlider();
    try {
      return createIsoSurfaceLayer(tableModel, eastCoord, northCoord, properties,
          progressMonitor);
    }
    catch (TriangulationException e) {
      throw new RuntimeException(e);
    }
  }

  public IMapLayer createIsoSurfaceLayer(TableModel tableModel, int eastColumnIndex, int northColumnIndex,
      ISOPropertyContainer properties, IProgressMonitor progressMonitor) throws TriangulationException {
    LegendClassInterval[] classifications = properties.getClassificationIntervals();

    Ensure.ensureArgumentNotNull("Classification intervals may not be null", classifications); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(tableModel);
    Ensure.ensureArgumentNotNull(properties);
    // Both coordinate columns are validated once here before any rows are read.
    EnsureTableModelIndices.ensureCoordinateColumnIndices(tableModel, eastColumnIndex, northColumnIndex);

    // For example, selected attribute "temp" with columns east, north, temp resolves to index 2; a
    // null attribute or no matching column yields -1.
    int valueColumnIndex = getAttribColumnIndex(tableModel, properties);
    if(valueColumnIndex < 0)
      throw new IllegalArgumentException("TableModel does not contain required attribute '" + properties.getSelectedAttribute() + "'."); //$NON-NLS-1$ //$NON-NLS-2$

    // The duplicate scan runs only when the aggregation type demands unique coordinates, and the
    // error message suggests choosing averaging instead.
    if (properties.getAggregationType().isUniqueGeoCoordinatesRequired()
        && IsoTableModelUtilities.containsDuplicateCoordinates(tableModel, eastColumnIndex,
            northColumnIndex)) {
      throw new MessageRuntimeException(
          new Message(
              "Die Datentabelle enthält doppelte Koordinateneinträge. Diese können mit den gewählten Einstellungen nicht verarbeitet werden. Wählen Sie ggf. eine Aggregation z.B. durch Mittelwertberechnung aus.", //$NON-NLS-1$
              MessageType.ERROR));
    }

    // With no aggregation this is the same model; with averaging it has one row per distinct
    // coordinate but keeps the original column layout, so the east, north and value indices remain
    // valid below.
    TableModel aggregatedTableModel = IsoTableModelUtilities.createAggregatedTableModel(tableModel,
        properties.getAggregationType(), eastColumnIndex, northColumnIndex, valueColumnIndex);

    IIsoHoleFilterStrategy holeFilterStrategy = properties.createHoleFilterStrategy();
    IsoSurfaceTableModel isoTableModel = new IsoSurfaceTableModel(aggregatedTableModel,
        eastColumnIndex, northColumnIndex, valueColumnIndex);
    // The classification intervals passed here are the same ones the legend is built from below,
    // so the surface bands and the legend classes line up.
    IsoSurfaceFeatureFactory factory = new IsoSurfaceFeatureFactory(isoTableModel, holeFilterStrategy,
        properties.getClassificationIntervals());
    // The triangulation and feature building happen here, and a TriangulationException from this
    // call leaves this method without creating a layer.
    FeatureProxySet featuresProxySet = factory.createFeatureProxySet(progressMonitor);

    Legend legend = new Legend();
    legend.getClassifiedLegend().setClassificationLegendClasses(ClassificationType.INTERVALS, classifications);
    legend.getClassifiedLegend().setClassificationAttributeName(LOWER_BOUND_MSG);

    ISOSurfaceLayer layer = new ISOSurfaceLayer(tableModel, eastColumnIndex, northColumnIndex, properties, featuresProxySet);
    layer.setLegend(legend);
    layer.setDelayedLegend();

    return layer;
  }
  
  /**
   * Finds the value column by exact, case-sensitive name match; the first matching column wins and
   * -1 means not found.
   */
  private static int getAttribColumnIndex(TableModel tableModel, ISOPropertyContainer properties) {
    String attrName = properties.getSelectedAttribute();
    if (attrName == null)
      return -1;

    for (int columnIndex = 0; columnIndex < tableModel.getColumnCount(); columnIndex++) {
      if(attrName.equals(tableModel.getColumnName(columnIndex)))
        return columnIndex;
    }
    return -1;
  }

}
