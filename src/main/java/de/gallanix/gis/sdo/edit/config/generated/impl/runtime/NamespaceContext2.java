/*
 * Adds to NamespaceContext a method that declares a namespace URI, given a suggested prefix and
 * whether a prefix is required.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

import javax.xml.namespace.NamespaceContext;

public interface NamespaceContext2 extends NamespaceContext {
	String declareNamespace(String namespaceUri, String suggestion,
			boolean requirePrefix);
}
