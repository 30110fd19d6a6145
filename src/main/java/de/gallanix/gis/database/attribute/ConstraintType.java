package de.gallanix.gis.database.attribute;

/**
 * Kind of a table constraint, as the database catalogs name it by a one-letter id: Oracle uses
 * upper case ('P', 'U', 'R', 'C'), PostgreSQL lower case ('p', 'u', 'f', 'c').
 */
public enum ConstraintType {

  PRIMARY_KEY("P"), //$NON-NLS-1$
  UNIQUE("U"), //$NON-NLS-1$
  FOREIGN_KEY("R", "F"), //$NON-NLS-1$ //$NON-NLS-2$
  CHECK("C"), //$NON-NLS-1$
  OTHER();

  private final String[] ids;

  private ConstraintType(String... ids) {
    this.ids = ids;
  }

  /**
   * Case is ignored; an unknown or null id gives OTHER.
   */
  public static ConstraintType getTypeById(String id) {
    if (id != null) {
      for (ConstraintType type : values()) {
        for (String typeId : type.ids) {
          if (typeId.equalsIgnoreCase(id.trim())) {
            return type;
          }
        }
      }
    }
    return OTHER;
  }
}
