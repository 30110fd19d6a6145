/*
 * Registers an iso surface action under the Extras/Start path when the service starts, and
 * provides static helpers for building legend intervals from table data.
 * createClassificationIntervals finds the attribute column by name and scans it for the numeric
 * minimum and maximum. It then asks the classification factory for the requested number of
 * intervals over that range, applies linear-spread polygon styling and switches borders off.
 */
package gis.services.iso.surfaces;

import de.gallanix.cadenza.classification.builder.options.ClassificationIntervalOptions;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationClassesFactory;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationUtilities;
import de.gallanix.gis.gisterm.service.AbstractGisTermService;

import gis.gisterm.GisTerm;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.ServiceUtilities;
import gis.services.iso.surfaces.creation.ISOSurfaceAction;

import java.text.DecimalFormat;

import javax.swing.table.TableModel;

/**
 * This service allows to create isolines for any data given by a table including 3 valued (coordinate and
 * attribut).
 */
public final class ISOSurfaceService extends AbstractGisTermService {

  @Override
  public String getServiceName() {
    return getClass().getName();
  }

  @Override
  public void initService(final GisTerm context) {
    initMenu();
  }

  protected void initMenu() {
    ServiceUtilities.getGuiConfigurator(true).addExtension("Extras/Start", new ISOSurfaceAction());
  }

  public static LegendClassInterval[] createClassificationIntervals(
      final TableModel table,
      final String attributeName,
      int classCount,
      final DecimalFormat decimalFormat) {
    // Starting at positive and negative infinity lets the first value replace both; if the table
    // is empty or every cell is null, the options get min +infinity and max -infinity.
    double min = Double.POSITIVE_INFINITY;
    double max = Double.NEGATIVE_INFINITY;

    /* get minimum and maximum value from data */
    final int columnIndex = getAttribColumnIndex(table, attributeName);
    for (int count = 0; count < table.getRowCount(); count++) {
      // Null cells are skipped, while a cell holding anything other than a Number makes this cast
      // throw ClassCastException.
      final Number val = (Number) table.getValueAt(count, columnIndex);
      if (val == null) {
        continue;
      }
      final double dVal = val.doubleValue();
      // For the values 3, null, 7, -2 the loop ends with min -2 and max 7.
      if (dVal > max) {
        max = dVal;
      }
      if (dVal < min) {
        min = dVal;
      }
    }
    final ClassificationIntervalOptions options = new ClassificationIntervalOptions(classCount, min,
        max);
    options.setDecimalFormat(decimalFormat);
    final LegendClassInterval[] classificationIntervals = GisClassificationClassesFactory
        .createIntervalClassifications(options);

    // apply default graphics context to each interval
    GisClassificationUtilities.applyLinearSpreadGraphicsContexts(classificationIntervals,
        GeometryType.POLYGON);

    // disable border display for all intervals - optimized for iso surface display
    for (int i = 0; i < classificationIntervals.length; i++) {
      // This runs after the linear-spread styling, so it changes the polygon contexts as that call
      // left them.
      classificationIntervals[i].getGraphicsContext(GeometryType.POLYGON).setBorder(false);
    }
    return classificationIntervals;
  }

  public static int getAttribColumnIndex(final TableModel table, final String attributeName) {
    // A null name matches no column; the match is exact and case-sensitive, and with duplicate
    // names the lowest index is returned.
    if (attributeName == null) {
      return -1;
    }
    for (int columnIndex = 0; columnIndex < table.getColumnCount(); columnIndex++) {
      if (attributeName.equals(table.getColumnName(columnIndex))) {
        return columnIndex;
      }
    }
    return -1;
  }
}
