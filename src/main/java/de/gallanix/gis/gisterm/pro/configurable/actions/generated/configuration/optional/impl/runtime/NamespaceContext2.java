/*
 * Extends a namespace context with declaring a URI, given a suggested prefix and whether a prefix
 * is required.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime;

import javax.xml.namespace.NamespaceContext;

public interface NamespaceContext2 extends NamespaceContext {
	public String declareNamespace(String namespaceUri, String suggestion, boolean requirePrefix);
}
