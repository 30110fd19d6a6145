package de.gallanix.cadenza.core.businessobject;

/**
 * The type of results whose objects have no known type.
 */
public class UndefinedCadenzaObjectType extends CadenzaObjectType
{
  public static final String NAME = "undefined"; //$NON-NLS-1$

  public UndefinedCadenzaObjectType()
  {
    super(NAME, "Undefiniert", null); //$NON-NLS-1$
  }
}
