/*
 * Adds to the standard NamespaceContext a way to declare a namespace URI with a suggested prefix.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime;

import javax.xml.namespace.NamespaceContext;

public interface NamespaceContext2
    extends NamespaceContext
{


    String declareNamespace(String namespaceUri, String suggestion, boolean requirePrefix);

}
