package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration;

import java.math.BigInteger;

import javax.xml.bind.Element;

/**
 * Content type of the map designer configuration. Every property has a getter and setter, plus
 * isSet and unset to tell an absent value from a set one.
 */
public interface MapDesignerConfigurationType {

  /**
   * Gets the value of the PrintFormats property.
   */
  IMapDesignerPrintFormatConfiguration getPrintFormats();

  /**
   * Sets the value of the PrintFormats property.
   */
  void setPrintFormats(IMapDesignerPrintFormatConfiguration value);

  /**
   * True only if the property holds a value. Use unsetPrintFormats to remove it.
   */
  boolean isSetPrintFormats();

  /**
   * Gets the value of the FileAccessConfiguration property.
   */
  IFileAccessConfiguration getFileAccessConfiguration();

  /**
   * Sets the value of the FileAccessConfiguration property.
   */
  void setFileAccessConfiguration(IFileAccessConfiguration value);

  boolean isSetFileAccessConfiguration();

  /**
   * Gets the value of the ZoomPercent property.
   * <p/>
   * Possible object is {@link java.math.BigInteger }
   */
  BigInteger getZoomPercent();

  /**
   * Sets the value of the ZoomPercent property.
   */
  void setZoomPercent(BigInteger value);

  /**
   * Zoom percent is a BigInteger, so its range is not limited to int.
   */
  boolean isSetZoomPercent();

  /**
   * Gets the value of the SnapConfiguration property.
   */
  ISnappingConfiguration getSnapConfiguration();

  /**
   * Sets the value of the SnapConfiguration property.
   */
  void setSnapConfiguration(ISnappingConfiguration value);

  boolean isSetSnapConfiguration();

  /**
   * Gets the value of the MaximumResolution property.
   */
  double getMaximumResolution();

  /**
   * Sets the value of the MaximumResolution property.
   */
  void setMaximumResolution(double value);

  /**
   * getMaximumResolution returns a primitive double, which cannot signal absence. Only this method
   * tells an unset value from 0.0.
   */
  boolean isSetMaximumResolution();

  /**
   * Gets the value of the PageConfiguration property.
   */
  IPageSizeLimitationConfiguration getPageConfiguration();

  /**
   * Sets the value of the PageConfiguration property.
   */
  void setPageConfiguration(IPageSizeLimitationConfiguration value);

  boolean isSetPageConfiguration();

  void unsetPrintFormats();

  void unsetFileAccessConfiguration();

  void unsetZoomPercent();

  void unsetSnapConfiguration();

  void unsetMaximumResolution();

  void unsetPageConfiguration();

  /**
   * The I-prefixed interfaces extend javax.xml.bind.Element, which marks them as XML elements.
   * Their content comes from the matching Type interface.
   */
  interface IMapDesignerPrintFormatConfiguration extends Element, MapDesignerConfigurationType.PrintFormatsType {
  }

  /**
   * Each format property has type EmptyType and carries no data of its own.
   */
  interface PrintFormatsType {

    /**
     * Gets the value of the JPG property.
     */
    EmptyType getJPG();

    /**
     * Sets the value of the JPG property.
     */
    void setJPG(EmptyType value);

    boolean isSetJPG();

    /**
     * Gets the value of the Clipboard property.
     */
    EmptyType getClipboard();

    /**
     * Sets the value of the Clipboard property.
     */
    void setClipboard(EmptyType value);

    boolean isSetClipboard();

    /**
     * Gets the value of the PDF property.
     */
    EmptyType getPDF();

    /**
     * Sets the value of the PDF property.
     */
    void setPDF(EmptyType value);

    boolean isSetPDF();

    /**
     * Gets the value of the PNG property.
     */
    EmptyType getPNG();

    /**
     * Sets the value of the PNG property.
     */
    void setPNG(EmptyType value);

    boolean isSetPNG();

    /**
     * Gets the value of the GIF property.
     */
    EmptyType getGIF();

    /**
     * Sets the value of the GIF property.
     */
    void setGIF(EmptyType value);

    boolean isSetGIF();

    /**
     * Gets the value of the Printer property.
     */
    EmptyType getPrinter();

    /**
     * Sets the value of the Printer property.
     */
    void setPrinter(EmptyType value);

    boolean isSetPrinter();

    void unsetJPG();

    void unsetClipboard();

    void unsetPDF();

    void unsetPNG();

    void unsetGIF();

    void unsetPrinter();

  }

  interface IFileAccessConfiguration extends Element, FileAccessConfigurationType {
  }

  interface FileAccessConfigurationType {

    /**
     * Gets the value of the TempDir property.
     */
    String getTempDir();

    /**
     * Sets the value of the TempDir property.
     */
    void setTempDir(String value);

    boolean isSetTempDir();

    /**
     * Clears the temp dir so isSetTempDir returns false.
     */
    void unsetTempDir();

    /**
     * Gets the value of the AllowFileChooserForTempFiles property.
     */
    boolean isAllowFileChooserForTempFiles();

    /**
     * Sets the value of the AllowFileChooserForTempFiles property.
     */
    void setAllowFileChooserForTempFiles(boolean value);

    /**
     * getAllowFileChooserForTempFiles returns a primitive boolean, so only this method tells an
     * unset value from false.
     */
    boolean isSetAllowFileChooserForTempFiles();

    void unsetAllowFileChooserForTempFiles();

  }

  /**
   * Page limits are plain doubles. The isSet methods tell whether a limit was configured at all.
   */
  interface PageConfigurationType {

    /**
     * Gets the value of the MaximumPageHeight property.
     */
    double getMaximumPageHeight();

    /**
     * Sets the value of the MaximumPageHeight property.
     */
    void setMaximumPageHeight(double value);

    boolean isSetMaximumPageHeight();

    /**
     * Gets the value of the MaximumPageWidth property.
     */
    double getMaximumPageWidth();

    /**
     * Sets the value of the MaximumPageWidth property.
     */
    void setMaximumPageWidth(double value);

    boolean isSetMaximumPageWidth();

    void unsetMaximumPageHeight();

    void unsetMaximumPageWidth();

  }

  interface IPageSizeLimitationConfiguration extends Element, MapDesignerConfigurationType.PageConfigurationType {
  }

  interface SnapConfigurationType {

    /**
     * Gets the value of the GridVisible property.
     */
    boolean isGridVisible();

    /**
     * Sets the value of the GridVisible property.
     */
    void setGridVisible(boolean value);

    boolean isSetGridVisible();

    void unsetGridVisible();

  }

  interface ISnappingConfiguration extends Element, MapDesignerConfigurationType.SnapConfigurationType {
  }

}
