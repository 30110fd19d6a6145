/*
 * Enumerates the location codes stored in geometry metadata, each paired with an integer value.
 * Each constant overrides the abstract accept method to call its own ILocationTypeVisitor method,
 * so a new constant must supply its own dispatch.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry;

public enum LocationType {

  NICHT_GELADEN(0) {

    @Override
    public <T extends Exception> void accept(ILocationTypeVisitor<T> visitor) throws T {
      visitor.visitNichtGeladen();
    }
  },
  LOKALE_DATENBANK(1) {

    @Override
    public <T extends Exception> void accept(ILocationTypeVisitor<T> visitor) throws T {
      visitor.visitLokaleDatenBank();
    }
  },
  /**
   * The values are not contiguous: no constant has the value 2.
   */
  VERZEICHNIS(3) {

    @Override
    public <T extends Exception> void accept(ILocationTypeVisitor<T> visitor) throws T {
      visitor.visitVerzeichnis();
    }
  },
  SACHDATENTABELLE(4) {

    @Override
    public <T extends Exception> void accept(ILocationTypeVisitor<T> visitor) throws T {
      visitor.visitSachdatenTabelle();
    }
  },
  MSHAPE_PUNKT(5) {

    @Override
    public <T extends Exception> void accept(ILocationTypeVisitor<T> visitor) throws T {
      visitor.visitMShapePunkt();
    }
  },
  MSHAPE_LINE(6) {

    @Override
    public <T extends Exception> void accept(ILocationTypeVisitor<T> visitor) throws T {
      visitor.visitMShapeLine();
    }
  },
  KARTENSERVER(7) {

    @Override
    public <T extends Exception> void accept(ILocationTypeVisitor<T> visitor) throws T {
      visitor.visitKartenServer();
    }
  };

  private final int value;

  LocationType(int value) {
    this.value = value;
  }

  public abstract <T extends Exception> void accept(ILocationTypeVisitor<T> visitor) throws T;

  /**
   * Linear search over values(). For example, 7 gives KARTENSERVER, while 2 throws
   * IllegalArgumentException instead of returning null.
   */
  public static LocationType getByValue(final int value) {
    for (LocationType locationType : values()) {
      if (value == locationType.getValue()) {
        return locationType;
      }
    }
    throw new IllegalArgumentException("LocationType with value " + value + " doesn't exist.");
  }

  /**
   * Private, because the value is only used for the lookup in getByValue.
   */
  private int getValue() {
    return value;
  }
}
