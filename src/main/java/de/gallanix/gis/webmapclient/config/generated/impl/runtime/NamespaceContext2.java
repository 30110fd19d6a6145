package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Adds on-demand declaration to the read-only NamespaceContext lookups. With requirePrefix true,
 * the returned prefix is never the empty default.
 */
public interface NamespaceContext2 extends NamespaceContext {
  /**
   * Declares the use of a namespace URI and returns the prefix
   * bound to it.
   * 
   * @param namespaceUri
   *        the namespace URI to declare.
   * @param suggestion
   *        suggested prefix to be used, may be null.
   * @param requirePrefix
   *        if true, the returned prefix must be something other than
   *        the default (empty) one.
   * @return
   *        The prefix to be used for the namespace URI.
   */
  String declareNamespace(
    String namespaceUri,
    String suggestion,
    boolean requirePrefix);
}
