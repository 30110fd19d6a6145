package gis.gisadapter.legend;

/**
 * A legend stored in a database: its id and name.
 */
public class DbLegend implements IDbLegend {

  private final int id;

  private final String name;

  public DbLegend(int id, String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
