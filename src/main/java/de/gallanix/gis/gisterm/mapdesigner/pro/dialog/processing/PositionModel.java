/*
 * Holds an object's editable X and Y in page units, together with the page size and object size
 * needed to keep the object inside the page. The constructor seeds both coordinates from the
 * initial area, converted to the page's default unit and rounded to two places. getPosition
 * rebuilds a position from the current values.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class PositionModel implements IPositionModel {

  private final ObjectModel<Quantity> xModel;
  private final ObjectModel<Quantity> yModel;

  private final PhysicalDimension pageSize;
  /**
   * The object size is fixed at construction; only the position is edited.
   */
  private final PhysicalDimension objectSize;

  public PositionModel(PhysicalDimension pageSize, PhysicalArea initialArea) {
    this.pageSize = pageSize;
    this.objectSize = initialArea.getSize();
    final PhysicalPosition objectPosition = initialArea.getPosition();
    // Conversion and rounding happen once here, so for example an X of 12.344 starts as 12.34 in
    // the default unit.
    this.xModel = new ObjectModel<Quantity>(objectPosition.getX().convertedTo(
        PageConfiguration.DEFAULT_UNIT).roundedTo(2));
    this.yModel = new ObjectModel<Quantity>(objectPosition.getY().convertedTo(
        PageConfiguration.DEFAULT_UNIT).roundedTo(2));
  }

  @Override
  public ObjectModel<Quantity> getXModel() {
    return xModel;
  }

  @Override
  public ObjectModel<Quantity> getYModel() {
    return yModel;
  }

  public PhysicalPosition getPosition() {
    // Built from the current model values on each call, in the units the models hold after
    // editing.
    return new PhysicalPosition(xModel.getValue(), yModel.getValue());
  }

  @Override
  public boolean isLegal() {
    // X must not be negative nor exceed page width minus object width, e.g. page 210, object 50
    // gives X from 0 to 160; Y is checked the same way against height.
    return Quantity.ZERO.lessOrMeets(xModel.getValue())
        && Quantity.ZERO.lessOrMeets(yModel.getValue())
        && xModel.getValue().lessOrMeets(pageSize.getWidth().minus(objectSize.getWidth()))
        && yModel.getValue().lessOrMeets(
            pageSize.getHeight().minus(objectSize.getHeight()));
  }

  @Override
  public void addChangeListener(IChangeListener listener) {
    // The same listener is registered on both models, so an edit to either X or Y reaches it.
    xModel.addChangeListener(listener);
    yModel.addChangeListener(listener);
  }
}
