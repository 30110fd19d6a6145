/*
 * Identifies a feature type by a theme number plus an optional geometry number, and hands out
 * fresh theme numbers for types made at runtime. A shared static counter is raised past any theme
 * number passed to a constructor, so createNewId returns a number greater than every theme number
 * passed to a constructor so far. Equality uses theme and geometry; the persistable flag is not
 * compared.
 */
package gis.gistermserver.abstraction;

import java.io.Serializable;

import net.gallanix.commons.core.util.ObjectUtilities;

public class FeatureTypeId implements Serializable {

  private final int themeId;
  private final boolean persistable;
  private final Short geometryId;

  /**
   * Starts at 100000, so the first generated id is 100001 unless a larger theme number was seen
   * before.
   */
  private static int nextID = 100000;

  public FeatureTypeId(int themeId, short geometryId, boolean persistable) {
    this(themeId, new Short(geometryId), persistable);
  }

  public FeatureTypeId(int themeId, boolean persistable) {
    this(themeId, null, persistable);
  }

  private FeatureTypeId(int themeId, final Short geometryId, boolean persistable) {
    this.themeId = themeId;
    this.persistable = persistable;
    // Locks the same class monitor that the static synchronized getNextID uses, so raising and
    // incrementing the counter never interleave. Example: themeId 100005 sets nextID to 100006,
    // and createNewId then yields 100007.
    synchronized (FeatureTypeId.class) {
      if (themeId >= nextID) {
        nextID = themeId + 1;
      }
    }
    this.geometryId = geometryId;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof FeatureTypeId)) {
      return false;
    }
    FeatureTypeId other = (FeatureTypeId) object;
    return themeId == other.themeId
        &&
        ObjectUtilities.equals(this.geometryId, other.geometryId);
  }

  @Override
  public int hashCode() {
    // Only the theme is hashed, so ids differing just in geometry share a bucket, which stays
    // consistent with equals.
    return themeId;
  }

  public boolean isPersistable() {
    // Without a geometry number an id is never persistable, whatever flag was passed.
    return persistable && geometryId != null;
  }

  public int getThemeId() {
    return themeId;
  }

  public static FeatureTypeId createNewId() {
    return new FeatureTypeId(getNextID(), false);
  }

  private final static synchronized int getNextID() {
    return ++nextID;
  }
  public FeatureTypeId derive(short geometryId) {
    return new FeatureTypeId(themeId, geometryId, persistable);
  }

  public short getGeometryId() {
    // -1 stands for an absent geometry number.
    return geometryId != null ? geometryId : -1;
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName()
    +
    "{themeId=" + themeId + ", geometryId=" + geometryId + " persistable=" + isPersistable() + "}" ;
  }
  
  public String getAsString() {
    if (geometryId == null) {
      return String.valueOf(themeId);
    }
    return themeId + ":" + geometryId;
  }
  
  
}
