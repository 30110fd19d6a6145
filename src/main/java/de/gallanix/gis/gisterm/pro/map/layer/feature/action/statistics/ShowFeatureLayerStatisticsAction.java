/*
 * Shows a statistics table for a feature layer. execute first gets the features to work on and
 * stops with an information message if there are none. It then collects the attributes to analyse:
 * geometry-derived virtual columns first, then the visible numeric attributes. Inside a
 * cancellable progress dialog it fills one table row per attribute with Apache Commons Math
 * summary values, one column per IStatisticsColumn after the attribute column. Only when that loop
 * finishes is the model wrapped and shown in a close-only dialog; a cancel ends the action without
 * a dialog.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.IBaseGeometryTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.IVirtualColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualColumnFactory;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.gisterm.pro.layer.popup.feature.FeatureLayerGeometryUtilities;
import de.gallanix.lib.common.model.table.WriteBlockTableModel;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.dialog.userdialog.buttons.DialogButtonConfigurationFactory;
import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;

import org.apache.commons.math.stat.descriptive.StatisticalSummary;
import org.apache.commons.math.stat.descriptive.SummaryStatistics;

public final class ShowFeatureLayerStatisticsAction extends SmartAction {

  /**
   * The layer whose features and attribute configuration are read on every execute. It is fixed at
   * construction.
   */
  private final IFeatureLayer layer;

  public ShowFeatureLayerStatisticsAction(IFeatureLayer layer) {
    super("Statistik", GisTermProIconResources.CALCULATOR); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  protected void execute(final Component parentComponent) {
    // The feature set is taken once here and reused for every attribute, so all rows cover the
    // same objects.
    final IFeatureProxy[] features = FeatureLayerGeometryUtilities.getFeatureProxiesForOperation(layer);
    // With no features every summary would be empty, and Commons Math reports NaN for the minimum,
    // mean and similar values. An information message is shown instead.
    if (features.length == 0) {
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message("Statistik", "Das Thema enthält keine Objekte.", MessageType.INFORMATION)); //$NON-NLS-1$ //$NON-NLS-2$
      return;
    }

    // The row order follows this array: geometry attributes first, then the visible numeric ones.
    final IColumnAttribute[] numericAttributes = getAttributes();
    final IStatisticsColumn[] statisticsColumns = StatisticsColumnFactory.createStatisticsColumns();
    // Header texts come from the same descriptor array that the fill loop indexes, so headers and
    // values stay aligned.
    String[] statisticsColumnNames = ArrayUtilities.transform(statisticsColumns, String.class, new ITransformer<IStatisticsColumn, String>() {
      @Override
      public String transform(IStatisticsColumn input) {
        return input.getPrintName();
      }
    });

    // Column 0 is the attribute itself. With the six factory descriptors the model has 7 columns,
    // and indices 1 to 6 hold the statistics.
    String[] columnNames = ArrayUtilities.concat("Attribut", statisticsColumnNames, String.class); //$NON-NLS-1$
    // Rows and columns are sized up front, so setValueAt can write by index without adding rows.
    final DefaultTableModel tableModel = new DefaultTableModel(
        numericAttributes.length,
        columnNames.length);
    tableModel.setColumnIdentifiers(columnNames);
    try {
      ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(parentComponent, "Statistik-Berechnung"); //$NON-NLS-1$
      monitorDialog.run(new IInterruptableRunnableWithProgress() {

        public void run(IProgressMonitor progressMonitor, ICancelable cancelationObserver) throws InterruptedException {
          // One unit of work per attribute, matched by worked(1) at the end of each iteration.
          progressMonitor.beginTask("Berechne Statistik", numericAttributes.length); //$NON-NLS-1$
          for (int attributeIndex = 0; attributeIndex < numericAttributes.length; attributeIndex++) {
            // Cancellation is polled here once per attribute, before that attribute's features are
            // read.
            ProgressUtilities.checkInterrupted(cancelationObserver);
            final IColumnAttribute selectedAttribute = numericAttributes[attributeIndex];
            progressMonitor.subTask("Attribut '" + selectedAttribute + "'"); //$NON-NLS-1$ //$NON-NLS-2$
            // A fresh accumulator per attribute keeps each row's values separate from the others.
            SummaryStatistics statisticsSummary = new SummaryStatistics();
            for (int featureIndex = 0; featureIndex < features.length; featureIndex++) {
              try {
                // Each value is cast to Number. Null values are skipped, so they count neither
                // toward n nor toward the sum.
                final Number number = (Number) layer.getAttributeConfiguration().getAttributeProvider()
                    .getAttributeValue(features[featureIndex], selectedAttribute);
                if (number != null) {
                  statisticsSummary.addValue(number.doubleValue());
                }
              } catch (ClassCastException ignore) {
                // A non-numeric value is printed and left out, so the row covers only the numeric
                // values.
                ignore.printStackTrace();
              }
            }
            // getSummary gives a snapshot of the accumulated values, which the column descriptors
            // then read.
            final StatisticalSummary summary = statisticsSummary.getSummary();
            // The attribute object, not its name, goes into column 0, so the attribute renderer
            // can choose an icon from it.
            tableModel.setValueAt(selectedAttribute, attributeIndex, 0);
            for (int columnNumberIndex = 0; columnNumberIndex < statisticsColumns.length; columnNumberIndex++) {
              final Object value = statisticsColumns[columnNumberIndex].getValue(summary);
              // The index is offset by one because column 0 holds the attribute. The third
              // descriptor, Summe, lands in column 3.
              tableModel.setValueAt(value, attributeIndex, 1 + columnNumberIndex);
            }
            progressMonitor.worked(1);
          }
        }
      });
    } catch (InterruptedException e) {
      // A cancel ends the action silently, and the partly filled model is discarded.
      return;
    } catch (InvocationTargetException e) {
      // can not occur.
      throw new UnreachableCodeReachedException(e);
    }
    // The filled model reaches the page only through the WriteBlockTableModel wrapper.
    IDialogPage mainPage = new FeatureLayerStatisticsDialogPage(layer, new WriteBlockTableModel(tableModel));
    DefaultDialogConfiguration<IDialogPage> dialogConfiguration = new DefaultDialogConfiguration<IDialogPage>(
        mainPage,
        DialogButtonConfigurationFactory.createCloseOnly()) {
      // The header panel is hidden; the page title and content carry the information.
      public boolean isHeaderPanelVisible() {
        return false;
      }
    };

    UserDialog userDialog = new UserDialog(parentComponent, dialogConfiguration);
    userDialog.show();
  }

  /**
   * Returns the geometry attributes first, followed by the visible numeric ones. Attributes that
   * are not visible are never analysed.
   */
  private IColumnAttribute[] getAttributes() {
    final IColumnAttribute[] visibleAttributes = layer.getAttributeConfiguration().getVisibleAttributes();
    final IColumnAttribute[] numericalVisibleAttributes = TableAttributeDescriptionUtilities
        .getNumericAttributes(visibleAttributes);
    IVirtualColumnAttribute[] geometryAttributes = getGeometryAttributes();

    return ArrayUtilities.concat(IColumnAttribute.class, geometryAttributes, numericalVisibleAttributes);
  }

  /**
   * Maps the layer's base geometry type to virtual attributes. Polygons get area and
   * circumference, lines get length, and points get none. Each kind is then built into a column
   * attribute against the layer's full list of column attributes.
   */
  private IVirtualColumnAttribute[] getGeometryAttributes() {
    final List<VirtualAttribute> virtualAttributes = new ArrayList<VirtualAttribute>();
    layer.getBaseGeometryType().accept(new IBaseGeometryTypeVisitor() {

      @Override
      public void visitPolygon(BaseGeometryType polygon) {
        virtualAttributes.add(VirtualAttribute.AREA);
        virtualAttributes.add(VirtualAttribute.CIRCUMFERENCE);
      }

      @Override
      public void visitPoint(BaseGeometryType point) {
        // no geometry attributes for points
      }

      @Override
      public void visitLine(BaseGeometryType line) {
        virtualAttributes.add(VirtualAttribute.LENGTH);
      }
    });
    // The array is sized by the visitor's result. For a point layer it is empty, so only numeric
    // attributes are analysed.
    IVirtualColumnAttribute[] geometryAttributes = new IVirtualColumnAttribute[virtualAttributes.size()];
    for (int i = 0; i < geometryAttributes.length; i++) {
      geometryAttributes[i] = VirtualColumnFactory.createVirtualColumnAttribute(
          layer.getAttributeConfiguration().getAllColumnAttributes(),
          virtualAttributes.get(i));
    }
    return geometryAttributes;
  }
}
