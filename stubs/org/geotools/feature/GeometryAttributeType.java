/*
 * Stand-in for GeoTools' org.geotools.feature.GeometryAttributeType (not served by Maven Central): an attribute holding geometries.
 */
package org.geotools.feature;

public interface GeometryAttributeType extends AttributeType {
}
