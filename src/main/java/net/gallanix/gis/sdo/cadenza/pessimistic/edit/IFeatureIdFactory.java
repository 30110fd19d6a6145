/*
 * Turns one raw key value into an IFeatureId.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

import net.gallanix.gis.feature.IFeatureId;

public interface IFeatureIdFactory {
  public IFeatureId create(Object value);
}
