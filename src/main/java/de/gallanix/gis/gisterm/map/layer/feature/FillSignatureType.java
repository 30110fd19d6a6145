package de.gallanix.gis.gisterm.map.layer.feature;

/**
 * How a surface is filled: with a pattern or with a tiled image. The persistence key is the value stored in map and legend files.
 */
public enum FillSignatureType {

  NORMAL("normal", false) {
    @Override
    public void accept(IFillSignatureTypeVisitor visitor) {
      visitor.visitNormal(this);
    }
  },
  IMAGE("image", true) {
    @Override
    public void accept(IFillSignatureTypeVisitor visitor) {
      visitor.visitImage(this);
    }
  };

  private final String persistenceKey;
  private final boolean imaged;

  private FillSignatureType(String persistenceKey, boolean imaged) {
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

  public abstract void accept(IFillSignatureTypeVisitor visitor);

  /**
   * Throws IllegalArgumentException for an unknown key.
   */
  public static FillSignatureType getByPersistenceKey(String persistenceKey) {
    for (FillSignatureType type : values()) {
      if (type.persistenceKey.equals(persistenceKey)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown signature type: " + persistenceKey); //$NON-NLS-1$
  }
}
