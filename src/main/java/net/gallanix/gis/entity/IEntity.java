/*
 * Marker type for entities; it declares no members.
 */
package net.gallanix.gis.entity;

public interface IEntity {

}
