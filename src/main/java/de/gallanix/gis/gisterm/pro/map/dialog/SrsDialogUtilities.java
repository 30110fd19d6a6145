/*
 * Collects the available coordinate systems as display items, either directly or behind a progress
 * dialog, and renders one system's details as HTML. createAvailableSrsItems first reports work of
 * unknown size while it reads the identifiers. It then restarts the task with one unit per system
 * and checks for cancellation before each description is read.
 * performRetrieveSrsItemsWithProgressMonitor runs that collection inside a progress dialog and
 * passes the result out through a one-element array. getDetailedHtmlDescription decodes the system
 * name with GeoTools and stacks labelled rows.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.core.srs.SrsUtilities;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

import org.geotools.referencing.AbstractReferenceSystem;
import org.geotools.referencing.CRS;
import org.geotools.referencing.datum.DefaultGeodeticDatum;
import org.opengis.metadata.extent.Extent;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.SingleCRS;
import org.opengis.referencing.datum.Datum;
import org.opengis.referencing.datum.Ellipsoid;
import org.opengis.util.FactoryException;

public class SrsDialogUtilities {
  public static SrsItem[] createAvailableSrsItems(IProgressMonitor monitor) throws InterruptedException {
    // -1: total amount of work not yet known
    monitor.beginTask("Verf\u00FCgbare Koordinatensysteme sammeln", -1);
    monitor.subTask("Lese Identifikatoren");
    Srs[] srses = SrsUtilities.getAvailableSrses();
    SrsItem[] items = new SrsItem[srses.length];
    // Begins the task again now that the count is known, so progress can be shown as a fraction;
    // for example, 500 systems give 500 units, each finished by worked(1).
    monitor.beginTask("Verf\u00FCgbare Koordinatensysteme sammeln", srses.length);
    for (int i = 0; i < items.length; i++) {
      Srs srs = srses[i];
      monitor.subTask("Lese Beschreibung f\u00FCr " + srs.getName());
      // The cancellation check comes before each item, so collection can stop between items.
      ProgressUtilities.checkInterrupted(monitor);
      items[i] = createSrsItem(srs);
      monitor.worked(1);
    }
    return items;
  }

  public static SrsItem createSrsItem(Srs srs) {
    return new SrsItem(srs, SrsUtilities.getDescription(srs));
  }

  public static SrsItem[] performRetrieveSrsItemsWithProgressMonitor(Component parentComponent) {
    // An anonymous class can only capture final locals, so the result travels out through this
    // one-element array.
    final SrsItem[][] items = new SrsItem[1][];
    ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(
        parentComponent,
        "Koordinatensysteme");
    try {
      progressMonitorDialog.run(true, new IRunnableWithProgress() {

        @Override
        public void run(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
          items[0] = SrsDialogUtilities.createAvailableSrsItems(monitor);
        }
      });
    }
    catch (InterruptedException e) {
      // Cancellation yields null, not a partial list.
      return null;
    }
    catch (InvocationTargetException e) {
      // A failure inside the task is rethrown unchecked, wrapping the InvocationTargetException.
      throw new RuntimeException(e);
    }
    return items[0];
  }

  /**
   * Decodes the SRS name as an authority code and renders its properties as stacked HTML tables.
   * Returns null if the code is unknown or cannot be decoded.
   */
  public static String getDetailedHtmlDescription(Srs srs) {
    StringBuffer buffer = new StringBuffer();
    try {
      CoordinateReferenceSystem system = CRS.decode(srs.getName());
      buffer.append("<html>");
      buffer.append("<body>");

      // The top row has no indent cell.
      appendLine(buffer, "Projection:", system.getName().getCode());

      // Indent widths in non-breaking spaces: 2 for the datum, coordinate system and valid area
      // rows, and 4 for their sub-rows.
      int singleTab = 2;
      int doubleTab = singleTab * 2;
      // Datum rows appear only for single reference systems.
      if (system instanceof SingleCRS) {
        SingleCRS crs = (SingleCRS) system;
        Datum datum = crs.getDatum();
        appendLine(buffer, "Datum:", datum.getName().getCode(), singleTab);
        if (datum instanceof DefaultGeodeticDatum) {
          Ellipsoid ellipsoid = ((DefaultGeodeticDatum) datum).getEllipsoid();
          if (ellipsoid != null) {
            appendLine(buffer, "Ellipsoid:", ellipsoid.getName().getCode(), doubleTab);
          }
        }
        if (datum.getAnchorPoint() != null) {
          appendLine(buffer,
              "Fundamental point:",
              datum.getAnchorPoint().toString().replaceFirst("Fundamental point:", ""),
              doubleTab);
        }

        if (datum.getScope() != null) {
          appendLine(buffer, "Scope:", datum.getScope().toString(), doubleTab);
        }

        if (datum.getRemarks() != null) {
          appendLine(buffer, "Remark:", datum.getRemarks().toString(), doubleTab);
        }
      }

      appendLine(buffer, "Coordinate System:", system.getCoordinateSystem().getName().getCode(), singleTab);
      if (system.getCoordinateSystem().getRemarks() != null) {
        appendLine(buffer, "Remark:", system.getCoordinateSystem().getRemarks().toString(), doubleTab);
      }

      // The valid area is read through the GeoTools base class, so systems of other
      // implementations get no such row.
      if (system instanceof AbstractReferenceSystem) {
        Extent validArea = ((AbstractReferenceSystem) system).getValidArea();
        if (validArea != null) {
          appendLine(buffer, "Valid Area:", validArea.toString(), singleTab);
        }
      }

      buffer.append("</body>");
      buffer.append("</html>");

    }
    catch (FactoryException e) {
      return null;
    }
    return buffer.toString();
  }

  private static void appendLine(StringBuffer buffer, String name, String text) {
    appendLine(buffer, name, text, 0);
  }

  /**
   * Each line is its own one-row table. When blankcount > 0, a leading cell of that many
   * non-breaking spaces indents it; for example, 2 gives "&nbsp;&nbsp;".
   */
  private static void appendLine(StringBuffer buffer, String name, String text, int blankcount) {
    buffer.append("<table><tr><td>");
    // With zero indent there is no separate cell, so the name and text share the only cell.
    if (blankcount > 0) {
      for (int i = 0; i < blankcount; i++) {
        buffer.append("&nbsp;");
      }
      buffer.append("</td><td>");
    }
    buffer.append("<b>");
    buffer.append(name);
    buffer.append("</b>&nbsp;");
    buffer.append(text);
    buffer.append("</td></tr></table>");
  }

}
