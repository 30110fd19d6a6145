/*
 * Immutable holder of a user id and group id, fixed at construction.
 */
package de.gallanix.gis.gisterm.persistence;

public class SaveUserData implements ISaveUserData {

  private final int groupId;
  private final int userId;

  /**
   * The argument order is user id first, then group id, which is the reverse of the field order;
   * swapping the arguments silently mixes the two ids.
   */
  public SaveUserData(int userId, int groupId) {
    this.groupId = groupId;
    this.userId = userId;
  }

  @Override
  public int getGroupId() {
    return groupId;
  }

  @Override
  public int getUserId() {
    return userId;
  }
}
