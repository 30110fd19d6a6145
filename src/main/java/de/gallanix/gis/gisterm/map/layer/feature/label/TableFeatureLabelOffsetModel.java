/*
 * Stores label offsets in the key table model of each table feature proxy rather than in memory.
 * The proxy set supplies the east and north offset columns. getOffset reads both cells by the id's
 * key values, and setOffset writes them as Float. Listing the offset ids is not supported.
 * Persistence is reported as not required, since the values already live in the table.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.TableFeatureProxy;
import gis.gisterm.map.TableFeatureProxySet;

import net.gallanix.commons.core.util.Ensure;

public class TableFeatureLabelOffsetModel implements IFeatureLabelOffsetModel {

  private final TableFeatureProxySet featureProxySet;

  public TableFeatureLabelOffsetModel(TableFeatureProxySet featureProxySet) {
    super();
    Ensure.ensureArgumentNotNull(featureProxySet);
    this.featureProxySet = featureProxySet;
  }

  public WorldOffset getOffset(IFeatureProxyId id) {
    // The cast requires the proxy set to return a TableFeatureProxy for this id.
    final TableFeatureProxy featureProxy = (TableFeatureProxy) featureProxySet.getFeatureProxy(id);
    final KeyTableModel keyTableModel = featureProxy.getKeyTableModel();
    final double dx = getDoubleValue(keyTableModel, id, featureProxySet.getEastOffsetColumn());
    final double dy = getDoubleValue(keyTableModel, id, featureProxySet.getNorthOffsetColumn());
    return new WorldOffset(dx, dy);
  }

  /**
   * An empty cell reads as 0.0. For example, a null east cell and a north cell of 2.5 give the
   * offset (0.0, 2.5).
   */
  private double getDoubleValue(KeyTableModel keyTableModel, IFeatureProxyId id, int columnIndex) {
    try {
      final Number f = (Number) keyTableModel.getValueAt(id.getKeyValues(), columnIndex);
      if (f == null) {
        return 0.0;
      }
      else {
        return f.doubleValue();
      }
    }
    catch (NumberFormatException ex) {
      return 0.0;
    }
  }

  public IFeatureProxyId[] getOffsettedFeatureProxyIds() {
    throw new UnsupportedOperationException();
  }

  public void setOffset(IFeatureProxyId id, WorldOffset offset) {
    final TableFeatureProxy featureProxy = (TableFeatureProxy) featureProxySet.getFeatureProxy(id);
    final KeyTableModel keyTableModel = featureProxy.getKeyTableModel();
    // Values are narrowed to float, so a double read back can differ slightly from the one
    // written. Unlike the in-memory model, an empty offset is written as values rather than
    // removed.
    keyTableModel.setValueAt(new Float(offset.getDx()), id.getKeyValues(), featureProxySet.getEastOffsetColumn());
    keyTableModel.setValueAt(new Float(offset.getDy()), id.getKeyValues(), featureProxySet.getNorthOffsetColumn());
  }

  public boolean isLabelOffsetPersistenceRequired() {
    return false;
  }
}
