package de.gallanix.lib.attribute;

/**
 * Visitor of the value types of attributes; geometry and other types are not visited.
 */
public interface IAttributeTypeVisitor
{
  void visitBoolean(AttributeType attributeType);

  void visitByte(AttributeType attributeType);

  void visitShort(AttributeType attributeType);

  void visitInt(AttributeType attributeType);

  void visitLong(AttributeType attributeType);

  void visitFloat(AttributeType attributeType);

  void visitDouble(AttributeType attributeType);

  void visitNumber(AttributeType attributeType);

  void visitBigDecimal(AttributeType attributeType);

  void visitString(AttributeType attributeType);

  void visitDate(AttributeType attributeType);

  void visitUrl(AttributeType attributeType);
}
