/*
 * Pairs a color editor and a transparency editor over the two color models of one color change
 * model. The one-argument constructor takes the color label from a resource string and uses the
 * transparency view's own label. The three-argument constructor takes both labels.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic;

import de.gallanix.gis.gisterm.pro.basic.TransparencyView;
import de.gallanix.lib.gui.color.ColorView;

import gis.gisterm.GIStermResources;

import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;

public class GlobalColorChangeView {

  private final ColorView colorView;
  private final TransparencyView transparencyView;
  
  public GlobalColorChangeView(
      final IGlobalColorChangeModel model) {
    this(model, GIStermResources.getInstance().getString("StyleDialogs.ColorLabel")); //$NON-NLS-1$
  }
  
  /**
   * Reached only from the one-argument constructor.
   */
  private GlobalColorChangeView(
      final IGlobalColorChangeModel model, final String colorViewLabel) {
        colorView = new ColorView(colorViewLabel, model.getColorModel(), new DefaultColorChooserConfiguration());
        transparencyView = new TransparencyView(model.getTransparencyModel());      
  }
  
  public GlobalColorChangeView(
      final IGlobalColorChangeModel model, 
      final String colorViewLabel,
      final String transparencyViewLabel) {
        colorView = new ColorView(colorViewLabel, model.getColorModel(), new DefaultColorChooserConfiguration());
        transparencyView = new TransparencyView(model.getTransparencyModel(), transparencyViewLabel);      
  }
  
  public final ColorView getColorView() {
    return colorView;
  }
  
  public final TransparencyView getTransparencyView() {
    return transparencyView;
  }
  
  /**
   * Focus goes to the transparency editor, not the color editor.
   */
  public void requestFocus() {
    transparencyView.getContent().requestFocus();
  }
}
