/*
 * Copies one spinner's value into the snapping radius after converting it with a transformer.
 * Changes to the spinner itself are written only while the shared unit model holds this operator's
 * unit.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingUnit;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.ITransformer;

public class SnappingRadiusOperator{

  private final ITransformer<Object, Integer> transformer;
  private final JSpinner input;
  private final EditOptions options;

  public SnappingRadiusOperator(ITransformer<Object, Integer> transformer, JSpinner input, EditOptions options,
      final ObjectModel<SnappingUnit> unitModel, final SnappingUnit unit) {
    this.transformer = transformer;
    this.input = input;
    this.options = options;
    // Writes to options on a change of this spinner only while its unit is the selected one.
    this.input.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        if (unitModel.getValue() == unit) {
          updateSnappingRadius();
        }
      }
    });
  }

  /**
   * This is also called by the radius panel when the unit or the transformation changes, so the
   * radius is recomputed from the spinner's current value even if the spinner did not move.
   */
  public void updateSnappingRadius() {
    options.setSnappingRadius(transformer.transform(input.getValue()));
  }
}
