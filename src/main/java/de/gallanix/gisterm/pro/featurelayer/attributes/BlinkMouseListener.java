/*
 * Makes a click on an attribute table row briefly highlight that row's feature on the map.
 * attachTo is the only way to create the listener, and it registers it on the table view's own
 * JTable. The JTable passed in is used to map the click point to a row index, so both are expected
 * to be the same table.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.map.featureview.dialog.GeometryHighlightingBlinker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import net.gallanix.commons.core.util.Ensure;

public class BlinkMouseListener extends MouseAdapter {

  private final IFeatureLayer featureLayer;
  private final JTable table;
  private final FeatureLayerAttributeTableView tableView;
  private final IMapRasterDisplay display;

  public static void attachTo(FeatureLayerAttributeTableView tableView, JTable table, IFeatureLayer layer, IMapRasterDisplay display) {
    Ensure.ensureArgumentNotNull(tableView);
    Ensure.ensureArgumentNotNull(table);
    Ensure.ensureArgumentNotNull(layer);
    Ensure.ensureArgumentNotNull(display);
    BlinkMouseListener blinkMouseListener = new BlinkMouseListener(layer, tableView, table, display);
    tableView.getJTable().addMouseListener(blinkMouseListener);
  }

  private BlinkMouseListener(IFeatureLayer layer, FeatureLayerAttributeTableView tableView, JTable table,
      IMapRasterDisplay display) {
    super();
    Ensure.ensureArgumentNotNull(layer);
    Ensure.ensureArgumentNotNull(tableView);
    Ensure.ensureArgumentNotNull(table);
    Ensure.ensureArgumentNotNull(display);
    this.featureLayer = layer;
    this.tableView = tableView;
    this.table = table;
    this.display = display;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    int rowIndex = table.rowAtPoint(e.getPoint());
    // rowAtPoint returns -1 when the click lies outside every row, for example in empty space
    // below the last row; such clicks are ignored.
    if (rowIndex == -1) {
      return;
    }
    triggerBlink(rowIndex);
  }

  private void triggerBlink(int rowIndex) {
    IFeatureProxy featureProxy = tableView.getFeatureProxyInLayer(rowIndex);
    // Rows for which the view returns no feature proxy produce no highlight.
    if (featureProxy == null) {
      return;
    }
    Geometry[] geometries = getHighlightGeometries(featureProxy);
    GeometryHighlightingBlinker.blink(display.getTemporaryGraphicsObjectManager(), geometries);
  }

  private Geometry[] getHighlightGeometries(IFeatureProxy featureProxy) {
    // The explosion point is looked up by feature ID; when one exists, it blinks together with the
    // feature's geometry, otherwise only the geometry blinks.
    Geometry explosionPoint = FeatureLayerUtilities.getExplosionPoint(featureLayer, featureProxy.getId());
    if (explosionPoint == null) {
      return new Geometry[] { featureProxy.getGeometry() };
    }
    return new Geometry[] { featureProxy.getGeometry(), explosionPoint };
  }

}
