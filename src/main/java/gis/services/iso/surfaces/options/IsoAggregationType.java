/*
 * Defines a type-safe set of aggregation modes. Each instance registers itself in a shared list
 * when it is constructed, so lookups by id and the full listing cover every instance created. Each
 * subclass dispatches to its own visitor method and reports whether input coordinates must be
 * unique.
 */
package gis.services.iso.surfaces.options;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public abstract class IsoAggregationType {

  /**
   * Raw list filled by the constructor and read by getById and getAll in registration order.
   */
  private static final List ALL = new ArrayList();

  public static final IsoAggregationType NONE = new IsoAggregationType("none") {
    @Override
    public void accept(IIsoAggregationTypeVisitor visitor) {
      visitor.visitNone(this);
    }

    @Override
    public boolean isUniqueGeoCoordinatesRequired() {
      return true;
    }
  };

  public static final IsoAggregationType AVERAGE = new IsoAggregationType(
      "average") {
    @Override
    public void accept(IIsoAggregationTypeVisitor visitor) {
      visitor.visitAverage(this);
    }

    @Override
    public boolean isUniqueGeoCoordinatesRequired() {
      return false;
    }
  };

  private final String id;

  public IsoAggregationType(String id) {
    Ensure.ensureArgumentNotNull(id);
    this.id = id;
    // Registering here means any instance becomes visible to getById and getAll, including
    // instances built outside this class.
    ALL.add(this);
  }

  @Override
  public String toString() {
    return "IsoAggregationType{" + id + "}";
  }

  /**
   * Scans linearly in registration order and returns the first match, or null when no id matches.
   */
  public static IsoAggregationType getById(String id) {
    for (int i = 0; i < ALL.size(); i++) {
      IsoAggregationType type = (IsoAggregationType) ALL.get(i);
      if (type.getId().equals(id)) {
        return type;
      }
    }
    return null;
  }

  public String getId() {
    return id;
  }

  public abstract void accept(IIsoAggregationTypeVisitor visitor);

  public abstract boolean isUniqueGeoCoordinatesRequired();


  public static IsoAggregationType[] getAll(){
    return (IsoAggregationType[]) ALL
      .toArray(new IsoAggregationType[ALL.size()]);
  }
}
