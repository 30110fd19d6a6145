package de.gallanix.gis.gisterm.map.layer.feature;

/**
 * How a line is drawn: with a pattern, with repeated images or with both. The persistence key is the value stored in map and legend files.
 */
public enum LineSignatureType {

  NORMAL("normal", false) {
    @Override
    public void accept(ILineSignatureTypeVisitor visitor) {
      visitor.visitNormal(this);
    }
  },
  IMAGE("image", true) {
    @Override
    public void accept(ILineSignatureTypeVisitor visitor) {
      visitor.visitImage(this);
    }
  },
  COMBINED("combined", true) {
    @Override
    public void accept(ILineSignatureTypeVisitor visitor) {
      visitor.visitCombined(this);
    }
  };

  private final String persistenceKey;
  private final boolean imaged;

  private LineSignatureType(String persistenceKey, boolean imaged) {
    this.persistenceKey = persistenceKey;
    this.imaged = imaged;
  }

  public String getPersistenceKey() {
    return persistenceKey;
  }

  /**
   * True when drawing needs an image file.
   */
  public boolean isImaged() {
    return imaged;
  }

  public abstract void accept(ILineSignatureTypeVisitor visitor);

  /**
   * Throws IllegalArgumentException for an unknown key.
   */
  public static LineSignatureType getByPersistenceKey(String persistenceKey) {
    for (LineSignatureType type : values()) {
      if (type.persistenceKey.equals(persistenceKey)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown signature type: " + persistenceKey); //$NON-NLS-1$
  }
}
