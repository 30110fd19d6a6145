/*
 * Lets a layer's name and id be set and read.
 */
package gis.gisterm.gcore;

public interface NamedLayer {

  public void setName(String name);

  public String getName();

  public void setId(String id);

  public String getId();
}
