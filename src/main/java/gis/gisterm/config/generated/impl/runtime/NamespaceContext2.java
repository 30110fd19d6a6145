package gis.gisterm.config.generated.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Adds declareNamespace method into NamespaceContext.
 * 
 * <p>
 * When marshalling QNames, JAXB needs to bind new namespace prefixes on the fly
 * to avoid conflicts. JAXB uses this interface to do that.
 */
public interface NamespaceContext2 extends NamespaceContext {
    /**
     * Binds this suggestedPrefix to this namespaceUri.
     * 
     * <p>
     * The implementation can choose different prefix if necessary.
     * 
     * @param suggestedPrefix
     *      Shall not be null.
     * @param namespaceUri
     *      Shall not be null.
     * @param requirePrefix
     *      If this parameter is true and namespaceUri is "", the implementation
     *      needs to come up with a non-empty prefix. If this parameter is false,
     *      the namespaceUri is "", and the suggestedPrefix is "", it is ok for
     *      the implementation to return empty prefix.
     *      <p>
     *      In other words, this method shall not return empty prefix if the
     *      namespace URI is "".
     * @return
     *      The prefix to which the namespaceUri is bound to, which may
     *      or may not be the same as the given suggestedPrefix.
     *      <p>
     *      This method should never return null.
     */
    String declareNamespace( String suggestedPrefix, String namespaceUri, boolean requirePrefix );
}
