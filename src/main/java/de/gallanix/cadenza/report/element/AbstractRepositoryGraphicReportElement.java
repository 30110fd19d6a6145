package de.gallanix.cadenza.report.element;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.report.element.graphics.AbstractGraphicReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import java.net.URL;

/**
 * An image element showing an image of the repository.
 */
public abstract class AbstractRepositoryGraphicReportElement<T extends IReportElementType> extends
    AbstractGraphicReportElement<T>
{
  private final IRepositoryItemKey repositoryItemKey;
  private final String printName;
  private final URL url;

  /** @param position the position to place the image at, or null */
  protected AbstractRepositoryGraphicReportElement(IRepositoryItemKey repositoryItemKey, String printName, URL url,
      T type, PhysicalPosition position)
  {
    super(printName, type, position);
    this.repositoryItemKey = repositoryItemKey;
    this.printName = printName;
    this.url = url;
  }

  public IRepositoryItemKey getRepositoryItemKey()
  {
    return repositoryItemKey;
  }

  public String getPrintName()
  {
    return printName;
  }

  /** @return where the image is read from */
  public URL getUrl()
  {
    return url;
  }
}
