package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * An XMLSerializable that also supplies what a validator needs in order to check it.
 */
public interface ValidatableObject extends XMLSerializable {

  /**
   * Creates the document declaration used to validate this object.
   */
  DocumentDeclaration createRawValidator();

  /**
   * Gets the primary interface that this object implements.
   */
  Class getPrimaryInterface();
}
