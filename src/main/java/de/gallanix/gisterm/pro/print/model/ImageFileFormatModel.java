package de.gallanix.gisterm.pro.print.model;

import de.gallanix.lib.image.ImageFileFormat;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Observable holder for the selected image file format; change listeners and "fileFormat" property
 * listeners are told of each new format.
 */
public class ImageFileFormatModel extends ObjectModel<ImageFileFormat> {

  public static final String PROPERTY_FILE_FORMAT = "fileFormat"; //$NON-NLS-1$

  private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  public ImageFileFormatModel(ImageFileFormat fileFormat) {
    super(fileFormat);
    // Only the constructor rejects null.
    Ensure.ensureArgumentNotNull(fileFormat);
  }

  @Override
  public void setValue(ImageFileFormat fileFormat) {
    // Read before the value is overwritten so the event carries the previous format as its old
    // value.
    ImageFileFormat oldFormat = getValue();
    super.setValue(fileFormat);
    propertyChangeSupport.firePropertyChange(PROPERTY_FILE_FORMAT, oldFormat, fileFormat);
  }

  public void setFileFormat(ImageFileFormat fileFormat) {
    setValue(fileFormat);
  }

  public ImageFileFormat getFileFormat() {
    return getValue();
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
}
