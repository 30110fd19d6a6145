package gis.spatialadapter.adapters.shape.jdbc;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * An attribute of a theme in a shape metadata file: its name, description and unit.
 */
public class ShapeAttributeType {

  private static final Logger logger = Logging.getLogger(ShapeAttributeType.class);

  private final String name;

  private String description;

  private String unit;

  public ShapeAttributeType(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  /**
   * Logs the attribute in metadata file syntax.
   */
  public void dump() {
    logger.debug("@\"" + name + "\" {"); //$NON-NLS-1$ //$NON-NLS-2$
    if (description != null) {
      logger.debug("description = \"" + description + '"'); //$NON-NLS-1$
    }
    if (unit != null) {
      logger.debug("unit = \"" + unit + '"'); //$NON-NLS-1$
    }
    logger.debug("}"); //$NON-NLS-1$
  }
}
