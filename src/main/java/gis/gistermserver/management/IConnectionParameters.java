/*
 * Connection parameters that, besides name categorizing and database settings, can be written into
 * an XML element and compared or hashed with respect to an authorization.
 */
package gis.gistermserver.management;

import de.gallanix.lib.category.INameCategorizer;
import de.gallanix.lib.service.IAuthorization;
import de.gallanix.lib.service.IDatabaseConnectionParameters;

import org.dom4j.Element;

public interface IConnectionParameters extends INameCategorizer, IDatabaseConnectionParameters {

	public abstract void serialize(Element connectionNode);

	public abstract boolean equals(IConnectionParameters other, IAuthorization authorization);

	public abstract int hashCode(IAuthorization authorization);

}
