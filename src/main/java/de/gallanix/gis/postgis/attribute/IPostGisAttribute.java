/*
 * Declares a database attribute typed by PostGIS attribute types that also exposes its column
 * description.
 */
package de.gallanix.gis.postgis.attribute;

import de.gallanix.gis.database.attribute.IDatabaseAttribute;

public interface IPostGisAttribute extends IDatabaseAttribute<PostGisAttributeType> {

  public IPostGisAttributeDescription getAttributeDescription();

}
