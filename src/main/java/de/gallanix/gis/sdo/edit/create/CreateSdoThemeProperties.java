/*
 * Holds the settings collected for a new Oracle SDO theme as mutable fields, which the dialog
 * page's panel listeners fill. Most accessors store and return values unchanged. The table name is
 * normalized on read, the geometry and ID column names are fixed constants, and the tolerance
 * starts at 0.005 until setTolerance changes it.
 */
package de.gallanix.gis.sdo.edit.create;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.sdo.SdoGeometryType;

import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

public class CreateSdoThemeProperties {

  private OraSpatialFeatureSchema featureSchema;
  private String tableName;
  private String themeName;
  private Srs srs;
  private IWorldBox worldBox;
  private SdoGeometryType geometryType;
  /**
   * Created once and final, so the attribute panel and any later caller see the same attribute
   * object.
   */
  private final SdoAttributeProperties attributeProperties = new SdoAttributeProperties();
  private double tolerance = 0.005;

  public OraSpatialFeatureSchema getFeatureSchema() {
    return featureSchema;
  }

  public void setFeatureSchema(
      final OraSpatialFeatureSchema featureSchema ) {
    this.featureSchema = featureSchema;
  }

  public String getTableName() {
    // Null passes through unchanged. Otherwise the name is trimmed and upper-cased on each read,
    // e.g. " roads " returns "ROADS", while the field keeps the raw text.
    if (this.tableName == null) {
      return null;
    }
    // table names in the data base are by default uppercase
    return this.tableName.trim().toUpperCase();
  }

  public void setTableName(
      final String tableName ) {
    this.tableName = tableName;
  }

  public void setThemeName(
      final String themeName ) {
    this.themeName = themeName;
  }

  public String getThemeName() {
    return themeName;
  }

  public void setSrs(
      final Srs srs ) {
    this.srs = srs;
  }

  /**
   * Requires an SRS to have been set; while srs is null this call throws a NullPointerException.
   */
  public int getSrid() {
    return srs.getCode();
  }

  public void setWorldBox(
      final IWorldBox worldBox ) {
    this.worldBox = worldBox;
  }

  public IWorldBox getWorldBox() {
    return worldBox;
  }

  public SdoGeometryType getGeometryType() {
    return geometryType;
  }

  public void setGeometryType(
      final SdoGeometryType geometryType ) {
    this.geometryType = geometryType;
  }

  public SdoAttributeProperties getAttributeProperties() {
    return attributeProperties;
  }

  public String getGeometryColumnName() {
    return "GEOMETRY";
  }

  public String getIdColumnName() {
    return "ID";
  }

  public Srs getSrs() {
    return this.srs;
  }

  public void setTolerance(
      final double tolerance ) {
    this.tolerance = tolerance;
  }

  public double getTolerance() {
    return this.tolerance;
  }
}
