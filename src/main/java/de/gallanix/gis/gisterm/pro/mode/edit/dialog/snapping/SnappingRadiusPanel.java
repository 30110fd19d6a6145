/*
 * Builds the snapping radius editor: a meter and a pixel radio button, each beside a spinner, tied
 * to a unit model that starts at METER. One SnappingRadiusOperator per unit writes its spinner's
 * value into EditOptions. Whenever the unit or the map transformation changes, the operator of the
 * selected unit rewrites the radius. createContent must run before any such event, because it
 * creates the unit model and fills the operator map.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingUnit;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.button.ButtonGroupLinker;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

public class SnappingRadiusPanel {

  private final EditOptions options;
  /**
   * Holds one operator each for PIXEL and METER and is filled by createContent.
   */
  private final Map<SnappingUnit, SnappingRadiusOperator> operatorsByUnit = new HashMap<SnappingUnit, SnappingRadiusOperator>();
  private final ITransformationContainer transformationContainer;
  /**
   * Created in linkButtons; it stays null until createContent runs.
   */
  private ObjectModel<SnappingUnit> unitModel;
  
  public SnappingRadiusPanel(EditOptions options, final ITransformationContainer transformationContainer) {
    this.options = options;
    this.transformationContainer = transformationContainer;
    // If METER is selected and its spinner shows 10, a transformation change stores scaleX(10) as
    // the radius; if PIXEL is selected at 15, the radius stays 15.
    transformationContainer.addTransformationChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateSnappingRadius();
      }
    });
  }

  public JPanel createContent() {
    JPanel snappingRadiusPanel = new JPanel(new GridDialogLayout(2, false));
    snappingRadiusPanel.setName("snappingRadiusPanel");
    JRadioButton pixelRadioButton = new JRadioButton(EditProMessages.SnappingRadiusPanel_PixelLabel);
    JRadioButton meterRadioButton = new JRadioButton(EditProMessages.SnappingRadiusPanel_MeterLabel);
    // Options hold the radius in the pixel spinner's terms, and the meter spinner starts from
    // rescaleX of that value.
    JSpinner pixelSpinner = createSpinner(options.getSnappingRadius());
    JSpinner meterSpinner = createSpinner(transformationContainer.getTransformation().rescaleX(
        options.getSnappingRadius()));
    snappingRadiusPanel.add(meterRadioButton);
    snappingRadiusPanel.add(meterSpinner);
    snappingRadiusPanel.add(pixelRadioButton);
    snappingRadiusPanel.add(pixelSpinner);

    // This must come before the operators are created, because they capture unitModel, and a null
    // model would make their spinner listeners fail.
    linkButtons(pixelRadioButton, meterRadioButton);
    // The map keys must cover every unit the unit model can take, or updateSnappingRadius gets
    // null. Each operator writes only while the unit model holds its unit.
    operatorsByUnit.put(SnappingUnit.PIXEL, new SnappingRadiusOperator(new PixelTransformer(), pixelSpinner, options,
        unitModel, SnappingUnit.PIXEL));
    operatorsByUnit.put(SnappingUnit.METER, new SnappingRadiusOperator(new MeterTransformer(transformationContainer),
        meterSpinner, options, unitModel, SnappingUnit.METER));

    return snappingRadiusPanel;
  }

  private JSpinner createSpinner(int initialValue) {
    // The range runs from 0 to Integer.MAX_VALUE in steps of 1, and int bounds make the spinner
    // hold Integers, which the transformers cast to.
    return new JSpinner(new SpinnerNumberModel(initialValue, 0, Integer.MAX_VALUE, 1));
  }

  private void linkButtons(JRadioButton pixelRadioButton, JRadioButton meterRadioButton) {
    unitModel = new ObjectModel<SnappingUnit>(SnappingUnit.METER);
    unitModel.addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        updateSnappingRadius();
      }
    });

    ButtonGroupLinker<SnappingUnit> linker = new ButtonGroupLinker<SnappingUnit>(unitModel);
    linker.addButton(pixelRadioButton, SnappingUnit.PIXEL);
    linker.addButton(meterRadioButton, SnappingUnit.METER);
  }

  private void updateSnappingRadius() {
    operatorsByUnit.get(unitModel.getValue()).updateSnappingRadius();
  }
  
}
