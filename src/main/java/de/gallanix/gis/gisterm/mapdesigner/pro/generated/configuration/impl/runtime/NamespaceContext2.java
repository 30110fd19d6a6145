package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * A {@link NamespaceContext} that can also declare new namespace bindings.
 */
public interface NamespaceContext2 extends NamespaceContext {
	/**
	 * Declares a namespace URI with a suggested prefix.
	 * 
	 * @param suggestedPrefix
	 *      The prefix the caller would like to use.
	 * @param value
	 *      The namespace URI to declare.
	 * @param requirePrefix
	 *      Whether the suggested prefix is required.
	 * @return
	 *      The namespace prefix assigned to the namespace URI.
	 */
	String declareNamespace(String suggestedPrefix, String value, boolean requirePrefix);
}
