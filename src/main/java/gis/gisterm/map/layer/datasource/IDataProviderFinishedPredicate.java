/*
 * Predicate on providers that also reports a query type as a string.
 */
package gis.gisterm.map.layer.datasource;

import net.gallanix.commons.core.predicate.IPredicate;

public interface IDataProviderFinishedPredicate<T> extends IPredicate<T> {

  String getQueryType();
}
