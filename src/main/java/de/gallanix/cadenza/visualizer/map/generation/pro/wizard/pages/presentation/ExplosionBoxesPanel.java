/*
 * Wraps one check box that edits the show-explosion-boxes flag of MapOptions. It is loaded with
 * initializeFromData and written back with saveDataToModel. Change listeners on the box let a page
 * react at once to the user toggling it.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.MapOptions;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

public class ExplosionBoxesPanel {

  public static final String SHOW_EXPLOSION_BOXES_CHECKBOX_LABEL =
      "Punkte mit gleicher Koordinate expandieren";

  private final JCheckBox showExplosionBoxesCheckBox = new JCheckBox(
      SHOW_EXPLOSION_BOXES_CHECKBOX_LABEL);

  public JComponent getContent() {
    return showExplosionBoxesCheckBox;
  }

  public void initializeFromData(MapOptions options) {
    showExplosionBoxesCheckBox.setSelected(options.isShowExplosionBoxes());
  }

  public void saveDataToModel(MapOptions options) {
    options.setShowExplosionBoxes(showExplosionBoxesCheckBox.isSelected());
  }

  public void requestFocus() {
    showExplosionBoxesCheckBox.requestFocus();
  }

  /**
   * Reads the live check-box state, which may differ from MapOptions until saveDataToModel runs.
   */
  public boolean isExplosionBoxesShown() {
    return showExplosionBoxesCheckBox.isSelected();
  }

  public void addChangeListener(ChangeListener listener) {
    showExplosionBoxesCheckBox.addChangeListener(listener);
  }
}
