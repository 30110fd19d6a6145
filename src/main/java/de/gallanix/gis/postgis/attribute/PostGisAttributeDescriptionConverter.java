/*
 * Turns PostGIS column descriptions into core column attributes, one per column, with the type
 * mapped through the type code of each column's PostGisAttributeType. convertAttributeDescriptions
 * calls convertAttributeDescription for each entry, which in turn calls convertAttributeType;
 * failures are added to exceptionList instead of being thrown, so the result can be shorter than
 * the input.
 */
package de.gallanix.gis.postgis.attribute;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.lib.attribute.AttributeType;

import gis.gistermserver.abstraction.AttributeMetaData;

import java.util.ArrayList;
import java.util.List;

public class PostGisAttributeDescriptionConverter {

  /**
   * Grows across calls and is not cleared here, so one converter instance keeps the failures of
   * every batch it has converted.
   */
  List<Exception> exceptionList = new ArrayList<Exception>();

  public IColumnAttribute[] convertAttributeDescriptions(IPostGisAttributeDescription[] attributeDescriptions) {
    List<IColumnAttribute> layerAttributes = new ArrayList<IColumnAttribute>();
    for (IPostGisAttributeDescription attributeDescription : attributeDescriptions) {
      try {
        IColumnAttribute columnAttribute = convertAttributeDescription(attributeDescription);
        if (columnAttribute != null) {
          layerAttributes.add(columnAttribute);
        }
      } catch (PostGisAttributeConverterException e) {
        exceptionList.add(e);
      }
    }
    return layerAttributes.toArray(new IColumnAttribute[layerAttributes.size()]);
  }

  public IColumnAttribute convertAttributeDescription(IPostGisAttributeDescription description) throws PostGisAttributeConverterException {
    String name = description.getColumnName();
    boolean visible = true;
    String lable = description.getColumnName();
    AttributeType attributeType = convertAttributeType(description.getType());
    // The column name serves as both the attribute name and its label.
    return new ColumnAttribute(name, true, lable, attributeType);
  }

  public AttributeType convertAttributeType(PostGisAttributeType type) throws PostGisAttributeConverterException {
    // Geometry columns have no core attribute type here and are rejected before the type code
    // lookup.
    if (type.equals(PostGisAttributeType.PG_GEOMETRY)) {
      throw new PostGisAttributeConverterException(new UnsupportedOperationException());
    }

    byte typeCode = type.getAttributeTypeCode();
    return AttributeMetaData.convertToCadenzaAttributeType(typeCode);
  }
}
