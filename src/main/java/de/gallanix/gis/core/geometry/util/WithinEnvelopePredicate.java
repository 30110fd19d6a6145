/*
 * Wraps a JTS Envelope, fixed at construction, as an IPredicate on coordinates, answering true for
 * each coordinate the envelope contains.
 */
package de.gallanix.gis.core.geometry.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;

import net.gallanix.commons.core.predicate.IPredicate;

public class WithinEnvelopePredicate implements IPredicate<Coordinate> {

  private final Envelope envelope;

  public WithinEnvelopePredicate(Envelope envelope) {
    this.envelope = envelope;
  }

  public boolean evaluate(Coordinate value) {
    return envelope.contains(value);
  }
}
