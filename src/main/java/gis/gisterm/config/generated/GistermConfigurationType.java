package gis.gisterm.config.generated;

import java.util.List;

import javax.xml.bind.Element;

/**
 * Root content of the configuration document, with six optional sections: extensions, GISterm
 * server, general, presentation, tuning and gui. Every property follows the same contract of get,
 * set, isSet and unset, and isSet reports whether the section is present. Member types of an
 * interface are implicitly public and static, so they are used as
 * GistermConfigurationType.TuningType and so on.
 */
public interface GistermConfigurationType {
  /**
   * Gets the value of the extensions property.
   * 
   * @return possible object is {@link IExtensionsConfiguration }
   * 
   */
  IExtensionsConfiguration getExtensions();

  /**
   * Sets the value of the extensions property.
   * 
   * @param value allowed object is {@link IExtensionsConfiguration }
   * 
   */
  void setExtensions(IExtensionsConfiguration value);

  /**
   * Returns true if the extensions property is set.
   * 
   */
  boolean isSetExtensions();

  /**
   * Unsets the extensions property.
   * 
   */
  void unsetExtensions();

  /**
   * Gets the value of the gisTermServer property.
   * 
   * @return possible object is {@link IGIStermServerConfiguration }
   * 
   */
  IGIStermServerConfiguration getGisTermServer();

  /**
   * Sets the value of the gisTermServer property.
   * 
   * @param value allowed object is {@link IGIStermServerConfiguration }
   * 
   */
  void setGisTermServer(IGIStermServerConfiguration value);

  /**
   * Returns true if the gisTermServer property is set.
   * 
   */
  boolean isSetGisTermServer();

  /**
   * Unsets the gisTermServer property.
   * 
   */
  void unsetGisTermServer();

  /**
   * Gets the value of the general property.
   * 
   * @return possible object is {@link IGeneralConfiguration }
   * 
   */
  IGeneralConfiguration getGeneral();

  /**
   * Sets the value of the general property.
   * 
   * @param value allowed object is {@link IGeneralConfiguration }
   * 
   */
  void setGeneral(IGeneralConfiguration value);

  /**
   * Returns true if the general property is set.
   * 
   */
  boolean isSetGeneral();

  /**
   * Unsets the general property.
   * 
   */
  void unsetGeneral();

  /**
   * Gets the value of the presentation property.
   * 
   * @return possible object is {@link IPresentationConfiguration }
   * 
   */
  IPresentationConfiguration getPresentation();

  /**
   * Sets the value of the presentation property.
   * 
   * @param value allowed object is {@link IPresentationConfiguration }
   * 
   */
  void setPresentation(IPresentationConfiguration value);

  /**
   * Returns true if the presentation property is set.
   * 
   */
  boolean isSetPresentation();

  /**
   * Unsets the presentation property.
   * 
   */
  void unsetPresentation();

  /**
   * Gets the value of the tuning property.
   * 
   * @return possible object is {@link ITuningConfiguration }
   * 
   */
  ITuningConfiguration getTuning();

  /**
   * Sets the value of the tuning property.
   * 
   * @param value allowed object is {@link ITuningConfiguration }
   * 
   */
  void setTuning(ITuningConfiguration value);

  /**
   * Returns true if the tuning property is set.
   * 
   */
  boolean isSetTuning();

  /**
   * Unsets the tuning property.
   * 
   */
  void unsetTuning();

  /**
   * Gets the value of the gui property.
   * 
   * @return possible object is {@link IGuiConfiguration }
   * 
   */
  IGuiConfiguration getGui();

  /**
   * Sets the value of the gui property.
   * 
   * @param value allowed object is {@link IGuiConfiguration }
   * 
   */
  void setGui(IGuiConfiguration value);

  /**
   * Returns true if the gui property is set.
   * 
   */
  boolean isSetGui();

  /**
   * Unsets the gui property.
   * 
   */
  void unsetGui();

  /**
   * Tuning section with five optional sub-sections, each held as an Element. The value interfaces
   * they build on are declared further down in this type, which Java allows for member types. The
   * restrictions accessors are the only ones without the Tuning suffix, and getImageTuning returns
   * the image catalogue type.
   */
  interface TuningType {
    /**
     * Gets the value of the displayTuning property.
     * 
     * @return possible object is {@link IDisplayTuningConfiguration }
     * 
     */
    IDisplayTuningConfiguration getDisplayTuning();

    /**
     * Sets the value of the displayTuning property.
     * 
     * @param value allowed object is {@link IDisplayTuningConfiguration }
     * 
     */
    void setDisplayTuning(IDisplayTuningConfiguration value);

    /**
     * Returns true if the displayTuning property is set.
     * 
     */
    boolean isSetDisplayTuning();

    /**
     * Unsets the displayTuning property.
     * 
     */
    void unsetDisplayTuning();

    /**
     * Gets the value of the capabilitiesTuning property.
     * 
     * @return possible object is {@link ICapabilitiesTuningConfiguration }
     * 
     */
    ICapabilitiesTuningConfiguration getCapabilitiesTuning();

    /**
     * Sets the value of the capabilitiesTuning property.
     * 
     * @param value allowed object is {@link ICapabilitiesTuningConfiguration }
     * 
     */
    void setCapabilitiesTuning(ICapabilitiesTuningConfiguration value);

    /**
     * Returns true if the capabilitiesTuning property is set.
     * 
     */
    boolean isSetCapabilitiesTuning();

    /**
     * Unsets the capabilitiesTuning property.
     * 
     */
    void unsetCapabilitiesTuning();

    /**
     * Gets the value of the imageTuning property.
     * 
     * @return possible object is {@link IImageCatalogTuningConfiguration }
     * 
     */
    IImageCatalogTuningConfiguration getImageTuning();

    /**
     * Sets the value of the imageTuning property.
     * 
     * @param value allowed object is {@link IImageCatalogTuningConfiguration }
     * 
     */
    void setImageTuning(IImageCatalogTuningConfiguration value);

    /**
     * Returns true if the imageTuning property is set.
     * 
     */
    boolean isSetImageTuning();

    /**
     * Unsets the imageTuning property.
     * 
     */
    void unsetImageTuning();

    /**
     * Gets the value of the restrictions property.
     * 
     * @return possible object is {@link IRestrictionTuningConfiguration }
     * 
     */
    IRestrictionTuningConfiguration getRestrictions();

    /**
     * Sets the value of the restrictions property.
     * 
     * @param value allowed object is {@link IRestrictionTuningConfiguration }
     * 
     */
    void setRestrictions(IRestrictionTuningConfiguration value);

    /**
     * Returns true if the restrictions property is set.
     * 
     */
    boolean isSetRestrictions();

    /**
     * Unsets the restrictions property.
     * 
     */
    void unsetRestrictions();

    /**
     * Gets the value of the featureCollectionTuning property.
     * 
     * @return possible object is {@link IFeatureCollectionTuningConfiguration }
     * 
     */
    IFeatureCollectionTuningConfiguration getFeatureCollectionTuning();

    /**
     * Sets the value of the featureCollectionTuning property.
     * 
     * @param value allowed object is {@link IFeatureCollectionTuningConfiguration }
     * 
     */
    void setFeatureCollectionTuning(IFeatureCollectionTuningConfiguration value);

    /**
     * Returns true if the featureCollectionTuning property is set.
     * 
     */
    boolean isSetFeatureCollectionTuning();

    /**
     * Unsets the featureCollectionTuning property.
     * 
     */
    void unsetFeatureCollectionTuning();

    /**
     * A single optional int. An int cannot be null, so getMaxThemesPerMap alone cannot tell an
     * absent limit from an explicit value such as 0; check isSetMaxThemesPerMap first. This
     * interface enforces no range.
     */
    interface RestrictionsType {
      /**
       * Gets the value of the maxThemesPerMap property.
       * 
       */
      int getMaxThemesPerMap();

      /**
       * Sets the value of the maxThemesPerMap property.
       * 
       */
      void setMaxThemesPerMap(int value);

      /**
       * Returns true if the maxThemesPerMap property is set.
       * 
       */
      boolean isSetMaxThemesPerMap();

      /**
       * Unsets the maxThemesPerMap property.
       * 
       */
      void unsetMaxThemesPerMap();

    }

    /**
     * Two optional double bounds, each with its own isSet flag, so either may be present without
     * the other. No ordering between minScale and maxScale is enforced here.
     */
    interface ImageCatalogType {
      /**
       * Gets the value of the minScale property.
       * 
       */
      double getMinScale();

      /**
       * Sets the value of the minScale property.
       * 
       */
      void setMinScale(double value);

      /**
       * Returns true if the minScale property is set.
       * 
       */
      boolean isSetMinScale();

      /**
       * Unsets the minScale property.
       * 
       */
      void unsetMinScale();

      /**
       * Gets the value of the maxScale property.
       * 
       */
      double getMaxScale();

      /**
       * Sets the value of the maxScale property.
       * 
       */
      void setMaxScale(double value);

      /**
       * Returns true if the maxScale property is set.
       * 
       */
      boolean isSetMaxScale();

      /**
       * Unsets the maxScale property.
       * 
       */
      void unsetMaxScale();

    }

    /**
     * These I...TuningConfiguration interfaces only add the javax.xml.bind.Element marker to their
     * value type. The TuningType accessors take and return the Element form, so a bare
     * RestrictionsType implementation cannot be set as the restrictions section.
     */
    interface IRestrictionTuningConfiguration extends Element, RestrictionsType {

    }

    interface IImageCatalogTuningConfiguration extends Element, ImageCatalogType {

    }

    interface IFeatureCollectionTuningConfiguration extends Element, FeatureCollectionType {

    }

    interface IDisplayTuningConfiguration extends Element, DisplayType {

    }

    interface ICapabilitiesTuningConfiguration extends Element, CapabilitiesType {

    }

    /**
     * Two optional ints, gcPeriod and maxUnusedFeatures. As with every primitive property here, a
     * getter result of 0 does not show whether the value was configured; use the matching isSet
     * method. This interface fixes no units or ranges.
     */
    interface FeatureCollectionType {
      /**
       * Gets the value of the gcPeriod property.
       * 
       */
      int getGcPeriod();

      /**
       * Sets the value of the gcPeriod property.
       * 
       */
      void setGcPeriod(int value);

      /**
       * Returns true if the gcPeriod property is set.
       * 
       */
      boolean isSetGcPeriod();

      /**
       * Unsets the gcPeriod property.
       * 
       */
      void unsetGcPeriod();

      /**
       * Gets the value of the maxUnusedFeatures property.
       * 
       */
      int getMaxUnusedFeatures();

      /**
       * Sets the value of the maxUnusedFeatures property.
       * 
       */
      void setMaxUnusedFeatures(int value);

      /**
       * Returns true if the maxUnusedFeatures property is set.
       * 
       */
      boolean isSetMaxUnusedFeatures();

      /**
       * Unsets the maxUnusedFeatures property.
       * 
       */
      void unsetMaxUnusedFeatures();

    }

    /**
     * panVisualization is a free String, so no allowed values are checked at compile time.
     * repaintDelay is an int, and only isSetRepaintDelay shows whether it is present.
     */
    interface DisplayType {
      /**
       * Gets the value of the panVisualization property.
       * 
       * @return possible object is {@link String }
       * 
       */
      String getPanVisualization();

      /**
       * Sets the value of the panVisualization property.
       * 
       * @param value allowed object is {@link String }
       * 
       */
      void setPanVisualization(String value);

      /**
       * Returns true if the panVisualization property is set.
       * 
       */
      boolean isSetPanVisualization();

      /**
       * Unsets the panVisualization property.
       * 
       */
      void unsetPanVisualization();

      /**
       * Gets the value of the repaintDelay property.
       * 
       */
      int getRepaintDelay();

      /**
       * Sets the value of the repaintDelay property.
       * 
       */
      void setRepaintDelay(int value);

      /**
       * Returns true if the repaintDelay property is set.
       * 
       */
      boolean isSetRepaintDelay();

      /**
       * Unsets the repaintDelay property.
       * 
       */
      void unsetRepaintDelay();

    }

    /**
     * Only maxConcurrentQueries. Because it is an int, presence is known only through
     * isSetMaxConcurrentQueries.
     */
    interface CapabilitiesType {
      /**
       * Gets the value of the maxConcurrentQueries property.
       * 
       */
      int getMaxConcurrentQueries();

      /**
       * Sets the value of the maxConcurrentQueries property.
       * 
       */
      void setMaxConcurrentQueries(int value);

      /**
       * Returns true if the maxConcurrentQueries property is set.
       * 
       */
      boolean isSetMaxConcurrentQueries();

      /**
       * Unsets the maxConcurrentQueries property.
       * 
       */
      void unsetMaxConcurrentQueries();

    }

  }

  /**
   * Presentation section, a mix of boolean, double and String properties plus one nested Element,
   * the logo. A false from isScaleLabelsByDefault can mean either "set to false" or "not set", and
   * isSetScaleLabelsByDefault settles which. The name intervalClassificationDefaulDecimalFormat is
   * spelled this way in all four accessors, so a rename has to change all of them and every
   * implementation together.
   */
  interface PresentationType {
    /**
     * Gets the value of the scaleLabelsByDefault property.
     * 
     */
    boolean isScaleLabelsByDefault();

    /**
     * Sets the value of the scaleLabelsByDefault property.
     * 
     */
    void setScaleLabelsByDefault(boolean value);

    /**
     * Returns true if the scaleLabelsByDefault property is set.
     * 
     */
    boolean isSetScaleLabelsByDefault();

    /**
     * Unsets the scaleLabelsByDefault property.
     * 
     */
    void unsetScaleLabelsByDefault();

    /**
     * Gets the value of the activeMaxScale property.
     * 
     */
    double getActiveMaxScale();

    /**
     * Sets the value of the activeMaxScale property.
     * 
     */
    void setActiveMaxScale(double value);

    /**
     * Returns true if the activeMaxScale property is set.
     * 
     */
    boolean isSetActiveMaxScale();

    /**
     * Unsets the activeMaxScale property.
     * 
     */
    void unsetActiveMaxScale();

    /**
     * Gets the value of the nullValueDisplayText property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getNullValueDisplayText();

    /**
     * Sets the value of the nullValueDisplayText property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setNullValueDisplayText(String value);

    /**
     * Returns true if the nullValueDisplayText property is set.
     * 
     */
    boolean isSetNullValueDisplayText();

    /**
     * Unsets the nullValueDisplayText property.
     * 
     */
    void unsetNullValueDisplayText();

    /**
     * Gets the value of the logo property.
     * 
     * @return possible object is {@link ILogoConfiguration }
     * 
     */
    ILogoConfiguration getLogo();

    /**
     * Sets the value of the logo property.
     * 
     * @param value allowed object is {@link ILogoConfiguration }
     * 
     */
    void setLogo(ILogoConfiguration value);

    /**
     * Returns true if the logo property is set.
     * 
     */
    boolean isSetLogo();

    /**
     * Unsets the logo property.
     * 
     */
    void unsetLogo();

    /**
     * Gets the value of the labelReferenceScale property.
     * 
     */
    double getLabelReferenceScale();

    /**
     * Sets the value of the labelReferenceScale property.
     * 
     */
    void setLabelReferenceScale(double value);

    /**
     * Returns true if the labelReferenceScale property is set.
     * 
     */
    boolean isSetLabelReferenceScale();

    /**
     * Unsets the labelReferenceScale property.
     * 
     */
    void unsetLabelReferenceScale();

    /**
     * Gets the value of the intervalClassificationDefaulDecimalFormat property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getIntervalClassificationDefaulDecimalFormat();

    /**
     * Sets the value of the intervalClassificationDefaulDecimalFormat property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setIntervalClassificationDefaulDecimalFormat(String value);

    /**
     * Returns true if the intervalClassificationDefaulDecimalFormat property is set.
     * 
     */
    boolean isSetIntervalClassificationDefaulDecimalFormat();

    /**
     * Unsets the intervalClassificationDefaulDecimalFormat property.
     * 
     */
    void unsetIntervalClassificationDefaulDecimalFormat();

    /**
     * Logo placement: spacingX and spacingY are ints and filename is a String. Each is optional on
     * its own, so a logo element may carry a filename without spacings, or the reverse.
     */
    interface LogoType {
      /**
       * Gets the value of the spacingY property.
       * 
       */
      int getSpacingY();

      /**
       * Sets the value of the spacingY property.
       * 
       */
      void setSpacingY(int value);

      /**
       * Returns true if the spacingY property is set.
       * 
       */
      boolean isSetSpacingY();

      /**
       * Unsets the spacingY property.
       * 
       */
      void unsetSpacingY();

      /**
       * Gets the value of the spacingX property.
       * 
       */
      int getSpacingX();

      /**
       * Sets the value of the spacingX property.
       * 
       */
      void setSpacingX(int value);

      /**
       * Returns true if the spacingX property is set.
       * 
       */
      boolean isSetSpacingX();

      /**
       * Unsets the spacingX property.
       * 
       */
      void unsetSpacingX();

      /**
       * Gets the value of the filename property.
       * 
       * @return possible object is {@link String }
       * 
       */
      String getFilename();

      /**
       * Sets the value of the filename property.
       * 
       * @param value allowed object is {@link String }
       * 
       */
      void setFilename(String value);

      /**
       * Returns true if the filename property is set.
       * 
       */
      boolean isSetFilename();

      /**
       * Unsets the filename property.
       * 
       */
      void unsetFilename();

    }

    /**
     * Element form of LogoType, as returned by PresentationType.getLogo and taken by setLogo.
     */
    interface ILogoConfiguration extends Element, LogoType {

    }

  }

  /**
   * Element forms of the six top-level sections follow. The root accessors use these, not the bare
   * Type interfaces.
   */
  interface ITuningConfiguration extends Element, TuningType {

  }

  interface IPresentationConfiguration extends Element, PresentationType {

  }

  interface IGuiConfiguration extends Element, GuiType {

  }

  interface IGeneralConfiguration extends Element, GeneralType {

  }

  interface IGIStermServerConfiguration extends Element, GisTermServerType {

  }

  interface IExtensionsConfiguration extends Element, ExtensionsType {

  }

  /**
   * GUI section with two folder Strings, six boolean switches and guiConfiguratorClass.
   * guiConfiguratorClass is a class name kept as a String, so nothing checks at compile time that
   * it names an existing class. For each boolean, only its isSet method tells "false" from
   * "absent".
   */
  interface GuiType {
    /**
     * Gets the value of the defaultFileSaveFolder property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getDefaultFileSaveFolder();

    /**
     * Sets the value of the defaultFileSaveFolder property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setDefaultFileSaveFolder(String value);

    /**
     * Returns true if the defaultFileSaveFolder property is set.
     * 
     */
    boolean isSetDefaultFileSaveFolder();

    /**
     * Unsets the defaultFileSaveFolder property.
     * 
     */
    void unsetDefaultFileSaveFolder();

    /**
     * Gets the value of the showDBThemes property.
     * 
     */
    boolean isShowDBThemes();

    /**
     * Sets the value of the showDBThemes property.
     * 
     */
    void setShowDBThemes(boolean value);

    /**
     * Returns true if the showDBThemes property is set.
     * 
     */
    boolean isSetShowDBThemes();

    /**
     * Unsets the showDBThemes property.
     * 
     */
    void unsetShowDBThemes();

    /**
     * Gets the value of the showThemeBrowser property.
     * 
     */
    boolean isShowThemeBrowser();

    /**
     * Sets the value of the showThemeBrowser property.
     * 
     */
    void setShowThemeBrowser(boolean value);

    /**
     * Returns true if the showThemeBrowser property is set.
     * 
     */
    boolean isSetShowThemeBrowser();

    /**
     * Unsets the showThemeBrowser property.
     * 
     */
    void unsetShowThemeBrowser();

    /**
     * Gets the value of the userEditableScaleRange property.
     * 
     */
    boolean isUserEditableScaleRange();

    /**
     * Sets the value of the userEditableScaleRange property.
     * 
     */
    void setUserEditableScaleRange(boolean value);

    /**
     * Returns true if the userEditableScaleRange property is set.
     * 
     */
    boolean isSetUserEditableScaleRange();

    /**
     * Unsets the userEditableScaleRange property.
     * 
     */
    void unsetUserEditableScaleRange();

    /**
     * Gets the value of the lightWeightPopupEnabled property.
     * 
     */
    boolean isLightWeightPopupEnabled();

    /**
     * Sets the value of the lightWeightPopupEnabled property.
     * 
     */
    void setLightWeightPopupEnabled(boolean value);

    /**
     * Returns true if the lightWeightPopupEnabled property is set.
     * 
     */
    boolean isSetLightWeightPopupEnabled();

    /**
     * Unsets the lightWeightPopupEnabled property.
     * 
     */
    void unsetLightWeightPopupEnabled();

    /**
     * Gets the value of the bookmarksInFileChooserEnabled property.
     * 
     */
    boolean isBookmarksInFileChooserEnabled();

    /**
     * Sets the value of the bookmarksInFileChooserEnabled property.
     * 
     */
    void setBookmarksInFileChooserEnabled(boolean value);

    /**
     * Returns true if the bookmarksInFileChooserEnabled property is set.
     * 
     */
    boolean isSetBookmarksInFileChooserEnabled();

    /**
     * Unsets the bookmarksInFileChooserEnabled property.
     * 
     */
    void unsetBookmarksInFileChooserEnabled();

    /**
     * Gets the value of the showAdditionalThemeInformation property.
     * 
     */
    boolean isShowAdditionalThemeInformation();

    /**
     * Sets the value of the showAdditionalThemeInformation property.
     * 
     */
    void setShowAdditionalThemeInformation(boolean value);

    /**
     * Returns true if the showAdditionalThemeInformation property is set.
     * 
     */
    boolean isSetShowAdditionalThemeInformation();

    /**
     * Unsets the showAdditionalThemeInformation property.
     * 
     */
    void unsetShowAdditionalThemeInformation();

    /**
     * Gets the value of the defaultFileOpenFolder property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getDefaultFileOpenFolder();

    /**
     * Sets the value of the defaultFileOpenFolder property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setDefaultFileOpenFolder(String value);

    /**
     * Returns true if the defaultFileOpenFolder property is set.
     * 
     */
    boolean isSetDefaultFileOpenFolder();

    /**
     * Unsets the defaultFileOpenFolder property.
     * 
     */
    void unsetDefaultFileOpenFolder();

    /**
     * Gets the value of the guiConfiguratorClass property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getGuiConfiguratorClass();

    /**
     * Sets the value of the guiConfiguratorClass property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setGuiConfiguratorClass(String value);

    /**
     * Returns true if the guiConfiguratorClass property is set.
     * 
     */
    boolean isSetGuiConfiguratorClass();

    /**
     * Unsets the guiConfiguratorClass property.
     * 
     */
    void unsetGuiConfiguratorClass();

  }

  /**
   * Server section. defaultGIStermServerServices and externalGISAdapters have no setter: the
   * getter returns the live list, and callers change the configuration by adding to or removing
   * from that list. Both are raw Lists, so element types are unchecked and readers must cast.
   * remoteHost and mode have the same signatures as in IHostConfiguration, but this type does not
   * extend it and cannot be passed where an IHostConfiguration is expected.
   */
  interface GisTermServerType {
    /**
     * Gets the value of the anonymousUsername property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getAnonymousUsername();

    /**
     * Sets the value of the anonymousUsername property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setAnonymousUsername(String value);

    /**
     * Returns true if the anonymousUsername property is set.
     * 
     */
    boolean isSetAnonymousUsername();

    /**
     * Unsets the anonymousUsername property.
     * 
     */
    void unsetAnonymousUsername();

    /**
     * Gets the value of the defaultGIStermServerServices property.
     * 
     * @return the live list of the defaultGIStermServerServices property
     * 
     */
    List getDefaultGIStermServerServices();

    /**
     * Returns true if the defaultGIStermServerServices property is set.
     * 
     */
    boolean isSetDefaultGIStermServerServices();

    /**
     * Unsets the defaultGIStermServerServices property.
     * 
     */
    void unsetDefaultGIStermServerServices();

    /**
     * Gets the value of the applicationRoot property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getApplicationRoot();

    /**
     * Sets the value of the applicationRoot property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setApplicationRoot(String value);

    /**
     * Returns true if the applicationRoot property is set.
     * 
     */
    boolean isSetApplicationRoot();

    /**
     * Unsets the applicationRoot property.
     * 
     */
    void unsetApplicationRoot();

    /**
     * Gets the value of the internalGISAdapters property.
     * 
     * @return possible object is {@link IInternalGISAdaptersConfiguration }
     * 
     */
    IInternalGISAdaptersConfiguration getInternalGISAdapters();

    /**
     * Sets the value of the internalGISAdapters property.
     * 
     * @param value allowed object is {@link IInternalGISAdaptersConfiguration }
     * 
     */
    void setInternalGISAdapters(IInternalGISAdaptersConfiguration value);

    /**
     * Returns true if the internalGISAdapters property is set.
     * 
     */
    boolean isSetInternalGISAdapters();

    /**
     * Unsets the internalGISAdapters property.
     * 
     */
    void unsetInternalGISAdapters();

    /**
     * Gets the value of the remoteHost property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getRemoteHost();

    /**
     * Sets the value of the remoteHost property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setRemoteHost(String value);

    /**
     * Returns true if the remoteHost property is set.
     * 
     */
    boolean isSetRemoteHost();

    /**
     * Unsets the remoteHost property.
     * 
     */
    void unsetRemoteHost();

    /**
     * Gets the value of the externalGISAdapters property.
     * 
     * @return the live list of the externalGISAdapters property
     * 
     */
    List getExternalGISAdapters();

    /**
     * Returns true if the externalGISAdapters property is set.
     * 
     */
    boolean isSetExternalGISAdapters();

    /**
     * Unsets the externalGISAdapters property.
     * 
     */
    void unsetExternalGISAdapters();

    /**
     * Gets the value of the ping property.
     * 
     */
    boolean isPing();

    /**
     * Sets the value of the ping property.
     * 
     */
    void setPing(boolean value);

    /**
     * Returns true if the ping property is set.
     * 
     */
    boolean isSetPing();

    /**
     * Unsets the ping property.
     * 
     */
    void unsetPing();

    /**
     * Gets the value of the mode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getMode();

    /**
     * Sets the value of the mode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setMode(String value);

    /**
     * Returns true if the mode property is set.
     * 
     */
    boolean isSetMode();

    /**
     * Unsets the mode property.
     * 
     */
    void unsetMode();

    /**
     * Gets the value of the anonymousPassword property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getAnonymousPassword();

    /**
     * Sets the value of the anonymousPassword property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setAnonymousPassword(String value);

    /**
     * Returns true if the anonymousPassword property is set.
     * 
     */
    boolean isSetAnonymousPassword();

    /**
     * Unsets the anonymousPassword property.
     * 
     */
    void unsetAnonymousPassword();

    /**
     * Gets the value of the startCgi property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getStartCgi();

    /**
     * Sets the value of the startCgi property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setStartCgi(String value);

    /**
     * Returns true if the startCgi property is set.
     * 
     */
    boolean isSetStartCgi();

    /**
     * Unsets the startCgi property.
     * 
     */
    void unsetStartCgi();

    /**
     * Holds the two internal adapter configurations, each optional and independent of the other.
     * The rips property is reached through getRIPS and setRIPS, capitalised differently from the
     * property name in its documentation.
     */
    interface InternalGISAdaptersType {
      /**
       * Gets the value of the oracleSpatial property.
       * 
       * @return possible object is {@link IOracleSpatialConfiguration }
       * 
       */
      IOracleSpatialConfiguration getOracleSpatial();

      /**
       * Sets the value of the oracleSpatial property.
       * 
       * @param value allowed object is {@link IOracleSpatialConfiguration }
       * 
       */
      void setOracleSpatial(IOracleSpatialConfiguration value);

      /**
       * Returns true if the oracleSpatial property is set.
       * 
       */
      boolean isSetOracleSpatial();

      /**
       * Unsets the oracleSpatial property.
       * 
       */
      void unsetOracleSpatial();

      /**
       * Gets the value of the rips property.
       * 
       * @return possible object is {@link IRipsConfiguration }
       * 
       */
      IRipsConfiguration getRIPS();

      /**
       * Sets the value of the rips property.
       * 
       * @param value allowed object is {@link IRipsConfiguration }
       * 
       */
      void setRIPS(IRipsConfiguration value);

      /**
       * Returns true if the rips property is set.
       * 
       */
      boolean isSetRIPS();

      /**
       * Unsets the rips property.
       * 
       */
      void unsetRIPS();

      /**
       * Adds data-source, label and print settings to the remoteHost and mode inherited from
       * IHostConfiguration. alkTheme is a live raw List with no setter, like the list properties
       * of GisTermServerType. connections is an int whose presence only isSetConnections shows.
       */
      interface RIPSType extends IHostConfiguration {
        /**
         * Gets the value of the dataSource property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getDataSource();

        /**
         * Sets the value of the dataSource property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setDataSource(String value);

        /**
         * Returns true if the dataSource property is set.
         * 
         */
        boolean isSetDataSource();

        /**
         * Unsets the dataSource property.
         * 
         */
        void unsetDataSource();

        /**
         * Gets the value of the labelAttributeName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getLabelAttributeName();

        /**
         * Sets the value of the labelAttributeName property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setLabelAttributeName(String value);

        /**
         * Returns true if the labelAttributeName property is set.
         * 
         */
        boolean isSetLabelAttributeName();

        /**
         * Unsets the labelAttributeName property.
         * 
         */
        void unsetLabelAttributeName();

        /**
         * Gets the value of the dataSourceCategory property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getDataSourceCategory();

        /**
         * Sets the value of the dataSourceCategory property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setDataSourceCategory(String value);

        /**
         * Returns true if the dataSourceCategory property is set.
         * 
         */
        boolean isSetDataSourceCategory();

        /**
         * Unsets the dataSourceCategory property.
         * 
         */
        void unsetDataSourceCategory();

        /**
         * Gets the value of the uisAdapterPrintName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getUISAdapterPrintName();

        /**
         * Sets the value of the uisAdapterPrintName property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setUISAdapterPrintName(String value);

        /**
         * Returns true if the uisAdapterPrintName property is set.
         * 
         */
        boolean isSetUISAdapterPrintName();

        /**
         * Unsets the uisAdapterPrintName property.
         * 
         */
        void unsetUISAdapterPrintName();

        /**
         * Gets the value of the uisAdapterPropertiesUrl property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getUISAdapterPropertiesUrl();

        /**
         * Sets the value of the uisAdapterPropertiesUrl property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setUISAdapterPropertiesUrl(String value);

        /**
         * Returns true if the uisAdapterPropertiesUrl property is set.
         * 
         */
        boolean isSetUISAdapterPropertiesUrl();

        /**
         * Unsets the uisAdapterPropertiesUrl property.
         * 
         */
        void unsetUISAdapterPropertiesUrl();

        /**
         * Gets the value of the alkTheme property.
         * 
         * @return the live list of the alkTheme property
         * 
         */
        List getAlkTheme();

        /**
         * Returns true if the alkTheme property is set.
         * 
         */
        boolean isSetAlkTheme();

        /**
         * Unsets the alkTheme property.
         * 
         */
        void unsetAlkTheme();

        /**
         * Gets the value of the printName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getPrintName();

        /**
         * Sets the value of the printName property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setPrintName(String value);

        /**
         * Returns true if the printName property is set.
         * 
         */
        boolean isSetPrintName();

        /**
         * Unsets the printName property.
         * 
         */
        void unsetPrintName();

        /**
         * Gets the value of the connections property.
         * 
         */
        int getConnections();

        /**
         * Sets the value of the connections property.
         * 
         */
        void setConnections(int value);

        /**
         * Returns true if the connections property is set.
         * 
         */
        boolean isSetConnections();

        /**
         * Unsets the connections property.
         * 
         */
        void unsetConnections();

      }

      /**
       * Also extends IHostConfiguration. Holds username, password, jdbcUrl, printName and
       * geometryFilter as Strings and connections as an int. printName and connections repeat the
       * signatures in RIPSType but share no common supertype, so code handling both adapters must
       * call each type separately.
       */
      interface OracleSpatialType extends IHostConfiguration {
        /**
         * Gets the value of the password property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getPassword();

        /**
         * Sets the value of the password property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setPassword(String value);

        /**
         * Returns true if the password property is set.
         * 
         */
        boolean isSetPassword();

        /**
         * Unsets the password property.
         * 
         */
        void unsetPassword();

        /**
         * Gets the value of the username property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getUsername();

        /**
         * Sets the value of the username property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setUsername(String value);

        /**
         * Returns true if the username property is set.
         * 
         */
        boolean isSetUsername();

        /**
         * Unsets the username property.
         * 
         */
        void unsetUsername();

        /**
         * Gets the value of the jdbcUrl property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getJdbcUrl();

        /**
         * Sets the value of the jdbcUrl property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setJdbcUrl(String value);

        /**
         * Returns true if the jdbcUrl property is set.
         * 
         */
        boolean isSetJdbcUrl();

        /**
         * Unsets the jdbcUrl property.
         * 
         */
        void unsetJdbcUrl();

        /**
         * Gets the value of the printName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getPrintName();

        /**
         * Sets the value of the printName property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setPrintName(String value);

        /**
         * Returns true if the printName property is set.
         * 
         */
        boolean isSetPrintName();

        /**
         * Unsets the printName property.
         * 
         */
        void unsetPrintName();

        /**
         * Gets the value of the geometryFilter property.
         * 
         * @return possible object is {@link String }
         * 
         */
        String getGeometryFilter();

        /**
         * Sets the value of the geometryFilter property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        void setGeometryFilter(String value);

        /**
         * Returns true if the geometryFilter property is set.
         * 
         */
        boolean isSetGeometryFilter();

        /**
         * Unsets the geometryFilter property.
         * 
         */
        void unsetGeometryFilter();

        /**
         * Gets the value of the connections property.
         * 
         */
        int getConnections();

        /**
         * Sets the value of the connections property.
         * 
         */
        void setConnections(int value);

        /**
         * Returns true if the connections property is set.
         * 
         */
        boolean isSetConnections();

        /**
         * Unsets the connections property.
         * 
         */
        void unsetConnections();

      }

      /**
       * Element form of RIPSType, as taken and returned by setRIPS and getRIPS.
       */
      interface IRipsConfiguration extends Element, RIPSType {

      }

      /**
       * Element form of OracleSpatialType, as used by getOracleSpatial and setOracleSpatial.
       */
      interface IOracleSpatialConfiguration extends Element, OracleSpatialType {

      }

    }

    /**
     * Element form of InternalGISAdaptersType, as used by
     * GisTermServerType.getInternalGISAdapters.
     */
    interface IInternalGISAdaptersConfiguration extends Element, InternalGISAdaptersType {

    }

  }

  /**
   * General section with nested mapOutput and defaultMap elements, four boolean switches and
   * helpRoot. saveToRepository, saveToFileSystem and saveLegendToDb are separate flags that this
   * interface does not make exclusive, so any combination can be set.
   */
  interface GeneralType {
    /**
     * Gets the value of the mapOutput property.
     * 
     * @return possible object is {@link IMapOutputConfiguration }
     * 
     */
    IMapOutputConfiguration getMapOutput();

    /**
     * Sets the value of the mapOutput property.
     * 
     * @param value allowed object is {@link IMapOutputConfiguration }
     * 
     */
    void setMapOutput(IMapOutputConfiguration value);

    /**
     * Returns true if the mapOutput property is set.
     * 
     */
    boolean isSetMapOutput();

    /**
     * Unsets the mapOutput property.
     * 
     */
    void unsetMapOutput();

    /**
     * Gets the value of the oneLayerPerGeometry property.
     * 
     */
    boolean isOneLayerPerGeometry();

    /**
     * Sets the value of the oneLayerPerGeometry property.
     * 
     */
    void setOneLayerPerGeometry(boolean value);

    /**
     * Returns true if the oneLayerPerGeometry property is set.
     * 
     */
    boolean isSetOneLayerPerGeometry();

    /**
     * Unsets the oneLayerPerGeometry property.
     * 
     */
    void unsetOneLayerPerGeometry();

    /**
     * Gets the value of the saveLegendToDb property.
     * 
     */
    boolean isSaveLegendToDb();

    /**
     * Sets the value of the saveLegendToDb property.
     * 
     */
    void setSaveLegendToDb(boolean value);

    /**
     * Returns true if the saveLegendToDb property is set.
     * 
     */
    boolean isSetSaveLegendToDb();

    /**
     * Unsets the saveLegendToDb property.
     * 
     */
    void unsetSaveLegendToDb();

    /**
     * Gets the value of the saveToRepository property.
     * 
     */
    boolean isSaveToRepository();

    /**
     * Sets the value of the saveToRepository property.
     * 
     */
    void setSaveToRepository(boolean value);

    /**
     * Returns true if the saveToRepository property is set.
     * 
     */
    boolean isSetSaveToRepository();

    /**
     * Unsets the saveToRepository property.
     * 
     */
    void unsetSaveToRepository();

    /**
     * Gets the value of the saveToFileSystem property.
     * 
     */
    boolean isSaveToFileSystem();

    /**
     * Sets the value of the saveToFileSystem property.
     * 
     */
    void setSaveToFileSystem(boolean value);

    /**
     * Returns true if the saveToFileSystem property is set.
     * 
     */
    boolean isSetSaveToFileSystem();

    /**
     * Unsets the saveToFileSystem property.
     * 
     */
    void unsetSaveToFileSystem();

    /**
     * Gets the value of the helpRoot property.
     * 
     * @return possible object is {@link String }
     * 
     */
    String getHelpRoot();

    /**
     * Sets the value of the helpRoot property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    void setHelpRoot(String value);

    /**
     * Returns true if the helpRoot property is set.
     * 
     */
    boolean isSetHelpRoot();

    /**
     * Unsets the helpRoot property.
     * 
     */
    void unsetHelpRoot();

    /**
     * Gets the value of the defaultMap property.
     * 
     * @return possible object is {@link IDefaultMapConfiguration }
     * 
     */
    IDefaultMapConfiguration getDefaultMap();

    /**
     * Sets the value of the defaultMap property.
     * 
     * @param value allowed object is {@link IDefaultMapConfiguration }
     * 
     */
    void setDefaultMap(IDefaultMapConfiguration value);

    /**
     * Returns true if the defaultMap property is set.
     * 
     */
    boolean isSetDefaultMap();

    /**
     * Unsets the defaultMap property.
     * 
     */
    void unsetDefaultMap();

    /**
     * Only the PDF template location, kept as a String, so this type does no URL syntax check.
     */
    interface MapOutputType {
      /**
       * Gets the value of the pdfTemplateUrl property.
       * 
       * @return possible object is {@link String }
       * 
       */
      String getPdfTemplateUrl();

      /**
       * Sets the value of the pdfTemplateUrl property.
       * 
       * @param value allowed object is {@link String }
       * 
       */
      void setPdfTemplateUrl(String value);

      /**
       * Returns true if the pdfTemplateUrl property is set.
       * 
       */
      boolean isSetPdfTemplateUrl();

      /**
       * Unsets the pdfTemplateUrl property.
       * 
       */
      void unsetPdfTemplateUrl();

    }

    /**
     * Element form of MapOutputType, as used by GeneralType.getMapOutput and setMapOutput.
     */
    interface IMapOutputConfiguration extends Element, MapOutputType {

    }

    /**
     * Element form of DefaultMapType, as used by GeneralType.getDefaultMap and setDefaultMap.
     */
    interface IDefaultMapConfiguration extends Element, DefaultMapType {

    }

    /**
     * Default map settings: locatorContents, mapName and mapContents, all Strings and each
     * optional on its own.
     */
    interface DefaultMapType {
      /**
       * Gets the value of the locatorContents property.
       * 
       * @return possible object is {@link String }
       * 
       */
      String getLocatorContents();

      /**
       * Sets the value of the locatorContents property.
       * 
       * @param value allowed object is {@link String }
       * 
       */
      void setLocatorContents(String value);

      /**
       * Returns true if the locatorContents property is set.
       * 
       */
      boolean isSetLocatorContents();

      /**
       * Unsets the locatorContents property.
       * 
       */
      void unsetLocatorContents();

      /**
       * Gets the value of the mapName property.
       * 
       * @return possible object is {@link String }
       * 
       */
      String getMapName();

      /**
       * Sets the value of the mapName property.
       * 
       * @param value allowed object is {@link String }
       * 
       */
      void setMapName(String value);

      /**
       * Returns true if the mapName property is set.
       * 
       */
      boolean isSetMapName();

      /**
       * Unsets the mapName property.
       * 
       */
      void unsetMapName();

      /**
       * Gets the value of the mapContents property.
       * 
       * @return possible object is {@link String }
       * 
       */
      String getMapContents();

      /**
       * Sets the value of the mapContents property.
       * 
       * @param value allowed object is {@link String }
       * 
       */
      void setMapContents(String value);

      /**
       * Returns true if the mapContents property is set.
       * 
       */
      boolean isSetMapContents();

      /**
       * Unsets the mapContents property.
       * 
       */
      void unsetMapContents();

    }

  }

  /**
   * Extensions section, holding only the live raw list of GISterm services. There is no setter, so
   * entries are added through the returned list and read back with a cast.
   */
  interface ExtensionsType {
    /**
     * Gets the value of the gisTermServices property.
     * 
     * @return the live list of the gisTermServices property
     * 
     */
    List getGIStermServices();

    /**
     * Returns true if the gisTermServices property is set.
     * 
     */
    boolean isSetGIStermServices();

    /**
     * Unsets the gisTermServices property.
     * 
     */
    void unsetGIStermServices();

  }
}
