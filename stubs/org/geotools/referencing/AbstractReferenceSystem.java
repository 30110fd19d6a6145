/*
 * Stand-in for GeoTools' org.geotools.referencing.AbstractReferenceSystem (not served by Maven
 * Central): base of reference systems, with the area they are valid for.
 */
package org.geotools.referencing;

import org.opengis.metadata.extent.Extent;
import org.opengis.referencing.ReferenceSystem;

public abstract class AbstractReferenceSystem implements ReferenceSystem {

  /**
   * @return the area the system is valid for, or null
   */
  public Extent getValidArea() {
    return getDomainOfValidity();
  }
}
