/*
 * Prints a report text element into its rendering area. The text is converted to styled text and
 * laid out in a Swing text pane sized to the area in device pixels. The area is first filled with
 * the text's global background colour, then the transparent pane paints the text over it. The
 * graphics arrives already transformed to the area by the base class, so all drawing starts at
 * 0,0.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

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

  public TextElementPrintable(final PhysicalArea renderingArea, final IReportText reportText) {
    super(renderingArea);
    Ensure.ensureArgumentNotNull(reportText);
    this.reportText = reportText;
  }

  @Override
  protected void print(final Graphics2D g, final ImageResolution deviceResolution) {
    final StyledTextualDescription text = ReportTextUtilities.convertToStyledText(reportText);
    final JTextPane textPane = StyledTextWidgetFactory.createTextPane(text);
    // Without this, the pane would paint its own background over the fill done below.
    textPane.setOpaque(false);

    // Area size converted to dots at the device DPI; for example, a 50 mm width at 300 dpi gives
    // about 590 dots.
    final int pixelWidth = getRenderingArea().getWidth().getInDots(deviceResolution.getDpi());
    final int pixelHeight = getRenderingArea().getHeight().getInDots(deviceResolution.getDpi());

    final Color backgroundColor = reportText.getGlobalTextFormat().getBackgroundColor();
    g.setColor(backgroundColor);
    g.fillRect(0, 0, pixelWidth, pixelHeight);

    // Sizing the pane before printing fixes the width and height its text is laid out in.
    textPane.setSize(new Dimension(pixelWidth, pixelHeight));

    textPane.print(g);
  }
}
