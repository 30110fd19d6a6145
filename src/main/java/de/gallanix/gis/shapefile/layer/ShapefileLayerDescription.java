/*
 * Describes a shapefile layer by its geometry type, its connection and its attribute list. Built
 * from header data, it creates one description per dBASE column in column order and appends a
 * SHAPE geometry description last. Built from caller-supplied descriptions, it stores them as
 * given. No identifier attributes are ever reported.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.cadenza.integration.dbase.DBFField;
import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.ShapeFileHeaderData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShapefileLayerDescription implements IShapefileLayerDescription {

  private final ShapeType shapeType;
  private final IFileLayerConnectionDescription layerConnectionDescription;
  /**
   * Only the constructors fill this list, and getAttributeDescriptions returns the same list
   * object, not a copy.
   */
  private final List<IShapefileAttributeDescription> attributeDescriptions = new ArrayList<>();
  private final IShapefileAttributeDescription geometryAttributeDescription;

  public ShapefileLayerDescription(IFileConnectionDescription connectionDescription, ShapeFileHeaderData headData) {
    this.layerConnectionDescription = new FileLayerConnectionDescription(connectionDescription);
    this.shapeType = headData.getShapeType();
    attributeDescriptions.addAll(createAttributeDescriptions(headData.getAttributeInfo()));

    // The geometry column uses SHAPE as id and name and -1 for precision and scale, since it has
    // no dBASE field. It is appended to the same list, so a header with three columns iterates as
    // four descriptions with the geometry last.
    geometryAttributeDescription = new ShapefileAttributeDescription("SHAPE", "SHAPE",
                                                                     ShapefileAttributeType.SHAPE, -1, -1);
    attributeDescriptions.add(geometryAttributeDescription);
  }

  public ShapefileLayerDescription(IFileConnectionDescription connectionDescription,
                                   IShapefileAttributeDescription[] attributeDescriptions,
                                   IShapefileAttributeDescription geometryAttributeDescription, ShapeType shapeType) {
    this.layerConnectionDescription = new FileLayerConnectionDescription(connectionDescription);
    // This constructor only stores the geometry description and does not append it; it appears
    // during iteration only if the caller's array already contains it.
    this.attributeDescriptions.addAll(Arrays.asList(attributeDescriptions));
    this.geometryAttributeDescription = geometryAttributeDescription;
    this.shapeType = shapeType;
  }

  private List<IShapefileAttributeDescription> createAttributeDescriptions(DBInfo attributeInfo) {
    List<IShapefileAttributeDescription> attributeDescriptions = new ArrayList<>();
    // Columns are visited by index from 0 to getNumAttrib()-1 and each field is looked up by its
    // name; a header with no columns yields an empty list.
    for (int i = 0; i < attributeInfo.getNumAttrib(); i++) {
      String attributeName = attributeInfo.getAttributeName(i);
      DBFField field = attributeInfo.getDbfField(attributeName);
      attributeDescriptions.add(new ShapefileAttributeDescription(attributeName, field));
    }
    return attributeDescriptions;
  }

  @Override
  public Iterable<IShapefileAttributeDescription> getAttributeDescriptions() {
    return attributeDescriptions;
  }

  @Override
  public ShapeType getDataSourceGeometryType() {
    return shapeType;
  }

  @Override
  public IShapefileAttributeDescription getGeometryAttributeDescription() {
    return geometryAttributeDescription;
  }

  @Override
  public IShapefileAttributeDescription[] getIdentifierAttributeDescriptions() {
    // Always a new empty array, so no column is declared as an identifier.
    return new IShapefileAttributeDescription[0];
  }

  @Override
  public IFileLayerConnectionDescription getLayerConnectionDescription() {
    return layerConnectionDescription;
  }

}
