package de.gallanix.cadenza.integration.dbase;

/**
 * Told the kind of a dBase field type.
 */
public interface IDbaseFieldTypeVisitor
{
  void visitString(DbaseFieldType type);

  void visitDate(DbaseFieldType type);

  void visitInteger(DbaseFieldType type);

  void visitLong(DbaseFieldType type);

  void visitFloat(DbaseFieldType type);

  void visitDouble(DbaseFieldType type);

  void visitBoolean(DbaseFieldType type);
}
