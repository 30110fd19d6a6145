package gis.gistermserver.abstraction.legend;

/**
 * The int codes of the classification types, see {@link ClassificationType#getId()}.
 */
public interface ClassificationConstants {

  public static final int NONE = 0;

  public static final int INTERVALS = 1;

  public static final int UNIQUE_VALUES = 2;
}
