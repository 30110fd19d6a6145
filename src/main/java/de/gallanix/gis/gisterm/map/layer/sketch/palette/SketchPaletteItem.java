/*
 * Palette entry with final fields, pairing a sketch object type with the graphics properties and
 * display name to use for it.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.palette;

import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;

import net.gallanix.commons.core.util.Ensure;

public class SketchPaletteItem {

  private final SketchObjectType type;
  private final ISketchGraphicsProperties properties;
  private final String printName;

  public SketchPaletteItem(
      SketchObjectType type,
      ISketchGraphicsProperties properties,
      String printName) {
    // All three arguments pass Ensure's not-null check. The properties kept are the ones returned
    // by getClone, not the caller's instance.
    Ensure.ensureArgumentNotNull(type);
    Ensure.ensureArgumentNotNull(properties);
    Ensure.ensureArgumentNotNull(printName);
    this.type = type;
    this.properties = properties.getClone();
    this.printName = printName;
  }

  public SketchObjectType getType() {
    return type;
  }

  /**
   * Returns the stored instance itself, without cloning it.
   */
  public ISketchGraphicsProperties getProperties() {
    return properties;
  }

  public String getPrintName() {
    return printName;
  }

  /**
   * Keeps the type and properties, and passes the properties to the constructor, which calls
   * getClone on them again for the new item.
   */
  public SketchPaletteItem deriveWithPrintName(String withPrintName) {
    return new SketchPaletteItem(type, properties, withPrintName);
  }
}
