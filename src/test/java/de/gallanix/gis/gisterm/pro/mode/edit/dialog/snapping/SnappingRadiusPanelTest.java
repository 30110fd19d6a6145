/*
 * Checks that changing the pixel spinner of the snapping radius panel leaves the options' radius
 * at 10 while meters are the selected unit. The transformation container returns a new
 * transformation (2.0, 2.0, 0.0, 0.0) on each call and ignores listeners.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;

import gis.gisterm.gcore.Transformation;

import javax.swing.JPanel;
import javax.swing.JSpinner;

import net.gallanix.commons.core.model.listener.IChangeListener;

import org.junit.Test;

public class SnappingRadiusPanelTest {

  @Test
  public void pixelSpinnerLeavesRadiusAloneWhileMetersAreSelected() {
    EditOptions options = new EditOptions();
    options.setSnappingRadius(10);
    ITransformationContainer container = new ITransformationContainer() {
      public ITransformation getTransformation() {
        return new Transformation(2.0, 2.0, 0.0, 0.0);
      }

      public void addTransformationChangeListener(IChangeListener listener) {
      }

      public void removeTransformationChangeListener(IChangeListener listener) {
      }
    };
    JPanel content = new SnappingRadiusPanel(options, container).createContent();
    // Meters are selected at start; the pixel spinner is the fourth component.
    ((JSpinner) content.getComponent(3)).setValue(25);
    assertEquals(10, options.getSnappingRadius());
  }
}
