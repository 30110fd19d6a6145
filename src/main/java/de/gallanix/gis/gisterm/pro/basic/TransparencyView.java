/*
 * Swing view pairing a label with a transparency bar that edits a shared ColorModel. The
 * transparency value is read from and written to the alpha of the model's color, so other
 * components bound to the same model see the change. The panel is built lazily on the first
 * getContent call and reused afterwards.
 */
package de.gallanix.gis.gisterm.pro.basic;

import de.gallanix.lib.gui.color.ColorUtilities;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.TransparencyBarPanel;
import net.gallanix.commons.swing.component.ILabelledView;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

public class TransparencyView implements ILabelledView {

  private final TransparencyBarPanel transparencyPanel;
  private final JLabel label;
  /**
   * Not final because getContent creates it on first use; it stays null until then.
   */
  private JPanel panel;
  private final ColorModel colorModel;

  public TransparencyView() {
    this(new ColorModel());
  }

  public TransparencyView(ColorModel colorModel) {
    this(colorModel, "Transparenz:"); //$NON-NLS-1$
  }

  public TransparencyView(ColorModel colorModel, String labelText) {
    super();
    this.colorModel = colorModel;
    this.transparencyPanel = new TransparencyBarPanel(colorModel, false);
    this.label = new JLabel(labelText);
  }

  /**
   * Returns the alpha channel, 0 to 255, of the model's current color.
   */
  public int getTransparency() {
    return colorModel.getColor().getAlpha();
  }

  public JComponent getContent() {
    if (panel == null) {
      GridDialogPanelBuilder dialogPanel = new GridDialogPanelBuilder();
      dialogPanel.add(transparencyPanel);
      panel = dialogPanel.createPanel();
    }
    return panel;
  }

  public JComponent getLabel() {
    return this.label;
  }

  /**
   * Builds a new color from the current one and the given value and stores it in the model,
   * because Color objects cannot be changed in place.
   */
  public void setTransparency(int transparency) {
    Color transparentColor = ColorUtilities.getTransparentColor(this.colorModel.getColor(), transparency);
    colorModel.setColor(transparentColor);
  }
}
