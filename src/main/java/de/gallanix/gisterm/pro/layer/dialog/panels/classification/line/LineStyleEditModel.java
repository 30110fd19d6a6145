package de.gallanix.gisterm.pro.layer.dialog.panels.classification.line;

import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.AbstractImagedStyleEditModel;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Edit model of a line style. The widgets edit the working copy of the line properties directly;
 * each change of the working copy is passed on to this model's listeners.
 */
public class LineStyleEditModel extends AbstractImagedStyleEditModel {

  public LineStyleEditModel(LineSketchGraphicsProperties properties) {
    super(properties);
    getLineProperties().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        fireChangeEvent();
      }
    });
  }

  /**
   * The working copy.
   */
  public LineSketchGraphicsProperties getLineProperties() {
    return (LineSketchGraphicsProperties) getCurrentProperties();
  }

  public LineSignatureType getLineSignatureType() {
    return getLineProperties().getLineSignatureType();
  }

  @Override
  public void applyChanges() {
    ((LineSketchGraphicsProperties) getOriginalProperties()).adopt(getLineProperties());
  }
}
