/*
 * Abstract subtype of SpatialContent with no members of its own; subclasses still supply accept
 * and the additional precondition.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

abstract public class DbContent extends SpatialContent {
}
