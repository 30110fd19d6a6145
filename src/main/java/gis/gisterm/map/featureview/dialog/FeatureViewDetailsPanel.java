/*
 * Shows the item selected in a FeatureViewDetailsModel as a name label above two tabs, one with an
 * attribute table and one with a geometry page. The constructor registers a listener that calls
 * updateView on every model change. It then calls updateView once itself, so the panel matches the
 * model's current item before any change arrives. The geometry tab gets the same model, so it
 * follows the same selection.
 */
package gis.gisterm.map.featureview.dialog;

import gis.gisterm.map.featureview.model.FeatureAttributeValue;
import gis.gisterm.map.featureview.model.FeatureViewTableModel;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * The details of the item selected in the feature view: its name, a table of its attributes and
 * a page with its geometry.
 */
public class FeatureViewDetailsPanel {

  private final FeatureViewDetailsModel model;

  private final FeatureViewTableModel tableModel = new FeatureViewTableModel();

  /**
   * A single space rather than an empty string keeps the label one text line high while no item is
   * selected.
   */
  private final JLabel nameLabel = new JLabel(" "); //$NON-NLS-1$

  private final JComponent content;

  public FeatureViewDetailsPanel(FeatureViewDetailsModel model,
      final FeatureViewDialogConfiguration configuration) {
    this.model = model;
    JTable table = new JTable(tableModel);
    table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
          boolean focus, int row, int column) {
        // Other values pass through unchanged. A FeatureAttributeValue is shown by its formatted
        // value, and only when that is null does the cell show the configuration's null display
        // text instead of an empty cell.
        Object shown = value;
        if (value instanceof FeatureAttributeValue) {
          shown = ((FeatureAttributeValue) value).getFormattedValue();
          if (shown == null) {
            shown = configuration.getNullValueDisplayText();
          }
        }
        return super.getTableCellRendererComponent(t, shown, selected, focus, row, column);
      }
    });
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab("Attribute", new JScrollPane(table)); //$NON-NLS-1$
    tabs.addTab("Geometrie", new GeometryDetailsPanel(model).getContent()); //$NON-NLS-1$
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(nameLabel, BorderLayout.NORTH);
    panel.add(tabs, BorderLayout.CENTER);
    content = panel;
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    updateView();
  }

  private void updateView() {
    IFeatureInfoObject item = model.getFeatureInfoItem();
    if (item == null) {
      // Both views are reset together. An empty array, not null, clears the table's rows.
      nameLabel.setText(" "); //$NON-NLS-1$
      tableModel.setAttributes(new FeatureAttributeValue[0]);
      return;
    }
    nameLabel.setText(item.getFeatureInfoData().getName());
    tableModel.setAttributes(item.getFeatureInfoData().getAttributeValues());
  }

  public JComponent getContent() {
    return content;
  }
}
