package gis.gisterm.config.generated.optional.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Extended NamespaceContext interface that can declare namespace prefixes.
 */
public interface NamespaceContext2 extends NamespaceContext {
     /**
      * Declares a namespace binding for a Namespace URI.
      *
      * @param namespaceURI    the namespace URI to bind
      * @param requestedPrefix the requested prefix for the namespaceURI
      * @param needPrefix      whether a prefix is required
      *
      * @return the bound prefix
      */
     String declareNamespace(String namespaceURI, String requestedPrefix,
                             boolean needPrefix);
}
