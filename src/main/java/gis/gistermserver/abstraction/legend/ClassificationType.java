package gis.gistermserver.abstraction.legend;

/**
 * How a legend classifies features by an attribute. The ids are the legend type codes stored in
 * legend tables and used by the old int based API.
 */
public enum ClassificationType {

  /** one symbol for all features */
  NONE(ClassificationConstants.NONE) {
    @Override
    public void accept(IClassificationTypeVisitor visitor) {
      visitor.visitNone();
    }
  },

  /** one class per value range */
  INTERVALS(ClassificationConstants.INTERVALS) {
    @Override
    public void accept(IClassificationTypeVisitor visitor) {
      visitor.visitIntervals();
    }
  },

  /** one class per attribute value */
  UNIQUE_VALUES(ClassificationConstants.UNIQUE_VALUES) {
    @Override
    public void accept(IClassificationTypeVisitor visitor) {
      visitor.visitUniqueValues();
    }
  };

  private final int id;

  private ClassificationType(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public abstract void accept(IClassificationTypeVisitor visitor);

  /**
   * @throws IllegalArgumentException if no type has the id
   */
  public static ClassificationType getById(int id) {
    for (ClassificationType type : values()) {
      if (type.id == id) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown classification type id " + id); //$NON-NLS-1$
  }
}
