/*
 * Legend part showing coloured text in a label component. Printing copies the current text into a
 * new label with the requested background.
 */
package de.gallanix.gis.gisterm.pro.map.layer.legendpart;

import de.gallanix.lib.gui.text.HidableSwingColoredText;
import de.gallanix.lib.gui.text.IColoredText;
import de.gallanix.lib.gui.text.component.LabelTextComponent;

import gis.gisterm.map.legend.ILegendMapProperties;

import java.awt.Color;

import javax.swing.JComponent;

public class TextualLegendPart extends AbstractLegendPart {

  private final HidableSwingColoredText swingText = new HidableSwingColoredText(new LabelTextComponent());

  public TextualLegendPart(IColoredText text) {
    swingText.adjustTo(text);
  }

  @Override
  public void setBackgroundColor(Color color) {
    getComponent().setBackground(color);
  }

  @Override
  public void dispose() {
    // Nothing to dispose here.
  }

  @Override
  public JComponent getComponent() {
    return swingText.getComponent();
  }

  @Override
  public JComponent getPrintComponent(Color backgroundColor, ILegendMapProperties properties) {
    HidableSwingColoredText newText = new HidableSwingColoredText(new LabelTextComponent());
    // Copies from the live text, so print output shows the current text and the screen component
    // stays untouched.
    newText.adjustTo(swingText);
    newText.getComponent().setBackground(backgroundColor);
    return newText.getComponent();

  }
}
