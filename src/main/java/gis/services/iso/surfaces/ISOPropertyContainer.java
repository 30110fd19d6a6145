/*
 * Holds the settings for iso surface computation: the selected attribute, legend intervals and
 * class count, a hole flag, an interpolation radius, the aggregation type and a decimal format.
 * The second constructor can replace defaults from a Properties object, including the class count
 * limits, which start at 1 and 1000. The radius and the hole flag together pick the hole filter
 * strategy: a defined radius wins, otherwise the flag chooses the heuristic or the no-op strategy.
 */
package gis.services.iso.surfaces;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.iso.surfaces.holes.DefaultHoleFilterStrategy;
import gis.services.iso.surfaces.holes.IIsoHoleFilterStrategy;
import gis.services.iso.surfaces.holes.InterpolationRadiusHoleFilterStrategy;
import gis.services.iso.surfaces.holes.NullIsoHoleFilterStrategy;
import gis.services.iso.surfaces.options.IsoAggregationType;

import java.text.DecimalFormat;
import java.util.Properties;

import net.gallanix.commons.core.util.Ensure;

/**
 * Container class which bundles all algorithm properties.
 */
public class ISOPropertyContainer {

  private static final Logger logger = Logging.getLogger(ISOPropertyContainer.class);

  private DecimalFormat decimalFormat;

  private String selectedAttribute;
  private int classAmount;
  private LegendClassInterval[] classificationIntervals;

  /**
   * One flag backs both the deprecated display-border accessors and the heuristic choice in
   * createHoleFilterStrategy.
   */
  private boolean filterHoles = true;
  private double concentrationMax = 1000;
  private double concentrationMin = 1;
  /**
   * Inclusive bounds enforced by setClassAmount; the cellMin and cellMax properties replace them.
   */
  private int maxClassCount = 1000;
  private int minClassCount = 1;

  /**
   * NaN means no radius has been given; see createHoleFilterStrategy for how that changes the
   * strategy.
   */
  private double interpolationRadius = Double.NaN;

  private IsoAggregationType aggregationType = IsoAggregationType.NONE;

  /**
   * Keys read from the Properties passed to the second constructor.
   */
  private static final String CLASSAMOUNT_NAME = "classAmount";
  private static final String DISPLAYBORDER_NAME = "displayBorder";
  private static final String CONCENTMAX_NAME = "concentMax";
  private static final String CONCENTMIN_NAME = "concentMin";
  private static final String CELLMAX_NAME = "cellMax";
  private static final String CELLMIN_NAME = "cellMin";

  public ISOPropertyContainer() {
    // Zero lies below the default minimum of 1, so setClassAmount can never restore this starting
    // value.
    this.classAmount = 0;
  }

  public ISOPropertyContainer(final Properties defaults) {
    // Fields whose keys are absent keep their initializer values, and classAmount stays 0 unless
    // the classAmount key is present.
    importProperties(defaults);
  }

  public String getSelectedAttribute() {
    return selectedAttribute;
  }

  public void setSelectedAttribute(final String selectedAttribute) {
    this.selectedAttribute = selectedAttribute;
  }

  public int getClassAmount() {
    return classAmount;
  }

  public double getInterpolationRadius() {
    return interpolationRadius;
  }

  /**
   * Both bounds are inclusive: with the defaults, 1 and 1000 are accepted while 0 and 1001 throw
   * IllegalArgumentException.
   */
  public void setClassAmount(final int amount) {
    if (amount < minClassCount) {
      throw new IllegalArgumentException("Class amount must be minimum " + minClassCount + ".");
    }
    if (amount > maxClassCount) {
      throw new IllegalArgumentException("Class amount is too big. Maximum allowed class amount is "
          + maxClassCount + ".");
    }
    this.classAmount = amount;
  }

  public LegendClassInterval[] getClassificationIntervals() {
    return classificationIntervals;
  }

  /**
   * Sets the legend intervals to be used for the iso service. Legend intervals must be set, use
   * {@link ISOSurfaceService#createClassificationIntervals(javax.swing.table.TableModel, String, int, DecimalFormat)}
   * to compute intervals for the given data and a specific gradient.
   *
   * @param legendIntervalClasses The classes to be used. Must be non-<code>null</code>
   */
  public void setLegend(final LegendClassInterval[] legendIntervalClasses) {
    Ensure.ensureArgumentNotNull(legendIntervalClasses);
    Ensure.ensureArgumentArrayContentsNotNull(legendIntervalClasses);
    // The array is stored as given, and classAmount follows its length without the min/max check
    // of setClassAmount.
    this.classificationIntervals = legendIntervalClasses;
    this.classAmount = legendIntervalClasses.length;
  }

  /**
   * @deprecated Use {@link ISOPropertyContainer#isHeuristicForUndefinedInterpolationRadiusUsed()} instead.
   */
  @Deprecated
  public boolean getDisplayBorder() {
    return isHeuristicForUndefinedInterpolationRadiusUsed();
  }

  public boolean isHeuristicForUndefinedInterpolationRadiusUsed() {
    // A true value makes createHoleFilterStrategy use the heuristic default strategy when no
    // radius is defined.
    return filterHoles;
  }

  /**
   * @deprecated Use {@link ISOPropertyContainer#setUseHeuristicForUndefinedInterpolationRadius(boolean)} instead.
   */
  @Deprecated
  public void setDisplayBorder(final boolean value) {
    setUseHeuristicForUndefinedInterpolationRadius(value);
  }

  public void setUseHeuristicForUndefinedInterpolationRadius(final boolean value) {
    filterHoles = value;
  }

  /**
   * The concentration limits are only read from properties and returned here; nothing else in this
   * class uses them.
   */
  @Deprecated
  public final double getConcentrationMax() {
    return concentrationMax;
  }

  @Deprecated
  public final double getConcentrationMin() {
    return concentrationMin;
  }

  @Deprecated
  public final int getCellAmountMax() {
    return maxClassCount;
  }

  @Deprecated
  public final int getCellAmountMin() {
    return minClassCount;
  }

  /**
   * Each key is read on its own: a missing key leaves the field unchanged and an unparsable number
   * only logs a warning, so one bad value does not stop the rest.
   */
  private final void importProperties(final Properties defaults) {
    final String bordDis = defaults.getProperty(DISPLAYBORDER_NAME);
    if (bordDis != null) {
      // Only "true" and "false" are acted on. Any other value leaves the current setting, which is
      // true by default.
      if ("true".equals(bordDis)) {
        filterHoles = true;
      } else if ("false".equals(bordDis)) {
        filterHoles = false;
      }
    }
    final String cMaxStr = defaults.getProperty(CONCENTMAX_NAME);
    if (cMaxStr != null) {
      try {
        // Double.valueOf also accepts forms such as "1e3" or "NaN", which are stored without a
        // warning.
        concentrationMax = Double.valueOf(cMaxStr);
      } catch (final NumberFormatException nfex) {
        logger.warn("concentMax has an invalid format");
      }
    }
    final String cMinStr = defaults.getProperty(CONCENTMIN_NAME);
    if (cMinStr != null) {
      try {
        concentrationMin = Double.valueOf(cMinStr);
      } catch (final NumberFormatException nfex) {
        logger.warn("concentMin has an invalid format");
      }
    }
    final String lMaxStr = defaults.getProperty(CELLMAX_NAME);
    if (lMaxStr != null) {
      try {
        maxClassCount = Integer.valueOf(lMaxStr);
      } catch (final NumberFormatException nfex) {
        logger.warn("cellMax has an invalid format");
      }
    }
    final String lMinStr = defaults.getProperty(CELLMIN_NAME);
    if (lMinStr != null) {
      try {
        minClassCount = Integer.valueOf(lMinStr);
      } catch (final NumberFormatException nfex) {
        logger.warn("cellMin has an invalid format");
      }
    }
    // classAmount is read after cellMin and cellMax, so it is validated against the limits given
    // in the same properties.
    final String clsAStr = defaults.getProperty(CLASSAMOUNT_NAME);
    if (clsAStr != null) {
      try {
        // A value outside cellMin..cellMax throws IllegalArgumentException, which is not caught
        // here and so escapes the constructor.
        setClassAmount(Integer.valueOf(clsAStr));
      } catch (final NumberFormatException nfex) {
        logger.warn("classAmount has an invalid format");
      }
    }
  }

  public DecimalFormat getDecimalFormat() {
    return decimalFormat;
  }

  public void setDecimalFormat(final DecimalFormat format) {
    decimalFormat = format;
  }

  /**
   * Sets a positive interpolation radius or {@link Double#NaN} for heuristic mode. NaN is the
   * default value and causes the heuristic strategy to be used.
   *
   * @param radius A value greater than 0 or {@link Double#NaN}
   */
  public void setInterpolationRadius(final double radius) {
    // Only NaN or a strictly positive radius passes, so 0.0 and -1 are rejected; setting NaN
    // returns to the undefined state.
    Ensure.ensureArgumentTrue("Interpolation radius must be at least 0.0.", Double.isNaN(radius)
        || radius > 0);
    this.interpolationRadius = radius;
  }

  /**
   * Example: with radius 250 the result is an InterpolationRadiusHoleFilterStrategy for 250
   * whatever the flag. With NaN and the flag true it is a new DefaultHoleFilterStrategy, and with
   * the flag false it is the instance from NullIsoHoleFilterStrategy.getInstance().
   */
  public final IIsoHoleFilterStrategy createHoleFilterStrategy() {
    final double customizedRadius = getInterpolationRadius();
    if (isInterpolationRadiusDefined()) {
      return new InterpolationRadiusHoleFilterStrategy(customizedRadius);
    } else {
      if (isHeuristicForUndefinedInterpolationRadiusUsed()) {
        return new DefaultHoleFilterStrategy();
      } else {
        return NullIsoHoleFilterStrategy.getInstance();
      }
    }
  }

  public boolean isInterpolationRadiusDefined() {
    return !Double.isNaN(getInterpolationRadius());
  }

  public void setAggregationType(final IsoAggregationType aggregationType) {
    // Null is rejected, so the type, which starts as NONE, is never null.
    Ensure.ensureArgumentNotNull(aggregationType);
    this.aggregationType = aggregationType;
  }

  public IsoAggregationType getAggregationType() {
    return aggregationType;
  }
}
