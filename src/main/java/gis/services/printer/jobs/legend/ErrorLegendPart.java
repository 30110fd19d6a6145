/*
 * Shows the error icon in place of a legend that cannot be drawn, for both on-screen and printed
 * output.
 */
package gis.services.printer.jobs.legend;

import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

import net.gallanix.commons.swing.message.MessageTypeUi;

public class ErrorLegendPart implements ILegendPart {

  private final JLabel label = new JLabel(MessageTypeUi.errorIcon);

  public ErrorLegendPart() {
    // The label must be opaque, or the colour set through setBackgroundColor is never painted.
    label.setOpaque(true);
  }

  @Override
  public void dispose() {
    // Nothing to dispose
  }

  @Override
  public JComponent getComponent() {
    return label;
  }

  @Override
  public JComponent getPrintComponent(Color backgroundColor, ILegendMapProperties legendMapProperties) {
    // A new label is built on each call, so the print background never changes the on-screen label
    // from getComponent, and the caller gets its own component.
    JLabel printLabel = new JLabel(MessageTypeUi.errorIcon);
    printLabel.setOpaque(true);
    printLabel.setBackground(backgroundColor);
    return printLabel;
  }

  @Override
  public void setBackgroundColor(Color color) {
    label.setBackground(color);
  }

}
