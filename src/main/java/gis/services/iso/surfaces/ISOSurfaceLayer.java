/*
 * Wraps a feature proxy set as a feature layer and keeps alongside it the table with the iso input
 * data, the east and north coordinate column indices and an iso property container. The
 * constructor checks that the table and the properties are non-null and that the coordinate
 * indices suit the table before storing them in final fields.
 */
package gis.services.iso.surfaces;

import de.gallanix.lib.common.model.table.EnsureTableModelIndices;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gistermserver.abstraction.legend.LegendClass;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

/**
 * This layer contains the data to create iso layers.
 * 
 * @deprecated Do not use this layer!
 */
@Deprecated
public class ISOSurfaceLayer extends FeatureLayer {

  private final TableModel tableModel;
  private final ISOPropertyContainer properties;
  private final int eastColumnIndex;
  private final int northColumnIndex;

  public ISOSurfaceLayer(
      final TableModel tableModel,
      final int eastIndex,
      final int northIndex,
      final ISOPropertyContainer properties,
      final FeatureProxySet data) {
    super(data, "unknown");
    Ensure.ensureArgumentNotNull(tableModel);
    Ensure.ensureArgumentNotNull(properties);
    EnsureTableModelIndices.ensureCoordinateColumnIndices(tableModel, eastIndex, northIndex);
    this.tableModel = tableModel;
    this.properties = properties;
    this.eastColumnIndex = eastIndex;
    this.northColumnIndex = northIndex;
  }

  @Override
  public boolean isCountClassifiedFeaturesSupported() {
    // Counting features per class is reported as unsupported for this layer.
    return false;
  }

  public TableModel getIsoData() {
    return tableModel;
  }

  public ISOPropertyContainer getIsoProperties() {
    return properties;
  }

  public int getEastIndex() {
    return eastColumnIndex;
  }

  public int getNorthIndex() {
    return northColumnIndex;
  }

  public void setDelayedLegend() {
    // The returned graphics contexts are discarded; the loop only makes one getGraphicsContext
    // call per legend class for the layer's geometry type.
    for (final LegendClass legendClass : getLegend().getLegendClasses()) {
      legendClass.getGraphicsContext(getGeometryType());
    }
  }
}
