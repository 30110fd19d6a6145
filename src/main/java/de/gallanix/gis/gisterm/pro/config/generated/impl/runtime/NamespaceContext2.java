package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Extends NamespaceContext to allow an additional capability
 *  
 * @see de.gallanix.gis.gisterm.pro.config.generated.impl.runtime.XMLSerializer
 */
public interface NamespaceContext2 extends NamespaceContext {
	/**
	 * The caller gives preferedPrefix and requirePrefix, and this returns a String.
	 */
	String declareNamespace( String namespaceUri, String preferedPrefix, boolean requirePrefix );	
}
