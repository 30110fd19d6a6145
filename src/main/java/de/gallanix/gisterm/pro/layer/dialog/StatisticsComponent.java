/*
 * Shows per-attribute statistics for a feature layer as a properties panel. The feature count
 * label is filled on construction and whenever the panel is shown; the table stays empty until the
 * refresh button runs updateTable under a progress dialog. updateTable reads the layer through a
 * display name table model, summarizes each numeric column with Commons Math and installs the
 * result via invokeLater.
 */
package de.gallanix.gisterm.pro.layer.dialog;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gisterm.pro.featurelayer.attributes.DisplayNameFeatureProxyTableModel;
import de.gallanix.lib.common.model.table.WriteBlockTableModel;
import de.gallanix.lib.gui.layout.LayoutUtilities;

import gis.gisterm.GisTerm;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

import org.apache.commons.math.stat.descriptive.StatisticalSummary;
import org.apache.commons.math.stat.descriptive.SummaryStatistics;

public class StatisticsComponent extends JPanel implements IPropertiesPanel {

  /**
   * Latest statistics model, replaced on each refresh and installed into the table by the
   * invokeLater task.
   */
  private TableModel dtm;
  private final JTable table;
  private final FeatureLayer featureLayer;
  private final JLabel featureCountLabel;

  public StatisticsComponent(FeatureLayer featureLayer) {
    this.featureLayer = featureLayer;
    setLayout(new GridDialogLayout(1, false));
    setBorder(LayoutUtilities.createEmptyComponentBorder());
    table = new JTable();
    // Auto-resize is off so the preferred widths set after a refresh are kept and the scroll pane
    // scrolls sideways instead.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    featureCountLabel = new JLabel();
    updateFeatureCountLabel();
    add(featureCountLabel);
    final JScrollPane sp = new JScrollPane(
        table,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    add(sp, GridDialogLayoutData.FILL_BOTH);
    JButton updateB = new JButton(new SmartAction("Aktualisieren") { //$NON-NLS-1$

      @Override
      protected void execute(Component parentComponent) {
        try {
          new ProgressMonitorDialog(parentComponent, "Statistik-Berechnung").run( //$NON-NLS-1$
              new INonInterruptableRunnableWithProgress() {

                @Override
                public void run(IProgressMonitor monitor) {
                  monitor.beginTask("Berechne Statistik", -1); //$NON-NLS-1$
                  updateTable(monitor);
                  monitor.done();
                }
              });
        }
        catch (final InvocationTargetException e) {
          // The override cannot declare the checked exception, so it is rethrown unchecked.
          throw new RuntimeException(e);
        }
      }
    });
    add(updateB, GridDialogLayoutData.FILL_HORIZONTAL);
  }

  private void updateTable(IProgressMonitor monitor) {
    final NumberFormat nf = getStatisticsNumberFormat();
    // A fresh table model is built on each refresh, so features and attribute settings changed
    // since the last run are picked up.
    TableModel tableModel = new DisplayNameFeatureProxyTableModel(featureLayer.getFeatureProxySet(),
        featureLayer.getAttributeConfiguration());
    // Counts the columns whose first-row value is not a Number; subtracting it from the column
    // count gives one statistics row per numeric column, e.g. 5 columns with 2 non-numeric give 3
    // rows.
    final int nrNumericalAttributes = getNumberOfNumericalAttributes(tableModel);
    dtm = new WriteBlockTableModel(new DefaultTableModel(new String[] {
        "Attribut", "Minimum", "Maximum", "Durchschnitt", "Std.abweichung", "Varianz" //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$
        }, tableModel.getColumnCount() - nrNumericalAttributes));
    // Next free statistics row; it advances only when a numeric column is written, via the
    // post-increment in the last setValueAt.
    int valueIndex = 0;
    for (int columnIndex = 0; columnIndex < tableModel.getColumnCount(); columnIndex++) {
      monitor.subTask("Attribut '" + tableModel.getColumnName(columnIndex) + "'"); //$NON-NLS-1$ //$NON-NLS-2$
      // A column counts as numeric only by its first-row value; this test has to agree with
      // getNumberOfNumericalAttributes so the row count fits.
      if (tableModel.getValueAt(0, columnIndex) instanceof Number) {
        dtm.setValueAt(tableModel.getColumnName(columnIndex), valueIndex, 0);
        final StatisticalSummary statisticalSummary = calculateStatistics(tableModel, columnIndex);
        dtm.setValueAt(nf.format(new Double(statisticalSummary.getMin())), valueIndex, 1);
        dtm.setValueAt(nf.format(new Double(statisticalSummary.getMax())), valueIndex, 2);
        dtm.setValueAt(nf.format(new Double(statisticalSummary.getMean())), valueIndex, 3);
        dtm.setValueAt(nf.format(new Double(statisticalSummary.getStandardDeviation())), valueIndex, 4);
        dtm.setValueAt(nf.format(new Double(statisticalSummary.getVariance())), valueIndex++, 5);
      }
    }
    // The model is set on the event dispatch thread; widths follow setModel because a new model
    // rebuilds the table columns.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        table.setModel(dtm);
        table.getColumnModel().getColumn(0).setPreferredWidth(135);
        table.getColumnModel().getColumn(1).setPreferredWidth(70);
        table.getColumnModel().getColumn(2).setPreferredWidth(70);
        table.getColumnModel().getColumn(3).setPreferredWidth(85);
        // Only the first five columns get preferred widths; the variance column keeps its default.
        table.getColumnModel().getColumn(4).setPreferredWidth(110);
        updateFeatureCountLabel();
      }
    });
  }

  private void updateFeatureCountLabel() {
    int featureProxyCount = featureLayer.getFeatureProxySet().getFeatureProxyCount();
    featureCountLabel.setText("Anzahl Objekte: " + featureProxyCount); //$NON-NLS-1$
  }

  /**
   * Null cells are skipped and non-Number cells are printed and skipped. E.g. 2, null and 4 give n
   * = 2, mean 3, sample variance 2 and standard deviation about 1.414; with no numbers Commons
   * Math reports NaN.
   */
  private StatisticalSummary calculateStatistics(TableModel tableModel, int columnNumber) {
    final int rowCount = tableModel.getRowCount();
    final SummaryStatistics summaryStatistics = new SummaryStatistics();
    for (int i = 0; i < rowCount; i++) {
      try {
        final Number numberValue = (Number) tableModel.getValueAt(i, columnNumber);
        if (numberValue != null) {
          summaryStatistics.addValue(numberValue.doubleValue());
        }
      }
      catch (final ClassCastException e) {
        e.printStackTrace();
      }
    }
    return summaryStatistics.getSummary();
  }

  private int getNumberOfNumericalAttributes(TableModel tableModel) {
    int nrNumericalAttributes = 0;
    for (int i = 0; i < tableModel.getColumnCount(); i++) {
      if (!(tableModel.getValueAt(0, i) instanceof Number)) {
        nrNumericalAttributes += 1;
      }
    }
    return nrNumericalAttributes;
  }

  private NumberFormat getStatisticsNumberFormat() {
    // German locale when the GisTerm language is de, US otherwise; with 0 to 3 fraction digits and
    // no grouping, 1234.5678 becomes 1234,568 or 1234.568.
    final NumberFormat nf = NumberFormat.getInstance(GisTerm.getLanguage().equals("de") ? Locale.GERMANY : Locale.US); //$NON-NLS-1$
    nf.setMinimumFractionDigits(0);
    nf.setMaximumFractionDigits(3);
    nf.setGroupingUsed(false);
    return nf;
  }

  @Override
  public JComponent getContent() {
    return this;
  }

  /**
   * The panel edits nothing, so cancel, ok and apply have nothing to undo or store.
   */
  @Override
  public void performCancel() {
    // do nothing
  }

  @Override
  public void performOk() {
    // do nothing
  }

  @Override
  public void performApply() {
    // do nothing
  }

  @Override
  public void setMapModel(IMapModel mapModel) {
    // do nothing
  }

  @Override
  public void panelShowing() {
    // Showing the panel refreshes only the count; the table keeps its last result until the button
    // is pressed again.
    updateFeatureCountLabel();
  }

  @Override
  public void panelHiding() {
    // do nothing
  }

  @Override
  public String getPanelName() {
    return "Statistik"; //$NON-NLS-1$
  }

}
