/*
 * Stand-in for GeoTools' org.geotools.referencing.datum.DefaultGeodeticDatum (not served by Maven
 * Central): a geodetic datum with a name and an ellipsoid.
 */
package org.geotools.referencing.datum;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.opengis.metadata.extent.Extent;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.datum.Ellipsoid;
import org.opengis.referencing.datum.GeodeticDatum;
import org.opengis.referencing.datum.PrimeMeridian;
import org.opengis.util.GenericName;
import org.opengis.util.InternationalString;

public class DefaultGeodeticDatum implements GeodeticDatum {

  private final ReferenceIdentifier name;

  private final Ellipsoid ellipsoid;

  private final PrimeMeridian primeMeridian;

  public DefaultGeodeticDatum(ReferenceIdentifier name, Ellipsoid ellipsoid, PrimeMeridian primeMeridian) {
    this.name = name;
    this.ellipsoid = ellipsoid;
    this.primeMeridian = primeMeridian;
  }

  @Override
  public Ellipsoid getEllipsoid() {
    return ellipsoid;
  }

  @Override
  public PrimeMeridian getPrimeMeridian() {
    return primeMeridian;
  }

  @Override
  public ReferenceIdentifier getName() {
    return name;
  }

  @Override
  public InternationalString getAnchorPoint() {
    return null;
  }

  @Override
  public Date getRealizationEpoch() {
    return null;
  }

  @Override
  public Extent getDomainOfValidity() {
    return null;
  }

  @Override
  public InternationalString getScope() {
    return null;
  }

  @Override
  public Collection<GenericName> getAlias() {
    return Collections.emptySet();
  }

  @Override
  public Set<ReferenceIdentifier> getIdentifiers() {
    return Collections.emptySet();
  }

  @Override
  public InternationalString getRemarks() {
    return null;
  }

  @Override
  public String toWKT() {
    // GeoTools formats the datum as WKT here, but this stub always throws
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("No WKT for datum " + name);
  }

  @Override
  public String toString() {
    // Gives only the name's code, where GeoTools' toString prints the WKT text.
    return name.getCode();
  }
}
