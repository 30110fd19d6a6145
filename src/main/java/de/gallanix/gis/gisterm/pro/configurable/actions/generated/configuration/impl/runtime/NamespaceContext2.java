package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Extended {@link NamespaceContext} interface that makes it possible to
 * define new namespace prefixes.
 */
public interface NamespaceContext2 extends NamespaceContext {
    /**
     * Declares a new namespace prefix.
     * 
     * @param requirePrefix
     *      true if the application requires a prefix,
     *      false if it just wants to obtain a prefix for "nice to have".
     * 
     * @return the prefix for the namespace
     */
    String declareNamespace( String namespaceUri, String suggestedPrefix, boolean requirePrefix );
}
