/*
 * An image selection made from the repository. It holds the item key, print name and image URL,
 * and turns them into a repository image report element at the requested position.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapDesignerRepositoryImageReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import java.net.URL;

public class RepositorySelectionResult implements IImageSelectionResult {

  private final IRepositoryItemKey repositoryItemKey;
  private final String printName;
  private final URL imageUrl;

  public RepositorySelectionResult(final IRepositoryItemKey repositoryItemKey, final String printName, final URL imageUrl) {
    this.repositoryItemKey = repositoryItemKey;
    this.printName = printName;
    this.imageUrl = imageUrl;
  }

  /**
   * Declares no IOException, unlike the interface method, so callers typed to this class need no
   * handler. Each call creates a new element from the same three values.
   */
  public IReportElement<MapDesignerReportElementType> createReportElement(final PhysicalPosition position) {
    return new MapDesignerRepositoryImageReportElement(repositoryItemKey, printName, imageUrl, position);
  }
}
