/*
 * Records a special layer that failed to load: the chart element it came from and the exception,
 * both required to be non-null.
 */
package gis.services.persistence.dom.special;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class SpecialLayerLoadFailedData {

  private final Exception cause;
  private final Element originalChartElement;

  public SpecialLayerLoadFailedData(Element originalChartElement, Exception cause) {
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
