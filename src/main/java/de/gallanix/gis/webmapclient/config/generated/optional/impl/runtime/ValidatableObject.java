/*
 * A serializable JAXB object that can also create a raw MSV document declaration and report its
 * primary interface.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

public abstract interface ValidatableObject
  extends XMLSerializable
{
  public abstract DocumentDeclaration createRawValidator();

  public abstract Class getPrimaryInterface();
}
