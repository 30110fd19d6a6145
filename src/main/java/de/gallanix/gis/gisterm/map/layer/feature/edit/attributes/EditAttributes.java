package de.gallanix.gis.gisterm.map.layer.feature.edit.attributes;

/**
 * The attribute values entered for a new object of an edit layer: id, name and description.
 */
public class EditAttributes {

  private final int id;
  private final String name;
  private final String description;

  public EditAttributes(int id, String name, String description) {
    this.id = id;
    this.name = name;
    this.description = description;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }
}
