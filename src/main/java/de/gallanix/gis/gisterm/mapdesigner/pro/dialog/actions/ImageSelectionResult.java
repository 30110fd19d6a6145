/*
 * Holds one image selection as a repository item key, a print name and an image URL, all set once
 * by the constructor. Selectors return it, and the add-image action copies its three values into a
 * new report element.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.net.URL;

public class ImageSelectionResult {

  private final IRepositoryItemKey repositoryItemKey;
  private final String printName;
  private final URL imageUrl;

  public ImageSelectionResult(
      IRepositoryItemKey repositoryItemKey,
      String printName,
      URL imageUrl) {
    this.repositoryItemKey = repositoryItemKey;
    this.printName = printName;
    this.imageUrl = imageUrl;
  }

  public IRepositoryItemKey getItemKey() {
    return repositoryItemKey;
  }

  public String getPrintName() {
    return printName;
  }

  public URL getImageUrl() {
    return imageUrl;
  }

}
