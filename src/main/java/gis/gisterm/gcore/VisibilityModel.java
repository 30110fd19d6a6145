package gis.gisterm.gcore;

import net.gallanix.commons.core.model.BooleanModel;

/**
 * Whether a layer or theme is shown; visible at first, listeners hear of changes.
 */
public class VisibilityModel extends BooleanModel {

  public VisibilityModel() {
    super(true);
  }

  public boolean isVisible() {
    return getValue();
  }

  public void setVisible(boolean visible) {
    setValue(visible);
  }
}
