/*
 * Narrows IConnectionDescription to file sources and adds no members.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.gis.core.layer.IConnectionDescription;

public interface IFileConnectionDescription extends IConnectionDescription {

}
