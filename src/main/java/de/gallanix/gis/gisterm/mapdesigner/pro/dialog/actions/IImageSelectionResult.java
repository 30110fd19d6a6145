/*
 * Creates a map designer report element from a chosen image at a given position and may fail with
 * an IOException.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import java.io.IOException;

public interface IImageSelectionResult {

  IReportElement<MapDesignerReportElementType> createReportElement(PhysicalPosition position) throws IOException;

}
