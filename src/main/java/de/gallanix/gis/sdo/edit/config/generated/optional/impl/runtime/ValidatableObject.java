package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * objects whose content validators can be generated.
 */
public interface ValidatableObject extends XMLSerializable {

  /**
   * create a new instance of DocumentDeclaration that validates
   * the fragment rooted at this object.
   */
  public DocumentDeclaration createRawValidator();

  /**
   * Returns the interface that stands for this object's type.
   */
  public Class getPrimaryInterface();
}
