/*
 * Saves repository images as a RepositoryImage element holding the item name and an optional print
 * name. Loading turns the name into a key of the central root repository, resolves it to a URL
 * through the injected provider, and lets the subclass build the element from key, URL and print
 * name. Only the item name is stored. An image from any repository therefore reloads as an item of
 * the central root repository.
 */
package de.gallanix.cadenza.report.element.persister;

import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.cadenza.report.element.AbstractRepositoryGraphicReportElement;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.net.URL;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stores an image of the central root repository by its item name and print name.
 */
public abstract class AbstractRepositoryImageElementPersister<C, T extends IReportElementType> implements
    IReportElementPersister<C, T>
{
  private static final String TAG_IMAGE = "RepositoryImage"; //$NON-NLS-1$
  private static final String ATTRIB_ITEM = "item"; //$NON-NLS-1$
  private static final String ATTRIB_PRINT_NAME = "printName"; //$NON-NLS-1$

  /**
   * Used only when loading, to turn the rebuilt key into the image URL.
   */
  private final IRepositoryUrlProvider urlProvider;

  protected AbstractRepositoryImageElementPersister(IRepositoryUrlProvider urlProvider)
  {
    this.urlProvider = urlProvider;
  }

  protected abstract IReportElement<T> createImageElement(C context, IRepositoryItemKey item, URL imageUrl,
      String printName);

  @Override
  public boolean isPersistenceEnabled(IReportElement<T> element)
  {
    return true;
  }

  @Override
  public IReportElement<T> load(Element element, C context, IPositioning positioning) throws XmlParseException
  {
    // The item name is required; a missing one fails the load before any element is built.
    String itemName = ElementUtilities.getRequiredStringAttributeValue(element, ATTRIB_ITEM);
    IRepositoryItemKey key = new RepositoryItemKey(RepositoryReference.CENTRAL_ROOT_REPOSITORY, itemName);
    // The print name is optional: dom4j's attributeValue gives null when the attribute is absent,
    // which matches save writing it only when set.
    return createImageElement(context, key, urlProvider.getUrl(key), element.attributeValue(ATTRIB_PRINT_NAME));
  }

  @Override
  public Element save(IReportElement<T> element, ReportSaveContext context)
  {
    // Assumes every element handled here is an AbstractRepositoryGraphicReportElement; any other
    // element throws a ClassCastException.
    AbstractRepositoryGraphicReportElement<T> image = (AbstractRepositoryGraphicReportElement<T>) element;
    Element result = DocumentHelper.createElement(TAG_IMAGE);
    result.addAttribute(ATTRIB_ITEM, image.getRepositoryItemKey().getItemName());
    // Leaving out a null print name keeps the attribute absent, so load reads null back.
    if (image.getPrintName() != null)
    {
      result.addAttribute(ATTRIB_PRINT_NAME, image.getPrintName());
    }
    return result;
  }
}
