/*
 * Checks that unticking the restriction check box of a GeometryPanel makes it report no geometry
 * ids, even though ids were set before.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.rips;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;

import org.junit.Test;

public class GeometryPanelTest {

  @Test
  public void untickedRestrictionYieldsNoGeometryIds() {
    GeometryPanel panel = new GeometryPanel();
    panel.setSelectedGeometryIds(new int[]{3, 7});
    findCheckBox(panel.getContent()).setSelected(false);
    assertEquals(0, panel.getSelectedGeometryIds().length);
  }

  /**
   * Depth-first search that returns the first JCheckBox in component order, or null if there is
   * none.
   */
  private static JCheckBox findCheckBox(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof JCheckBox) {
        return (JCheckBox) child;
      }
      if (child instanceof Container) {
        JCheckBox box = findCheckBox((Container) child);
        if (box != null) {
          return box;
        }
      }
    }
    return null;
  }
}
