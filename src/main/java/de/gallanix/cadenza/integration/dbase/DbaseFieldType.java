/*
 * Lists dBase field types, each with the character written to the field descriptor and an accept
 * method that calls the one visitor method for that constant. INTEGER, LONG and DOUBLE all use
 * 'N', so the character alone cannot tell them apart, and the visitor is what distinguishes them.
 */
package de.gallanix.cadenza.integration.dbase;

/**
 * The field types of dBase files with their type characters.
 */
public enum DbaseFieldType
{
  STRING('C')
  {
    @Override
    public void accept(final IDbaseFieldTypeVisitor visitor)
    {
      visitor.visitString(this);
    }
  },
  DATE('D')
  {
    @Override
    public void accept(final IDbaseFieldTypeVisitor visitor)
    {
      visitor.visitDate(this);
    }
  },
  INTEGER('N')
  {
    @Override
    public void accept(final IDbaseFieldTypeVisitor visitor)
    {
      visitor.visitInteger(this);
    }
  },
  LONG('N')
  {
    @Override
    public void accept(final IDbaseFieldTypeVisitor visitor)
    {
      visitor.visitLong(this);
    }
  },
  FLOAT('F')
  {
    @Override
    public void accept(final IDbaseFieldTypeVisitor visitor)
    {
      visitor.visitFloat(this);
    }
  },
  DOUBLE('N')
  {
    @Override
    public void accept(final IDbaseFieldTypeVisitor visitor)
    {
      visitor.visitDouble(this);
    }
  },
  BOOLEAN('L')
  {
    @Override
    public void accept(final IDbaseFieldTypeVisitor visitor)
    {
      visitor.visitBoolean(this);
    }
  };

  private final char typeCharacter;

  private DbaseFieldType(final char typeCharacter)
  {
    this.typeCharacter = typeCharacter;
  }

  public abstract void accept(IDbaseFieldTypeVisitor visitor);

  /** The character of the type in the field descriptor. */
  public char getTypeCharacter()
  {
    return typeCharacter;
  }

  public boolean isNumeric()
  {
    // FLOAT ('F') counts as numeric along with every 'N' type; strings, dates and booleans do not.
    return typeCharacter == 'N' || typeCharacter == 'F';
  }
}
