/*
 * Pairs an attribute description with a raw value and formats that value with the attribute's
 * pattern: numeric attributes through DecimalFormat, date attributes through SimpleDateFormat, and
 * any other value unchanged.
 */
package gis.gisterm.map.featureview.model;

import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.gallanix.commons.core.util.Ensure;

public class FeatureAttributeValue {

  private static final Logger logger = Logging.getLogger(FeatureAttributeValue.class);

  private final ITableAttributeDescription attribute;
  private final Object value;

  public FeatureAttributeValue(final ITableAttributeDescription attribute, final Object value) {
    Ensure.ensureArgumentNotNull(attribute);
    this.attribute = attribute;
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  public Object getFormattedValue() {
    final String formatPattern = getAttribute().getFormatPattern();
    // Without a pattern, or with a null value, the raw value is returned.
    if (formatPattern == null || value == null) {
      return value;
    }
    if (attribute.getType().isNumeric()) {
      // A value of the wrong type is logged and returned unformatted rather than raising an error.
      if (!(value instanceof Number)) {
        logger.error(
            "Unable to format object of type " + value.getClass() + " as number for attribute '" + attribute.getName() //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
                + "'."); //$NON-NLS-1$
        return value;
      }
      // A new formatter is built on each call in the default locale. For example, pattern
      // "#,##0.00" formats 1234.5 as "1,234.50" in an English locale.
      return new DecimalFormat(formatPattern).format(value);
    }
    if (attribute.getType().isDate()) {
      if (!(value instanceof Date)) {
        logger.error(
            "Unable to format object of type " + value.getClass() + " as date for attribute '" + attribute.getName() //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
                + "'."); //$NON-NLS-1$
        return value;
      }
      // For example, pattern "dd.MM.yyyy" turns a date into day, month and four-digit year
      // separated by dots.
      return new SimpleDateFormat(formatPattern).format(value);
    }
    return value;
  }

  public final ITableAttributeDescription getAttribute() {
    return attribute;
  }
}
