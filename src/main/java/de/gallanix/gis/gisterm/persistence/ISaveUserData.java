/*
 * Exposes the user id and group id that go with saved data.
 */
package de.gallanix.gis.gisterm.persistence;

public interface ISaveUserData {

  int getUserId();

  int getGroupId();

}
