/*
 * Adds to the standard javax.xml.namespace.NamespaceContext one operation that declares a
 * namespace URI, given a preferred prefix and a local flag.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * javax.xml.namespace.NamespaceContext + prefix handling.
 */
public interface NamespaceContext2 extends NamespaceContext {

  public String declareNamespace(
      String namespaceUri,
      String preferedPrefix,
      boolean isLocal );
}
