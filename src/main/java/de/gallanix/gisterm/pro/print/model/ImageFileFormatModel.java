package de.gallanix.gisterm.pro.print.model;

import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.model.AbstractPropertyModel;

import java.beans.PropertyChangeEvent;

import net.gallanix.commons.core.util.Ensure;

/**
 * Observable holder for the selected image file format; listeners get a "fileFormat" event on each
 * set.
 */
public class ImageFileFormatModel extends AbstractPropertyModel {

  public static final String PROPERTY_FILE_FORMAT = "fileFormat"; //$NON-NLS-1$

  private ImageFileFormat fileFormat;

  public ImageFileFormatModel(ImageFileFormat fileFormat) {
    // Only the constructor rejects null.
    Ensure.ensureArgumentNotNull(fileFormat);
    this.fileFormat = fileFormat;
  }

  public void setFileFormat(ImageFileFormat fileFormat) {
    // Built before the field is overwritten so the event carries the previous format as its old
    // value.
    PropertyChangeEvent event = new PropertyChangeEvent(this, PROPERTY_FILE_FORMAT, this.fileFormat, fileFormat);
    this.fileFormat = fileFormat;
    firePropertyChangeEvent(event);
  }

  public ImageFileFormat getFileFormat() {
    return fileFormat;
  }

}
