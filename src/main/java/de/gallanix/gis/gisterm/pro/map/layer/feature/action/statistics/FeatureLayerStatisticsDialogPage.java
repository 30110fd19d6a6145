/*
 * Builds the statistics dialog page for one feature layer. It shows a grid with the counts of
 * loaded and selected objects, then a separator line, then a caption that depends on whether a
 * selection exists, then a table rendered from the statistics model. The page computes no
 * statistics itself: the table model arrives filled through the constructor. The two counts and
 * the caption are read from the layer each time createContent runs.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.page.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.widgets.HorizontalLine;

public final class FeatureLayerStatisticsDialogPage extends AbstractDialogPage {

  private final IFeatureLayer layer;
  private final TableModel tableModel;

  public FeatureLayerStatisticsDialogPage(IFeatureLayer layer,
      TableModel tableModelStatistics) {
    super(""); //$NON-NLS-1$
    // Both arguments are checked before they are stored, so getTitle and createContent can use
    // them without null checks.
    Ensure.ensureArgumentNotNull(layer);
    Ensure.ensureArgumentNotNull(tableModelStatistics);
    this.layer = layer;
    this.tableModel = tableModelStatistics;
  }

  @Override
  public String getTitle() {
    // The visible title comes from this override and is built from the layer name at call time.
    return "Statistik: " + layer.getName(); //$NON-NLS-1$
  }

  @Override
  public JComponent createContent() {
    // Four grid columns hold two label/field pairs side by side.
    final JPanel panel = new JPanel(new GridDialogLayout(4, false));
    panel.add(new JLabel("Geladene Objekte:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    // The loaded count is the size of the layer's feature proxy set, regardless of selection.
    panel.add(createCountTextField(layer.getFeatureProxySet().getFeatureProxyCount()));

    panel.add(new JLabel("Selektierte Objekte:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    // The selected count is the length of the array of selected proxies at the moment the page is
    // built.
    panel.add(createCountTextField(layer.getSelectionModel().getSelectedFeatureProxies().length));

    JPanel content = new JPanel(new GridDialogLayout(1, false));
    content.add(panel);
    content.add(new HorizontalLine(), GridDialogLayoutData.FILL_HORIZONTAL);
    // The caption follows the selection state when the page is built. An empty selection selects
    // the "all objects" wording.
    content.add(new JLabel(layer.getSelectionModel().isSelectionEmpty()
                    ? "Statistik über die Attribute aller Objekte:" //$NON-NLS-1$
                    : "Statistik über die Attribute der selektierten Objekte:")); //$NON-NLS-1$

    // FILL_BOTH lets the table take the remaining space, so it grows with the dialog while the
    // header grid stays compact.
    content.add(StatisticsTableComponentFactory.createComponent(tableModel), GridDialogLayoutData.FILL_BOTH);
    return content;
  }

  /**
   * Uses the default locale's number format, so 12345 may show as "12,345" or "12.345". The field
   * is nine columns wide and read-only.
   */
  private JTextField createCountTextField(int count) {
    final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    final JTextField textField = new JTextField(numberFormat.format(count), 9);
    textField.setEditable(false);
    return textField;
  }

  /**
   * Returns the superclass's default message unchanged, whatever the page shows.
   */
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }
}
