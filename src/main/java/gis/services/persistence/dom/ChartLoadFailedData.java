/*
 * Immutable record of a chart that failed to load, keeping the source XML element and the
 * exception. Ensure checks both for null at construction.
 */
package gis.services.persistence.dom;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class ChartLoadFailedData {

  private final Element originalChartElement;
  private final Exception cause;

  public ChartLoadFailedData(final Element originalChartElement, final Exception cause) {
    Ensure.ensureArgumentNotNull(originalChartElement);
    Ensure.ensureArgumentNotNull(cause);

    this.originalChartElement = originalChartElement;
    this.cause = cause;
  }

  public Exception getCause() {
    return cause;
  }

  public Element getOriginalChartElement() {
    return originalChartElement;
  }
}
