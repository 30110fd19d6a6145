package gis.gisterm.dialog;

import de.gallanix.gis.gisterm.pro.basic.ScaleRangeUtilities;
import de.gallanix.lib.gui.component.IntComboBoxEditor;

/**
 * The Class ScaleSelectorComboBoxEditor.
 */
@SuppressWarnings("serial")
public class ScaleSelectorComboBoxEditor extends IntComboBoxEditor {

  /**
   * Instantiates a new scale selector combo box editor.
   */
  public ScaleSelectorComboBoxEditor() {
    // Formats values with ScaleRangeUtilities.DECIMAL_FORMAT, so scales here use the shared scale
    // format.
    super(8, ScaleRangeUtilities.DECIMAL_FORMAT);
  }
}
