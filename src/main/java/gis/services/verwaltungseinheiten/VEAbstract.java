package gis.services.verwaltungseinheiten;

import gis.gisterm.gcore.WorldBox;

/**
 * An administrative unit (federal state, district, municipality, parcel, ...): id, name, short
 * name and, if queried, its extent. Subclasses fill the fields through {@link #init}.
 */
public abstract class VEAbstract implements IVEinheit {

  private long id;

  private String name;

  private String shortName;

  private WorldBox worldBox;

  protected void init(long id, String name, String shortName, WorldBox worldBox) {
    this.id = id;
    this.name = name;
    this.shortName = shortName;
    this.worldBox = worldBox;
  }

  @Override
  public long getID() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getShortName() {
    return shortName;
  }

  /**
   * @return the extent, null or empty if it was not queried
   */
  public WorldBox getWorldBox() {
    return worldBox;
  }

  @Override
  public String toString() {
    return name;
  }
}
