package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Adds namespace declaration to lookup; callers must use the returned prefix, which may differ
 * from the preferred one.
 */
public interface NamespaceContext2 extends NamespaceContext {
	/**
	 * Defines a new namespace.
	 * 
	 * @param preferedPrefix
	 * 		preferable prefix to be used. The returned prefix may not be the same.
	 * @param uri
	 * 		namespace to be defined, not null.
	 * @param requireNonDefaultMapping
	 * 		the flag that signals that
	 * 		attributes of this namespace MUST NOT use the default namespace mapping.
	 *	
	 * @return
	 * 		the prefix that the user of this method must use
	 * 		to associate this URI.
	 */
	String declareNamespace( String preferedPrefix, String uri, boolean requireNonDefaultMapping );
}
