/*
 * Prints formatted report text into its area by laying it out in a Swing text pane drawn over a
 * background fill.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.pro.dialog.text.ReportTextUtilities;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.swing.JTextPane;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.styledtext.model.StyledTextualDescription;
import net.gallanix.commons.swing.styledtext.presentation.StyledTextWidgetFactory;

public class TextElementPrintable extends TransformedPrintable {

  private final IReportText reportText;

  public TextElementPrintable(PhysicalArea renderingArea, IReportText reportText) {
    super(renderingArea);
    Ensure.ensureArgumentNotNull(reportText);
    this.reportText = reportText;
  }

  @Override
  protected void print(Graphics2D graphics, ImageResolution deviceResolution) {
    // A fresh styled text and pane are built on every print, from the report text's state at that
    // moment.
    StyledTextualDescription styledText = ReportTextUtilities.convertToStyledText(reportText);
    JTextPane textPane = StyledTextWidgetFactory.createTextPane(styledText);
    // Transparent, so the pane paints only the text and the background fill below stays visible.
    textPane.setOpaque(false);
    int pixelWidth = getRenderingArea().getWidth().getInDots(deviceResolution.getDpi());
    int pixelHeight = getRenderingArea().getHeight().getInDots(deviceResolution.getDpi());
    Color backgroundColor = reportText.getGlobalTextFormat().getBackgroundColor();
    graphics.setColor(backgroundColor);
    graphics.fillRect(0, 0, pixelWidth, pixelHeight);
    // The pane's size sets its layout width and painted extent, so it must match the area in dots
    // before print is called.
    textPane.setSize(new Dimension(pixelWidth, pixelHeight));
    textPane.print(graphics);
  }
}
