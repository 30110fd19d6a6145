package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional;

import java.math.BigInteger;

import javax.xml.bind.Element;

/**
 * Content of the map designer configuration. Most properties come as get, set, isSet and unset
 * groups, where isSet tells an absent value from a present one; baseConfiguration has no isSet or
 * unset pair. maximumResolution is a primitive double, so its getter cannot signal absence and a
 * returned 0.0 does not show whether it was set; check isSetMaximumResolution. zoomPercent is a
 * BigInteger and has no upper bound, so converting it with intValue() silently keeps only the low
 * 32 bits of larger values.
 */
public interface MapDesignerConfigurationType {

    /**
     * Print formats are held as an element object, which is both a javax.xml.bind.Element and a
     * PrintFormatsType.
     */
    IMapDesignerPrintFormatConfiguration getPrintFormats();
    void setPrintFormats(IMapDesignerPrintFormatConfiguration value);
    /**
     * Reports whether printFormats is present; unsetPrintFormats removes it again.
     */
    boolean isSetPrintFormats();
    void unsetPrintFormats();
    /**
     * File access settings, held as an element object that also implements
     * FileAccessConfigurationType.
     */
    IFileAccessConfiguration getFileAccessConfiguration();
    void setFileAccessConfiguration(IFileAccessConfiguration value);

    /**
     * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getFileAccessConfiguration()}is set
     */
    boolean isSetFileAccessConfiguration();

    /**
     * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getFileAccessConfiguration()}
     * field.
     * 
     */
    void unsetFileAccessConfiguration();

    /**
     * Gets the value of the zoomPercent property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger}
     */
    BigInteger getZoomPercent();

    /**
     * Sets the value of the zoomPercent property
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger}
     */
    void setZoomPercent(BigInteger value);

    /**
     * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getZoomPercent()}is set
     */
    boolean isSetZoomPercent();

    /**
     * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getZoomPercent()}
     * field.
     * 
     */
    void unsetZoomPercent();

    /**
     * Gets the value of the snapConfiguration property.
     * 
     * @return
     *     possible object is
     *     {@link ISnappingConfiguration}
     */
    ISnappingConfiguration getSnapConfiguration();

    /**
     * Sets the value of the snapConfiguration property
     * 
     * @param value
     *     allowed object is
     *     {@link ISnappingConfiguration}
     */
    void setSnapConfiguration(ISnappingConfiguration value);

    /**
     * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getSnapConfiguration()}is set
     */
    boolean isSetSnapConfiguration();

    /**
     * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getSnapConfiguration()}
     * field.
     * 
     */
    void unsetSnapConfiguration();

    /**
     * Gets the value of the baseConfiguration property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getBaseConfiguration();

    /**
     * Sets the value of the baseConfiguration property
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setBaseConfiguration(String value);

    /**
     * Gets the value of the maximumResolution property.
     * 
     */
    double getMaximumResolution();

    /**
     * Sets the value of the maximumResolution property.
     * 
     */
    void setMaximumResolution(double value);

    /**
     * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getMaximumResolution()}is set
     */
    boolean isSetMaximumResolution();

    /**
     * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getMaximumResolution()}
     * field.
     * 
     */
    void unsetMaximumResolution();

    /**
     * Gets the value of the pageConfiguration property.
     * 
     * @return
     *     possible object is
     *     {@link IPageSizeLimitationConfiguration }
     */
    IPageSizeLimitationConfiguration getPageConfiguration();

    /**
     * Sets the value of the pageConfiguration property
     * 
     * @param value
     *     allowed object is
     *     {@link IPageSizeLimitationConfiguration }
     */
    void setPageConfiguration(IPageSizeLimitationConfiguration value);

    /**
     * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getPageConfiguration()}is set
     */
    boolean isSetPageConfiguration();

    /**
     * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType#getPageConfiguration()}
     * field.
     * 
     */
    void unsetPageConfiguration();

    /**
     * Every format is an EmptyType property with no content, so whether it is set is the only
     * thing it carries; test isSetJPG, isSetPDF and so on rather than reading the value.
     */
    public interface PrintFormatsType {

        /**
         * Gets the value of the JPG property.
         * 
         * @return
         *     possible object is
         *     {@link EmptyType }
         */
        EmptyType getJPG();

        /**
         * Sets the value of the JPG property
         * 
         * @param value
         *     allowed object is
         *     {@link EmptyType }
         */
        void setJPG(EmptyType value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getJPG()}is set
         */
        boolean isSetJPG();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getJPG()}
         * field.
         * 
         */
        void unsetJPG();

        /**
         * Gets the value of the clipboard property.
         * 
         * @return
         *     possible object is
         *     {@link EmptyType }
         */
        EmptyType getClipboard();

        /**
         * Sets the value of the clipboard property
         * 
         * @param value
         *     allowed object is
         *     {@link EmptyType }
         */
        void setClipboard(EmptyType value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getClipboard()}is set
         */
        boolean isSetClipboard();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getClipboard()}
         * field.
         * 
         */
        void unsetClipboard();

        /**
         * Gets the value of the PDF property.
         * 
         * @return
         *     possible object is
         *     {@link EmptyType }
         */
        EmptyType getPDF();

        /**
         * Sets the value of the PDF property
         * 
         * @param value
         *     allowed object is
         *     {@link EmptyType }
         */
        void setPDF(EmptyType value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getPDF()}is set
         */
        boolean isSetPDF();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getPDF()}
         * field.
         * 
         */
        void unsetPDF();

        /**
         * Gets the value of the PNG property.
         * 
         * @return
         *     possible object is
         *     {@link EmptyType }
         */
        EmptyType getPNG();

        /**
         * Sets the value of the PNG property
         * 
         * @param value
         *     allowed object is
         *     {@link EmptyType }
         */
        void setPNG(EmptyType value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getPNG()}is set
         */
        boolean isSetPNG();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getPNG()}
         * field.
         * 
         */
        void unsetPNG();

        /**
         * Gets the value of the GIF property.
         * 
         * @return
         *     possible object is
         *     {@link EmptyType }
         */
        EmptyType getGIF();

        /**
         * Sets the value of the GIF property
         * 
         * @param value
         *     allowed object is
         *     {@link EmptyType }
         */
        void setGIF(EmptyType value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getGIF()}is set
         */
        boolean isSetGIF();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getGIF()}
         * field.
         * 
         */
        void unsetGIF();

        /**
         * Gets the value of the printer property.
         * 
         * @return
         *     possible object is
         *     {@link EmptyType }
         */
        EmptyType getPrinter();

        /**
         * Sets the value of the printer property
         * 
         * @param value
         *     allowed object is
         *     {@link EmptyType }
         */
        void setPrinter(EmptyType value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getPrinter()}is set
         */
        boolean isSetPrinter();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PrintFormatsType#getPrinter()}
         * field.
         * 
         */
        void unsetPrinter();

    }


    /**
     * Element form of FileAccessConfigurationType, used as the property type for
     * fileAccessConfiguration; ObjectFactory maps it to IFileAccessConfigurationImpl.
     */
    public interface IFileAccessConfiguration
        extends Element, FileAccessConfigurationType
    {


    }


    /**
     * Element form of PrintFormatsType, used as the property type for printFormats; ObjectFactory
     * maps it to IMapDesignerPrintFormatConfigurationImpl.
     */
    public interface IMapDesignerPrintFormatConfiguration
        extends Element, PrintFormatsType
    {


    }


    /**
     * Element form of PageConfigurationType, used as the property type for pageConfiguration;
     * ObjectFactory maps it to IPageSizeLimitationConfigurationImpl.
     */
    public interface IPageSizeLimitationConfiguration
        extends Element, PageConfigurationType
    {


    }


    /**
     * Element form of SnapConfigurationType, used as the property type for snapConfiguration;
     * ObjectFactory maps it to ISnappingConfigurationImpl.
     */
    public interface ISnappingConfiguration
        extends Element, SnapConfigurationType
    {


    }


    /**
     * Settings for temporary files; both properties are optional and have their own isSet and
     * unset methods.
     */
    public interface FileAccessConfigurationType {
        /**
         * The directory is kept as a plain string.
         */
        String getTempDir();
        void setTempDir(String value);
        boolean isSetTempDir();
        void unsetTempDir();
        /**
         * A primitive boolean cannot report absence, so a false here does not mean the flag was
         * set to false; check isSetAllowFileChooserForTempFiles.
         */
        boolean isAllowFileChooserForTempFiles();
        void setAllowFileChooserForTempFiles(boolean value);
        boolean isSetAllowFileChooserForTempFiles();
        void unsetAllowFileChooserForTempFiles();

    }


    /**
     * Holds only the grid visibility flag; being a primitive boolean, its presence is known only
     * through isSetGridVisible.
     */
    public interface SnapConfigurationType {

        /**
         * Gets the value of the gridVisible property.
         * 
         */
        boolean isGridVisible();

        /**
         * Sets the value of the gridVisible property.
         * 
         */
        void setGridVisible(boolean value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.SnapConfigurationType#isGridVisible()}is set
         */
        boolean isSetGridVisible();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.SnapConfigurationType#isGridVisible()}
         * field.
         * 
         */
        void unsetGridVisible();

    }


    /**
     * Page size limits as primitive doubles; an unset limit still returns a number, so whether it
     * applies is known only from isSetMaximumPageHeight and isSetMaximumPageWidth.
     */
    public interface PageConfigurationType {

        /**
         * Gets the value of the maximumPageHeight property.
         * 
         */
        double getMaximumPageHeight();

        /**
         * Sets the value of the maximumPageHeight property.
         * 
         */
        void setMaximumPageHeight(double value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PageConfigurationType#getMaximumPageHeight()}is set
         */
        boolean isSetMaximumPageHeight();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PageConfigurationType#getMaximumPageHeight()}
         * field.
         * 
         */
        void unsetMaximumPageHeight();

        /**
         * Gets the value of the maximumPageWidth property.
         * 
         */
        double getMaximumPageWidth();

        /**
         * Sets the value of the maximumPageWidth property.
         * 
         */
        void setMaximumPageWidth(double value);

        /**
         * Returns true if {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PageConfigurationType#getMaximumPageWidth()}is set
         */
        boolean isSetMaximumPageWidth();

        /**
         * Removes the value of the {@link de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.MapDesignerConfigurationType.PageConfigurationType#getMaximumPageWidth()}
         * field.
         * 
         */
        void unsetMaximumPageWidth();

    }

}
