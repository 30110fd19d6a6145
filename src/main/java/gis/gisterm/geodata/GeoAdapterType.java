/*
 * Typesafe enumeration of geo adapter kinds. Each kind pairs a lookup name with a spatial service
 * adapter name and acts as a factory for the matching connect request. Every instance registers
 * itself by name in a static insertion-ordered map from its constructor. That map backs lookup by
 * name, listing in declaration order, and deserialization back to the shared instance.
 */
package gis.gisterm.geodata;

import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.IConnectionParameters;
import gis.gistermserver.management.OracleSpatialConnectRequest;
import gis.gistermserver.management.RipsConnectRequest;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GeoAdapterType implements Serializable {

  /**
   * This must be declared before RIPS and ORA_SPATIAL, because static initializers run in text
   * order and the map has to exist before their constructors call put.
   */
  private static final Map<String, GeoAdapterType> allTypes = new LinkedHashMap<String, GeoAdapterType>();

  public static final GeoAdapterType RIPS = new GeoAdapterType(
      "rips",
      "RIPS") {

    @Override
    public ConnectRequest createConnectRequest(final IConnectionParameters connectionParameters) {
      return new RipsConnectRequest(connectionParameters);
    }
  };

  public static final GeoAdapterType ORA_SPATIAL = new GeoAdapterType(
      "oracleSpatial",
      "OracleSpatial") {

    @Override
    public ConnectRequest createConnectRequest(final IConnectionParameters connectionParameters) {
      return new OracleSpatialConnectRequest(connectionParameters);
    }
  };

  private final String name;
  private final String spatialServiceAdapterName;

  /**
   * The constructor is private, so the anonymous subclasses declared here are the only instances.
   * A second type with the same name would replace the earlier map entry.
   */
  private GeoAdapterType(final String name, final String spatialServiceAdapterName) {
    this.name = name;
    this.spatialServiceAdapterName = spatialServiceAdapterName;
    allTypes.put(name, this);
  }

  /**
   * Returns null for an unknown name and for null.
   */
  public static GeoAdapterType getByName(final String adapterType) {
    return allTypes.get(adapterType);
  }

  public String getName() {
    return name;
  }

  public String getSpatialServiceAdapterName() {
    return spatialServiceAdapterName;
  }

  public abstract ConnectRequest createConnectRequest(IConnectionParameters connectionParameters);

  /**
   * Deserialization swaps the new copy for the registered instance with the same name, so identity
   * checks such as type == RIPS still hold after serialization.
   */
  protected Object readResolve() {
    return getByName(name);
  }

  public static GeoAdapterType[] getAll() {
    // Returns a fresh array in registration order: RIPS first, then ORA_SPATIAL.
    return allTypes.values().toArray(new GeoAdapterType[allTypes.size()]);
  }

}
