/*
 * Stand-in for GeoTools' org.geotools.referencing.operation.LinearTransform (not served by Maven
 * Central): a math transform that is linear (affine).
 */
package org.geotools.referencing.operation;

import org.opengis.referencing.operation.MathTransform;

public interface LinearTransform extends MathTransform {
}
