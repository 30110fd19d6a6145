package de.gallanix.gis.postgis.io;

import de.gallanix.gis.database.io.IDatabaseConnectionDescription;

/**
 * Marker type for PostGIS database connection descriptions; it adds no members.
 */
public interface IPostGisConnectionDescription extends IDatabaseConnectionDescription {
}
