package gis.gisterm.presentation;

/**
 * Name and type code of an attribute (the type codes of the attribute meta data: 1 boolean,
 * 4 integer, 5 long, 6 float, 7 double, 8 string, 9 date, ...).
 */
public class AttributeDescription {

  private final String attributeName;

  private final byte attributeType;

  public AttributeDescription(String attributeName, byte attributeType) {
    this.attributeName = attributeName;
    this.attributeType = attributeType;
  }

  public String getAttributeName() {
    return attributeName;
  }

  public byte getAttributeType() {
    return attributeType;
  }
}
