/*
 * Keeps a point feature layer in step with its key table model: each table event adds, moves or
 * removes the feature proxy for the event's key. Point positions are read from the east and north
 * columns named in the layer's point key table metadata. A point geometry is set only when both
 * coordinates are present, and the layer's extent is re-validated around each geometry change.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.KeyTableModelEvent;
import gis.gisterm.KeyTableModelListener;
import gis.gisterm.util.tablemodel.KtmUtilities;

import java.util.Enumeration;

import net.gallanix.commons.core.util.Ensure;

public final class FeatureLayerPointKeyTableModelListener implements KeyTableModelListener {

  private final FeatureLayer featureLayer;

  public FeatureLayerPointKeyTableModelListener(FeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
  }

  /**
   * Event type -1 selects the delete handler, 0 the update handler and 1 the insert handler; any
   * other type is ignored.
   */
  public void tableChanged(KeyTableModelEvent e) {
    switch (e.getType()) {
      case -1:
        tableChangedDelete(e);
        break;
      case 0:
        tableChangedUpdate(e);
        break;
      case 1:
        tableChangedInsert(e);
        break;
      default:
        break;
    }
  }

  private final void tableChangedDelete(KeyTableModelEvent e) {
    // The extent is validated before the removal and the layer validated after it; a key with no
    // matching proxy still leads to validation and a table data change.
    featureLayer.validateExtent();

    final FeatureProxySet set = featureLayer.getFeatureProxySet();
    final FeatureProxy fp = getFeatureProxyAt(e.getKey());
    if (fp != null) {
      set.removeFeatureProxy(fp);
    }
    featureLayer.validate();
    featureLayer.fireTableDataChanged();
  }

  private final void tableChangedInsert(KeyTableModelEvent e) {

    // The new proxy is created from the layer's point model factory, which requires the layer's
    // proxy set to be a TableFeatureProxySet.
    final IPointKeyTabelModelData data = featureLayer.getPointKeyTableModelData();
    final FeatureProxy p =
        data.getPointModelFactory().newTableFeatureProxy(
            (TableFeatureProxySet) featureLayer.getFeatureProxySet(), e.getKey(),
            data.getKeyTableModel());

    featureLayer.getFeatureProxySet().getTableModel().fireTableChanged(
        new KeyTableModelEvent(data.getKeyTableModel(), e.getKey(), 0, 1));

    final Number f1 =
        KtmUtilities.getCoordinate(data.getKeyTableModel(), e.getKey(), data.getMetaData()
            .getEastColumn());
    final Number f2 =
        KtmUtilities.getCoordinate(data.getKeyTableModel(), e.getKey(), data.getMetaData()
            .getNorthColumn());

    // A row missing either coordinate gets a proxy with no point geometry, but the proxy is still
    // added to the set.
    if (f1 != null && f2 != null) {
      p.setGeometry(new BasicPoint(f1.doubleValue(), f2.doubleValue()));
    }

    featureLayer.getFeatureProxySet().addFeatureProxy(p);
    // Extent is validated only when the new proxy received a point.
    if (f1 != null && f2 != null) {
      featureLayer.validateExtent();
    }
  }

  private final void tableChangedUpdate(KeyTableModelEvent e) {
    // Updates with a null key or with no matching proxy are ignored.
    if (e.getKey() == null) {
      return;
    }
    final IPointKeyTabelModelData data = featureLayer.getPointKeyTableModelData();
    final IFeatureProxy fp = getFeatureProxyAt(e.getKey());

    if (fp == null) {
      return;
    }

    final Number eC =
        KtmUtilities.getCoordinate(data.getKeyTableModel(), e.getKey(), data.getMetaData()
            .getEastColumn());
    final Number nC =
        KtmUtilities.getCoordinate(data.getKeyTableModel(), e.getKey(), data.getMetaData()
            .getNorthColumn());

    // The geometry is replaced only if both coordinates are present and one differs from the
    // current point: a proxy at (10, 20) whose row now reads (10, 25) is moved, whereas a row with
    // a null north value leaves it in place.
    if (eC != null && nC != null
        && (fp.getX() != eC.doubleValue() || fp.getY() != nC.doubleValue())) {
      featureLayer.validateExtent();
      fp.setGeometry(new BasicPoint(eC.doubleValue(), nC.doubleValue()));
      featureLayer.validate();
    }

    // Fired even when the position did not change, so other column edits still reach table
    // listeners.
    final FeatureProxySet set = featureLayer.getFeatureProxySet();
    set.fireTableDataChanged();
  }

  /**
   * Scans the features in order, casting each to TableFeatureProxy, compares the given keys
   * element by element with the proxy's key values, and returns the first proxy where every
   * compared element is equal; it returns null for null keys or when nothing matches.
   */
  private FeatureProxy getFeatureProxyAt(Object[] keys) {
    if (keys == null) {
      return null;
    }
    final Enumeration<IFeatureProxy> en = featureLayer.getFeatureProxySet().getFeatures();
    while (en.hasMoreElements()) {
      final TableFeatureProxy fp = (TableFeatureProxy) en.nextElement();
      final Object[] fpKeys = fp.getId().getKeyValues();
      for (int i = 0; i < keys.length; i++) {
        boolean found = true;
        for (int j = 0; j < fpKeys.length; j++) {
          found &= keys[j].equals(fp.getId().getKeyValues()[j]);
        }
        if (found) {
          return fp;
        }
      }
    }
    return null;
  }
}
