/*
 * Marker type for connection descriptions of Oracle Spatial databases.
 */
package de.gallanix.gis.sdo.io;

import de.gallanix.gis.database.io.IDatabaseConnectionDescription;

public interface ISdoConnectionDescription extends IDatabaseConnectionDescription {
}
