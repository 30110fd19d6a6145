/*
 * Adds to the standard NamespaceContext a call that declares a namespace URI under a preferred
 * prefix.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime;

import javax.xml.namespace.NamespaceContext;

public abstract interface NamespaceContext2 extends NamespaceContext
{
  public abstract String declareNamespace(String namespaceUri, String preferredPrefix, boolean requirePrefix);
}
