/*
 * Mutable holder of what the new-shapefile wizard collects: theme name, main .shp file, shape
 * type, attribute definitions and a base scale model. The dialog page writes it and the wizard
 * flow reads it. The shape type defaults to POLYGON and the base scale to Double.MAX_VALUE. Theme
 * name and shape type setters reject null, while the main file stays null until it is set.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.ShapeFileUtilities;

import java.io.File;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

public class CreateShapefileProperties {

  private String themeName;
  private File mainFile = null;
  private ShapeType shapeType = ShapeType.POLYGON;
  private final ShapefileAttributeProperties attributes = new ShapefileAttributeProperties();
  /**
   * Built as a raw ObjectModel, so the Double start value is not type-checked at construction.
   */
  private final ObjectModel<Double> baseScaleModel = new ObjectModel(Double.valueOf(Double.MAX_VALUE));

  public CreateShapefileProperties(String themeName) {
    this.themeName = themeName;
  }

  public File getMainFile() {
    return mainFile;
  }

  public void setMainFile(File mainFile) {
    this.mainFile = mainFile;
  }

  public String getThemeName() {
    return themeName;
  }

  public void setThemeName(String themeName) {
    Ensure.ensureArgumentNotNull(themeName);
    this.themeName = themeName;
  }

  public ShapeType getShapeType() {
    return shapeType;
  }

  public void setShapeType(ShapeType shapeType) {
    Ensure.ensureArgumentNotNull(shapeType);
    this.shapeType = shapeType;
  }

  public String getShapefileBaseName() {
    // Derived on each call from the current main file, so it only has a useful value after
    // setMainFile.
    return ShapeFileUtilities.getBasePath(mainFile);
  }

  public ShapefileAttributeProperties getAttributeProperties() {
    return attributes;
  }

  public ObjectModel<Double> getBaseScaleModel() {
    return baseScaleModel;
  }
}
