/*
 * Checks three things about the attribute table view. Filtering to the selection shows just the
 * two selected rows of a sorted table and keeps them selected. Switching the filter off shows
 * every feature again and leaves the layer selection as it was. After dispose, a change of the
 * layer selection no longer reaches the table. Selecting table rows also selects the matching
 * features in the layer's selection model, which the layer-side counts confirm.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.ClientMapper;
import gis.gisterm.map.FeatureLayer;
import gis.services.debug.Development;

import java.io.File;

import javax.swing.JTable;

import org.junit.Test;

/** "Show Selected Features Only" shows the selected rows of a sorted table, "Show All Features" all again; a disposed view no longer follows the layer selection. */
public class FeatureLayerAttributeTableViewTest
{
  @Test
  public void filterShowsTheSelectedFeatures()
  {
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    // 37 features
    FeatureLayer layer = ClientMapper.clientMapping(new Development().schnittstelleTestSpatialObjectSet());
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    GisTermProModuleObject pro = platform.getModuleObject(GIStermProModule.class);
    FeatureLayerAttributeTableView view = new FeatureLayerAttributeTableView(new FeatureLayerSelection(null, layer),
        FeatureProxyTableModelFactory.createFeatureProxyTableModel(layer),
        new StaticCadenzaModelAccessViewGisTermAttributeViewConfiguration(platform.getProperties().getViewProperties(),
            pro.getAttributeTableActionFactoryRegistry(), pro.getJoinManagerProProvider()));
    JTable table = view.getJTable();
    // Sorting first means view rows 3 and 30 are counted in sorted order.
    view.getSortableTable().sortBy(0);
    // Selecting view rows 3 and 30 needs a table of at least 31 rows.
    table.setRowSelectionInterval(3, 3);
    table.addRowSelectionInterval(30, 30);

    view.setFilterToSelection(true);
    assertEquals(2, table.getRowCount());
    assertEquals(2, table.getSelectedRowCount());
    // The two table rows selected before filtering have reached the layer's selection model as two
    // features.
    assertEquals(2, layer.getSelectionModel().getSelectedFeatureProxies().length);

    view.setFilterToSelection(false);
    assertEquals(37, table.getRowCount());
    // Turning the filter off restores all 37 rows and keeps the layer selection at two features.
    assertEquals(2, layer.getSelectionModel().getSelectedFeatureProxies().length);

    // as when the layer leaves the map: the view no longer follows its selection
    view.dispose();
    layer.getSelectionModel().selectAll(true);
    // Selecting all 37 features in the layer leaves the disposed table at its two selected rows.
    assertEquals(2, table.getSelectedRowCount());
  }
}
