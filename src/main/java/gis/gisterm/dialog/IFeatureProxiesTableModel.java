/*
 * A formatting table model that can also return the feature proxy behind a given row.
 */
package gis.gisterm.dialog;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.table.IFormattingTableModel;

public interface IFeatureProxiesTableModel extends IFormattingTableModel {

  public IFeatureProxy getFeatureProxy(int row);
}
