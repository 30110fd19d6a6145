package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.AbstractImagedStyleEditModel;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Edit model of a point signature. The widgets edit the working copy of the point properties
 * directly; each change of the working copy is passed on to this model's listeners.
 */
public class PointSignatureEditModel extends AbstractImagedStyleEditModel {

  public PointSignatureEditModel(PointSketchGraphicsProperties properties) {
    super(properties);
    getPointProperties().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        fireChangeEvent();
      }
    });
  }

  /**
   * The working copy.
   */
  public PointSketchGraphicsProperties getPointProperties() {
    return (PointSketchGraphicsProperties) getCurrentProperties();
  }

  public PointSignatureType getPointSignatureType() {
    return getPointProperties().getPointSignatureType();
  }

  @Override
  public void applyChanges() {
    ((PointSketchGraphicsProperties) getOriginalProperties()).adopt(getPointProperties());
  }
}
