/*
 * Adapts a table result, a legend and a geometry type into the editable presentation that the
 * legend edit dialog works on. Value ranges and unique values come from the table result's data.
 * The legend object is handed out unchanged, so edits made through it land in the caller's legend.
 * No GIS system interface or feature type is offered, and both of those getters return null.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.editdialog;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.classification.builder.TableModelUniqueAttributesValueProvider;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.presentation.IPresentationEditable;
import de.gallanix.lib.common.model.table.TableUtilities;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.legend.Legend;

import net.gallanix.commons.core.util.Ensure;

public class TableResultPresentationEditable implements IPresentationEditable {

  private final ITableResult tableResult;
  private final Legend legend;
  private final GeometryType geometryType;

  public TableResultPresentationEditable(ITableResult tableResult, Legend legend,
      GeometryType geometryType) {
    Ensure.ensureArgumentNotNull(tableResult);
    Ensure.ensureArgumentNotNull(legend);
    Ensure.ensureArgumentNotNull(geometryType);
    this.tableResult = tableResult;
    this.legend = legend;
    this.geometryType = geometryType;
  }

  @Override
  public MinMaxRange getMinMaxRange(String attributeName) {
    // Derived from the table model's data on each call rather than stored.
    return TableUtilities.getMinMaxRange(tableResult.getTableModel(), attributeName);
  }

  @Override
  public Legend getLegend() {
    return this.legend;
  }

  @Override
  public GeometryType getGeometryType() {
    return geometryType;
  }

  @Override
  public GisSystemInterface getGisSystemInterface() {
    return null;
  }

  @Override
  public FeatureType getFeatureType() {
    return null;
  }

  @Override
  public boolean isClassificationModificationEnabled() {
    return true;
  }

  @Override
  public IUniqueAttributesValueProvider getUniqueAttributeValuesProvider() {
    // A new provider backed by the same table result is built on every call.
    return new TableModelUniqueAttributesValueProvider(tableResult);
  }

  @Override
  public IFeatureAttributeConfiguration getFeatureAttributeConfiguration() {
    // Each call returns a new configuration, so hidden attributes added to one instance are not
    // seen by callers of a later call.
    return new TableResultAttributeConfiguration(tableResult);
  }

  @Override
  public String getLayerName() {
    return ""; //$NON-NLS-1$
  }

  @Override
  public void notifyLegendSettingsChanged() {
  }
}
