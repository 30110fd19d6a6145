/*
 * Builds an attribute table view on the development test feature set, sorts it by the first
 * column, selects two view rows and filters the view to the selection. For every cell still shown
 * it compares the text the table renders with the text the default renderer gives for the model's
 * formatted value of the mapped row. A mismatch means a cell shows another row's value, or an
 * unformatted one, after sorting and filtering.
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
import gis.gisterm.dialog.IFeatureProxiesTableModel;
import gis.gisterm.map.ClientMapper;
import gis.gisterm.map.FeatureLayer;
import gis.services.debug.Development;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

/** A sorted table filtered to the selection shows each row's own formatted values. */
public class FeatureLayerAttributeTableCellRendererFactoryTest
{
  @Test
  public void filteredSortedRowsShowTheirOwnFormattedValues()
  {
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    FeatureLayer layer = ClientMapper.clientMapping(new Development().schnittstelleTestSpatialObjectSet());
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    GisTermProModuleObject pro = platform.getModuleObject(GIStermProModule.class);
    IFeatureProxiesTableModel model = FeatureProxyTableModelFactory.createFeatureProxyTableModel(layer);
    FeatureLayerAttributeTableView view = new FeatureLayerAttributeTableView(new FeatureLayerSelection(null, layer), model,
        new StaticCadenzaModelAccessViewGisTermAttributeViewConfiguration(platform.getProperties().getViewProperties(),
            pro.getAttributeTableActionFactoryRegistry(), pro.getJoinManagerProProvider()));
    JTable table = view.getJTable();
    // Sorting comes first, so view row indexes must be mapped back to model rows through
    // getRowIndexInAnchor.
    view.getSortableTable().sortBy(0);
    // Selecting view rows 3 and 30 needs a table of at least 31 rows.
    table.setRowSelectionInterval(3, 3);
    table.addRowSelectionInterval(30, 30);
    view.setFilterToSelection(true);

    for (int row = 0; row < table.getRowCount(); row++)
    {
      for (int column = 0; column < table.getColumnCount(); column++)
      {
        // getRowIndexInAnchor turns the sorted, filtered view row into the model row that
        // getFormattedValueAt expects.
        Object formatted = model.getFormattedValueAt(view.getRowIndexInAnchor(row), column);
        // Cells that have no raw value or no formatted value are skipped.
        if (table.getValueAt(row, column) != null && formatted != null)
        {
          // The expected text comes from the default renderer for the column class, fed the
          // formatted value directly. The actual text comes from prepareRenderer, which goes
          // through the table's own cell renderer and value lookup for that view row.
          String expected = ((JLabel) table.getDefaultRenderer(table.getColumnClass(column))
              .getTableCellRendererComponent(table, formatted, false, false, row, column)).getText();
          JLabel label = (JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column);
          assertEquals(expected, label.getText());
        }
      }
    }
  }
}
