package gis.gisterm.config.generated.optional;

import java.util.List;

import javax.xml.bind.Element;

/**
 * Root content of the GIStermConfiguration element. Each section appears twice: as a plain type,
 * such as TuningType, and as an element interface, such as ITuningConfiguration, which adds
 * javax.xml.bind.Element. The child setters accept only the element form. A primitive int, double
 * or boolean cannot be null, so an unset value and a stored one look alike; the matching isSet
 * method is the only way to tell them apart.
 */
public interface GistermConfigurationType {
    
    /**
     * Tuning section. Every child is optional and has its own isSet/unset pair.
     */
    interface TuningType {
    
        /**
         * Holds only maxThemesPerMap.
         */
        interface RestrictionsType {
            /**
             * A primitive int cannot signal absence, so only isSetMaxThemesPerMap shows whether it
             * was configured. This type enforces no range.
             */
            int getMaxThemesPerMap();
            /**
             * By the isSet contract, any call makes isSetMaxThemesPerMap true, even a call with
             * zero.
             */
            void setMaxThemesPerMap(int v);
            /** Checks if the method "setMaxThemesPerMap(int)" was already called.
             *
             * @return
             *     true if the method "setMaxThemesPerMap(int)"
             *     was already invoked.
             */
            boolean isSetMaxThemesPerMap();
            /**
             * Removes this property.
             */
            void unsetMaxThemesPerMap();
            
        }
        
        /**
         * Scale bounds for the image catalog. Nothing here ties minScale to maxScale: either may
         * be set without the other, and their order is not checked.
         */
        interface ImageCatalogType {
            /**
             * A double, so an unset minScale cannot be told from a stored value without
             * isSetMinScale.
             */
            double getMinScale();
            /**
             * Any call, including one with 0.0, makes isSetMinScale true.
             */
            void setMinScale(double v);
            /** Checks if the method "setMinScale(double)" was already called.
             *
             * @return
             *     true if the method "setMinScale(double)"
             *     was already invoked.
             */
            boolean isSetMinScale();
            /**
             * Removes this property.
             */
            void unsetMinScale();
            
            /**
             * Read together with minScale. Callers comparing the two should first confirm that
             * both are set.
             */
            double getMaxScale();
            void setMaxScale(double v);
            /** Checks if the method "setMaxScale(double)" was already called.
             *
             * @return
             *     true if the method "setMaxScale(double)"
             *     was already invoked.
             */
            boolean isSetMaxScale();
            /**
             * Removes this property.
             */
            void unsetMaxScale();
            
        }
        
        /**
         * Element form of RestrictionsType, the type setRestrictions accepts.
         */
        interface IRestrictionTuningConfiguration extends Element, RestrictionsType {}
        
        /**
         * Element form of ImageCatalogType, the type setImageTuning accepts.
         */
        interface IImageCatalogTuningConfiguration extends Element, ImageCatalogType {}
        
        /**
         * Element form of FeatureCollectionType, the type setFeatureCollectionTuning accepts.
         */
        interface IFeatureCollectionTuningConfiguration extends Element, FeatureCollectionType {}
        
        /**
         * Element form of DisplayType, the type setDisplayTuning accepts.
         */
        interface IDisplayTuningConfiguration extends Element, DisplayType {}
        
        /**
         * Element form of CapabilitiesType, the type setCapabilitiesTuning accepts.
         */
        interface ICapabilitiesTuningConfiguration extends Element, CapabilitiesType {}
        
        /**
         * Two independent int settings, each with its own isSet flag, so one may be configured
         * while the other is absent.
         */
        interface FeatureCollectionType {
            /**
             * This type fixes no unit for the period. An unset value must be detected with
             * isSetGcPeriod.
             */
            int getGcPeriod();
            void setGcPeriod(int v);
            /** Checks if the method "setGcPeriod(int)" was already called.
             *
             * @return
             *     true if the method "setGcPeriod(int)"
             *     was already invoked.
             */
            boolean isSetGcPeriod();
            /**
             * Removes this property.
             */
            void unsetGcPeriod();
            
            /**
             * Also an int, so zero and unset look alike unless isSetMaxUnusedFeatures is checked.
             */
            int getMaxUnusedFeatures();
            void setMaxUnusedFeatures(int v);
            /** Checks if the method "setMaxUnusedFeatures(int)" was already called.
             *
             * @return
             *     true if the method "setMaxUnusedFeatures(int)"
             *     was already invoked.
             */
            boolean isSetMaxUnusedFeatures();
            /**
             * Removes this property.
             */
            void unsetMaxUnusedFeatures();
            
        }
        
        /**
         * A String property and an int property, each with a separate isSet flag.
         */
        interface DisplayType {
            /**
             * A free String; this type enforces no allowed values.
             */
            String getPanVisualization();
            void setPanVisualization(String v);
            /** Checks if the method "setPanVisualization(String)" was already called.
             *
             * @return
             *     true if the method "setPanVisualization(String)"
             *     was already invoked.
             */
            boolean isSetPanVisualization();
            /**
             * Removes this property.
             */
            void unsetPanVisualization();
            
            /**
             * An int. Test isSetRepaintDelay before treating the value as configured.
             */
            int getRepaintDelay();
            void setRepaintDelay(int v);
            /** Checks if the method "setRepaintDelay(int)" was already called.
             *
             * @return
             *     true if the method "setRepaintDelay(int)"
             *     was already invoked.
             */
            boolean isSetRepaintDelay();
            /**
             * Removes this property.
             */
            void unsetRepaintDelay();
            
        }
        
        /**
         * Holds only maxConcurrentQueries.
         */
        interface CapabilitiesType {
            /**
             * An int, so zero and unset can be told apart only by isSetMaxConcurrentQueries.
             */
            int getMaxConcurrentQueries();
            void setMaxConcurrentQueries(int v);
            /** Checks if the method "setMaxConcurrentQueries(int)" was already called.
             *
             * @return
             *     true if the method "setMaxConcurrentQueries(int)"
             *     was already invoked.
             */
            boolean isSetMaxConcurrentQueries();
            /**
             * Removes this property.
             */
            void unsetMaxConcurrentQueries();
            
        }
        
        /** returns the content of "displayTuning" child. */
        IDisplayTuningConfiguration getDisplayTuning();
        /** sets the content of "displayTuning" child. */
        void setDisplayTuning(IDisplayTuningConfiguration v);
        
        /** Checks if the method "setDisplayTuning(IDisplayTuningConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setDisplayTuning(IDisplayTuningConfiguration)"
         *     was already invoked.
         */
        boolean isSetDisplayTuning();
        /**
         * Removes this property.
         */
        void unsetDisplayTuning();
        
        /** returns the content of "capabilitiesTuning" child. */
        ICapabilitiesTuningConfiguration getCapabilitiesTuning();
        /** sets the content of "capabilitiesTuning" child. */
        void setCapabilitiesTuning(ICapabilitiesTuningConfiguration v);
        
        /** Checks if the method "setCapabilitiesTuning(ICapabilitiesTuningConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setCapabilitiesTuning(ICapabilitiesTuningConfiguration)"
         *     was already invoked.
         */
        boolean isSetCapabilitiesTuning();
        /**
         * Removes this property.
         */
        void unsetCapabilitiesTuning();
        
        /** returns the content of "imageTuning" child. */
        IImageCatalogTuningConfiguration getImageTuning();
        /** sets the content of "imageTuning" child. */
        void setImageTuning(IImageCatalogTuningConfiguration v);
        
        /** Checks if the method "setImageTuning(IImageCatalogTuningConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setImageTuning(IImageCatalogTuningConfiguration)"
         *     was already invoked.
         */
        boolean isSetImageTuning();
        /**
         * Removes this property.
         */
        void unsetImageTuning();
        
        /** returns the content of "restrictions" child. */
        IRestrictionTuningConfiguration getRestrictions();
        /** sets the content of "restrictions" child. */
        void setRestrictions(IRestrictionTuningConfiguration v);
        
        /** Checks if the method "setRestrictions(IRestrictionTuningConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setRestrictions(IRestrictionTuningConfiguration)"
         *     was already invoked.
         */
        boolean isSetRestrictions();
        /**
         * Removes this property.
         */
        void unsetRestrictions();
        
        /** returns the content of "featureCollectionTuning" child. */
        IFeatureCollectionTuningConfiguration getFeatureCollectionTuning();
        /** sets the content of "featureCollectionTuning" child. */
        void setFeatureCollectionTuning(IFeatureCollectionTuningConfiguration v);
        
        /** Checks if the method "setFeatureCollectionTuning(IFeatureCollectionTuningConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setFeatureCollectionTuning(IFeatureCollectionTuningConfiguration)"
         *     was already invoked.
         */
        boolean isSetFeatureCollectionTuning();
        /**
         * Removes this property.
         */
        void unsetFeatureCollectionTuning();
        
        
    }
    
    /**
     * Presentation section: primitive and String settings plus one optional logo child.
     */
    interface PresentationType {
    
        /**
         * Logo placement: two int spacings and a file name, each set separately.
         */
        interface LogoType {
            /**
             * An int, so an unset spacing cannot be told from a stored one without isSetSpacingY.
             */
            int getSpacingY();
            void setSpacingY(int v);
            /** Checks if the method "setSpacingY(int)" was already called.
             *
             * @return
             *     true if the method "setSpacingY(int)"
             *     was already invoked.
             */
            boolean isSetSpacingY();
            /**
             * Removes this property.
             */
            void unsetSpacingY();
            
            /**
             * Independent of spacingY. Setting one leaves the other's isSet flag unchanged.
             */
            int getSpacingX();
            void setSpacingX(int v);
            /** Checks if the method "setSpacingX(int)" was already called.
             *
             * @return
             *     true if the method "setSpacingX(int)"
             *     was already invoked.
             */
            boolean isSetSpacingX();
            /**
             * Removes this property.
             */
            void unsetSpacingX();
            
            /**
             * A String. This type does not decide how it is resolved to a file.
             */
            String getFilename();
            void setFilename(String v);
            /** Checks if the method "setFilename(String)" was already called.
             *
             * @return
             *     true if the method "setFilename(String)"
             *     was already invoked.
             */
            boolean isSetFilename();
            /**
             * Removes this property.
             */
            void unsetFilename();
            
        }
        
        /**
         * Element form of LogoType, the type setLogo accepts.
         */
        interface ILogoConfiguration extends Element, LogoType {}
        
        /**
         * Returns the value itself. Do not confuse it with isSetScaleLabelsByDefault, which
         * reports whether the value was configured; a primitive boolean cannot be absent on its
         * own.
         */
        boolean isScaleLabelsByDefault();
        /**
         * A call with either true or false makes isSetScaleLabelsByDefault true.
         */
        void setScaleLabelsByDefault(boolean v);
        /** Checks if the method "setScaleLabelsByDefault(boolean)" was already called.
         *
         * @return
         *     true if the method "setScaleLabelsByDefault(boolean)"
         *     was already invoked.
         */
        boolean isSetScaleLabelsByDefault();
        /**
         * Removes this property.
         */
        void unsetScaleLabelsByDefault();
        
        /**
         * A double. Check isSetActiveMaxScale before relying on it.
         */
        double getActiveMaxScale();
        void setActiveMaxScale(double v);
        /** Checks if the method "setActiveMaxScale(double)" was already called.
         *
         * @return
         *     true if the method "setActiveMaxScale(double)"
         *     was already invoked.
         */
        boolean isSetActiveMaxScale();
        /**
         * Removes this property.
         */
        void unsetActiveMaxScale();
        
        /**
         * A String. isSetNullValueDisplayText reports whether it was given at all.
         */
        String getNullValueDisplayText();
        void setNullValueDisplayText(String v);
        /** Checks if the method "setNullValueDisplayText(String)" was already called.
         *
         * @return
         *     true if the method "setNullValueDisplayText(String)"
         *     was already invoked.
         */
        boolean isSetNullValueDisplayText();
        /**
         * Removes this property.
         */
        void unsetNullValueDisplayText();
        
        /** returns the content of "logo" child. */
        ILogoConfiguration getLogo();
        /** sets the content of "logo" child. */
        void setLogo(ILogoConfiguration v);
        
        /** Checks if the method "setLogo(ILogoConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setLogo(ILogoConfiguration)"
         *     was already invoked.
         */
        boolean isSetLogo();
        /**
         * Removes this property.
         */
        void unsetLogo();
        
        /**
         * A double held separately from activeMaxScale, with its own isSet flag.
         */
        double getLabelReferenceScale();
        void setLabelReferenceScale(double v);
        /** Checks if the method "setLabelReferenceScale(double)" was already called.
         *
         * @return
         *     true if the method "setLabelReferenceScale(double)"
         *     was already invoked.
         */
        boolean isSetLabelReferenceScale();
        /**
         * Removes this property.
         */
        void unsetLabelReferenceScale();
        
        /**
         * A String. This type does not check its format.
         */
        String getIntervalClassificationDefaulDecimalFormat();
        void setIntervalClassificationDefaulDecimalFormat(String v);
        /** Checks if the method "setIntervalClassificationDefaulDecimalFormat(String)" was already called.
         *
         * @return
         *     true if the method "setIntervalClassificationDefaulDecimalFormat(String)"
         *     was already invoked.
         */
        boolean isSetIntervalClassificationDefaulDecimalFormat();
        /**
         * Removes this property.
         */
        void unsetIntervalClassificationDefaulDecimalFormat();
        
        
    }
    
    /**
     * Element form of TuningType. setTuning accepts only this form.
     */
    interface ITuningConfiguration extends Element, TuningType {}
    
    /**
     * Element form of PresentationType, the type setPresentation accepts.
     */
    interface IPresentationConfiguration extends Element, PresentationType {}
    
    /**
     * Element form of GuiType, the type setGui accepts.
     */
    interface IGuiConfiguration extends Element, GuiType {}
    
    /**
     * Element form of GeneralType, the type setGeneral accepts.
     */
    interface IGeneralConfiguration extends Element, GeneralType {}
    
    /**
     * Element form of GisTermServerType, the type setGisTermServer accepts.
     */
    interface IGIStermServerConfiguration extends Element, GisTermServerType {}
    
    /**
     * Element form of ExtensionsType, the type setExtensions accepts.
     */
    interface IExtensionsConfiguration extends Element, ExtensionsType {}
    
    /**
     * GUI section: two folder paths, a configurator class name and a set of boolean flags, each
     * with its own isSet/unset pair.
     */
    interface GuiType {
    
        
        /**
         * A String path. This type does not check that the folder exists.
         */
        String getDefaultFileSaveFolder();
        void setDefaultFileSaveFolder(String v);
        /** Checks if the method "setDefaultFileSaveFolder(String)" was already called.
         *
         * @return
         *     true if the method "setDefaultFileSaveFolder(String)"
         *     was already invoked.
         */
        boolean isSetDefaultFileSaveFolder();
        /**
         * Removes this property.
         */
        void unsetDefaultFileSaveFolder();
        
        /**
         * For each boolean below, isX returns the value and isSetX reports whether it was
         * configured. The two names are easy to confuse, and the isSet method is the only presence
         * test.
         */
        boolean isShowDBThemes();
        /**
         * Setting false still counts as set.
         */
        void setShowDBThemes(boolean v);
        /** Checks if the method "setShowDBThemes(boolean)" was already called.
         *
         * @return
         *     true if the method "setShowDBThemes(boolean)"
         *     was already invoked.
         */
        boolean isSetShowDBThemes();
        /**
         * Removes this property.
         */
        void unsetShowDBThemes();
        
        /**
         * Same value/isSet split as showDBThemes.
         */
        boolean isShowThemeBrowser();
        void setShowThemeBrowser(boolean v);
        /** Checks if the method "setShowThemeBrowser(boolean)" was already called.
         *
         * @return
         *     true if the method "setShowThemeBrowser(boolean)"
         *     was already invoked.
         */
        boolean isSetShowThemeBrowser();
        /**
         * Removes this property.
         */
        void unsetShowThemeBrowser();
        
        /**
         * A primitive boolean. Use isSetUserEditableScaleRange to learn whether it was configured.
         */
        boolean isUserEditableScaleRange();
        void setUserEditableScaleRange(boolean v);
        /** Checks if the method "setUserEditableScaleRange(boolean)" was already called.
         *
         * @return
         *     true if the method "setUserEditableScaleRange(boolean)"
         *     was already invoked.
         */
        boolean isSetUserEditableScaleRange();
        /**
         * Removes this property.
         */
        void unsetUserEditableScaleRange();
        
        /**
         * Same value/isSet split. An unconfigured flag is detected only through
         * isSetLightWeightPopupEnabled.
         */
        boolean isLightWeightPopupEnabled();
        void setLightWeightPopupEnabled(boolean v);
        /** Checks if the method "setLightWeightPopupEnabled(boolean)" was already called.
         *
         * @return
         *     true if the method "setLightWeightPopupEnabled(boolean)"
         *     was already invoked.
         */
        boolean isSetLightWeightPopupEnabled();
        /**
         * Removes this property.
         */
        void unsetLightWeightPopupEnabled();
        
        /**
         * A primitive boolean. Use isSetBookmarksInFileChooserEnabled to learn whether it was
         * configured.
         */
        boolean isBookmarksInFileChooserEnabled();
        void setBookmarksInFileChooserEnabled(boolean v);
        /** Checks if the method "setBookmarksInFileChooserEnabled(boolean)" was already called.
         *
         * @return
         *     true if the method "setBookmarksInFileChooserEnabled(boolean)"
         *     was already invoked.
         */
        boolean isSetBookmarksInFileChooserEnabled();
        /**
         * Removes this property.
         */
        void unsetBookmarksInFileChooserEnabled();
        
        /**
         * Same value/isSet split as the other flags of this section.
         */
        boolean isShowAdditionalThemeInformation();
        void setShowAdditionalThemeInformation(boolean v);
        /** Checks if the method "setShowAdditionalThemeInformation(boolean)" was already called.
         *
         * @return
         *     true if the method "setShowAdditionalThemeInformation(boolean)"
         *     was already invoked.
         */
        boolean isSetShowAdditionalThemeInformation();
        /**
         * Removes this property.
         */
        void unsetShowAdditionalThemeInformation();
        
        
        /**
         * Independent of defaultFileSaveFolder. Each has its own isSet flag, so one may be set
         * alone.
         */
        String getDefaultFileOpenFolder();
        void setDefaultFileOpenFolder(String v);
        /** Checks if the method "setDefaultFileOpenFolder(String)" was already called.
         *
         * @return
         *     true if the method "setDefaultFileOpenFolder(String)"
         *     was already invoked.
         */
        boolean isSetDefaultFileOpenFolder();
        /**
         * Removes this property.
         */
        void unsetDefaultFileOpenFolder();
        
        
        /**
         * A class name held as a String. Nothing in this type checks that it names a loadable
         * class.
         */
        String getGuiConfiguratorClass();
        void setGuiConfiguratorClass(String v);
        /** Checks if the method "setGuiConfiguratorClass(String)" was already called.
         *
         * @return
         *     true if the method "setGuiConfiguratorClass(String)"
         *     was already invoked.
         */
        boolean isSetGuiConfiguratorClass();
        /**
         * Removes this property.
         */
        void unsetGuiConfiguratorClass();
        
        
    }
    
    /**
     * General section: mapOutput and defaultMap children plus boolean save options and the help
     * root.
     */
    interface GeneralType {
    
        /**
         * Three String properties, each set separately.
         */
        interface DefaultMapType {
            /**
             * A String. isSetLocatorContents reports whether it was given.
             */
            String getLocatorContents();
            void setLocatorContents(String v);
            /** Checks if the method "setLocatorContents(String)" was already called.
             *
             * @return
             *     true if the method "setLocatorContents(String)"
             *     was already invoked.
             */
            boolean isSetLocatorContents();
            /**
             * Removes this property.
             */
            void unsetLocatorContents();
            
            /**
             * Set independently of locatorContents and mapContents.
             */
            String getMapName();
            void setMapName(String v);
            /** Checks if the method "setMapName(String)" was already called.
             *
             * @return
             *     true if the method "setMapName(String)"
             *     was already invoked.
             */
            boolean isSetMapName();
            /**
             * Removes this property.
             */
            void unsetMapName();
            
            /**
             * A String, with its own isSet flag separate from mapName.
             */
            String getMapContents();
            void setMapContents(String v);
            /** Checks if the method "setMapContents(String)" was already called.
             *
             * @return
             *     true if the method "setMapContents(String)"
             *     was already invoked.
             */
            boolean isSetMapContents();
            /**
             * Removes this property.
             */
            void unsetMapContents();
            
        }
        
        /**
         * Holds only pdfTemplateUrl.
         */
        interface MapOutputType {
            /**
             * A String. This type does not parse or check it as a URL.
             */
            String getPdfTemplateUrl();
            void setPdfTemplateUrl(String v);
            /** Checks if the method "setPdfTemplateUrl(String)" was already called.
             *
             * @return
             *     true if the method "setPdfTemplateUrl(String)"
             *     was already invoked.
             */
            boolean isSetPdfTemplateUrl();
            /**
             * Removes this property.
             */
            void unsetPdfTemplateUrl();
            
        }
        
        /**
         * Element form of MapOutputType, the type setMapOutput accepts.
         */
        interface IMapOutputConfiguration extends Element, MapOutputType {}
        
        /**
         * Element form of DefaultMapType, the type setDefaultMap accepts.
         */
        interface IDefaultMapConfiguration extends Element, DefaultMapType {}
        
        /** returns the content of "mapOutput" child. */
        IMapOutputConfiguration getMapOutput();
        /** sets the content of "mapOutput" child. */
        void setMapOutput(IMapOutputConfiguration v);
        
        /** Checks if the method "setMapOutput(IMapOutputConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setMapOutput(IMapOutputConfiguration)"
         *     was already invoked.
         */
        boolean isSetMapOutput();
        /**
         * Removes this property.
         */
        void unsetMapOutput();
        
        
        /**
         * A primitive boolean. Use isSetOneLayerPerGeometry to learn whether it was configured.
         */
        boolean isOneLayerPerGeometry();
        void setOneLayerPerGeometry(boolean v);
        /** Checks if the method "setOneLayerPerGeometry(boolean)" was already called.
         *
         * @return
         *     true if the method "setOneLayerPerGeometry(boolean)"
         *     was already invoked.
         */
        boolean isSetOneLayerPerGeometry();
        /**
         * Removes this property.
         */
        void unsetOneLayerPerGeometry();
        
        /**
         * The three save flags below are independent. Nothing here stops several from being true,
         * or all from being unset.
         */
        boolean isSaveLegendToDb();
        void setSaveLegendToDb(boolean v);
        /** Checks if the method "setSaveLegendToDb(boolean)" was already called.
         *
         * @return
         *     true if the method "setSaveLegendToDb(boolean)"
         *     was already invoked.
         */
        boolean isSetSaveLegendToDb();
        /**
         * Removes this property.
         */
        void unsetSaveLegendToDb();
        
        /**
         * A primitive boolean. Only isSetSaveToRepository tells an explicit false from no setting.
         */
        boolean isSaveToRepository();
        void setSaveToRepository(boolean v);
        /** Checks if the method "setSaveToRepository(boolean)" was already called.
         *
         * @return
         *     true if the method "setSaveToRepository(boolean)"
         *     was already invoked.
         */
        boolean isSetSaveToRepository();
        /**
         * Removes this property.
         */
        void unsetSaveToRepository();
        
        /**
         * A primitive boolean. Only isSetSaveToFileSystem tells an explicit false from no setting.
         */
        boolean isSaveToFileSystem();
        void setSaveToFileSystem(boolean v);
        /** Checks if the method "setSaveToFileSystem(boolean)" was already called.
         *
         * @return
         *     true if the method "setSaveToFileSystem(boolean)"
         *     was already invoked.
         */
        boolean isSetSaveToFileSystem();
        /**
         * Removes this property.
         */
        void unsetSaveToFileSystem();
        
        /**
         * A String. isSetHelpRoot reports whether it was given.
         */
        String getHelpRoot();
        void setHelpRoot(String v);
        /** Checks if the method "setHelpRoot(String)" was already called.
         *
         * @return
         *     true if the method "setHelpRoot(String)"
         *     was already invoked.
         */
        boolean isSetHelpRoot();
        /**
         * Removes this property.
         */
        void unsetHelpRoot();
        
        /** returns the content of "defaultMap" child. */
        IDefaultMapConfiguration getDefaultMap();
        /** sets the content of "defaultMap" child. */
        void setDefaultMap(IDefaultMapConfiguration v);
        
        /** Checks if the method "setDefaultMap(IDefaultMapConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setDefaultMap(IDefaultMapConfiguration)"
         *     was already invoked.
         */
        boolean isSetDefaultMap();
        /**
         * Removes this property.
         */
        void unsetDefaultMap();
        
        
    }
    
    /**
     * Server section. It declares remoteHost and mode accessors with the same signatures as
     * IHostConfiguration but does not extend it, so it cannot be passed where an
     * IHostConfiguration is expected.
     */
    interface GisTermServerType {
    
        /**
         * Holds at most one oracleSpatial child and one RIPS child, each optional.
         */
        interface InternalGISAdaptersType {
            /**
             * Inherits remoteHost and mode from IHostConfiguration, in addition to the properties
             * below.
             */
            interface OracleSpatialType extends IHostConfiguration {
                

                /**
                 * A String. isSetPassword tells a configured password from an absent one.
                 */
                String getPassword();
                void setPassword(String v);
                /** Checks if the method "setPassword(String)" was already called.
                 *
                 * @return
                 *     true if the method "setPassword(String)"
                 *     was already invoked.
                 */
                boolean isSetPassword();
                /**
                 * Removes this property.
                 */
                void unsetPassword();
                
                /**
                 * Set independently of password. Each has its own isSet flag.
                 */
                String getUsername();
                void setUsername(String v);
                /** Checks if the method "setUsername(String)" was already called.
                 *
                 * @return
                 *     true if the method "setUsername(String)"
                 *     was already invoked.
                 */
                boolean isSetUsername();
                /**
                 * Removes this property.
                 */
                void unsetUsername();
                
                /**
                 * A String. This type does not check that it is a valid JDBC URL.
                 */
                String getJdbcUrl();
                void setJdbcUrl(String v);
                /** Checks if the method "setJdbcUrl(String)" was already called.
                 *
                 * @return
                 *     true if the method "setJdbcUrl(String)"
                 *     was already invoked.
                 */
                boolean isSetJdbcUrl();
                /**
                 * Removes this property.
                 */
                void unsetJdbcUrl();
                
                /**
                 * printName and connections are declared here and again in RIPSType, not in
                 * IHostConfiguration, so code working through the shared supertype cannot reach
                 * them.
                 */
                String getPrintName();
                void setPrintName(String v);
                /** Checks if the method "setPrintName(String)" was already called.
                 *
                 * @return
                 *     true if the method "setPrintName(String)"
                 *     was already invoked.
                 */
                boolean isSetPrintName();
                /**
                 * Removes this property.
                 */
                void unsetPrintName();
                
                /**
                 * A String. This type does not parse it.
                 */
                String getGeometryFilter();
                void setGeometryFilter(String v);
                /** Checks if the method "setGeometryFilter(String)" was already called.
                 *
                 * @return
                 *     true if the method "setGeometryFilter(String)"
                 *     was already invoked.
                 */
                boolean isSetGeometryFilter();
                /**
                 * Removes this property.
                 */
                void unsetGeometryFilter();
                
                /**
                 * An int, so zero and unset look alike unless isSetConnections is checked.
                 */
                int getConnections();
                void setConnections(int v);
                /** Checks if the method "setConnections(int)" was already called.
                 *
                 * @return
                 *     true if the method "setConnections(int)"
                 *     was already invoked.
                 */
                boolean isSetConnections();
                /**
                 * Removes this property.
                 */
                void unsetConnections();
                
            }
            
            /**
             * Also inherits remoteHost and mode from IHostConfiguration.
             */
            interface RIPSType extends IHostConfiguration {
                

                /**
                 * A String. dataSource and dataSourceCategory have separate isSet flags.
                 */
                String getDataSource();
                void setDataSource(String v);
                /** Checks if the method "setDataSource(String)" was already called.
                 *
                 * @return
                 *     true if the method "setDataSource(String)"
                 *     was already invoked.
                 */
                boolean isSetDataSource();
                /**
                 * Removes this property.
                 */
                void unsetDataSource();
                
                /**
                 * A String. isSetLabelAttributeName reports whether it was given.
                 */
                String getLabelAttributeName();
                void setLabelAttributeName(String v);
                /** Checks if the method "setLabelAttributeName(String)" was already called.
                 *
                 * @return
                 *     true if the method "setLabelAttributeName(String)"
                 *     was already invoked.
                 */
                boolean isSetLabelAttributeName();
                /**
                 * Removes this property.
                 */
                void unsetLabelAttributeName();
                
                String getDataSourceCategory();
                void setDataSourceCategory(String v);
                /** Checks if the method "setDataSourceCategory(String)" was already called.
                 *
                 * @return
                 *     true if the method "setDataSourceCategory(String)"
                 *     was already invoked.
                 */
                boolean isSetDataSourceCategory();
                /**
                 * Removes this property.
                 */
                void unsetDataSourceCategory();
                
                /**
                 * A separate property from printName. Setting one leaves the other unset.
                 */
                String getUISAdapterPrintName();
                void setUISAdapterPrintName(String v);
                /** Checks if the method "setUISAdapterPrintName(String)" was already called.
                 *
                 * @return
                 *     true if the method "setUISAdapterPrintName(String)"
                 *     was already invoked.
                 */
                boolean isSetUISAdapterPrintName();
                /**
                 * Removes this property.
                 */
                void unsetUISAdapterPrintName();
                
                /**
                 * A String. This type does not parse it as a URL.
                 */
                String getUISAdapterPropertiesUrl();
                void setUISAdapterPropertiesUrl(String v);
                /** Checks if the method "setUISAdapterPropertiesUrl(String)" was already called.
                 *
                 * @return
                 *     true if the method "setUISAdapterPropertiesUrl(String)"
                 *     was already invoked.
                 */
                boolean isSetUISAdapterPropertiesUrl();
                /**
                 * Removes this property.
                 */
                void unsetUISAdapterPropertiesUrl();
                
                /**
                 * A list property with no setter, so the returned List is the only means this
                 * interface offers to change its contents. The raw type does not fix the element
                 * type.
                 */
                List getAlkTheme();
                boolean isSetAlkTheme();
                /**
                 * Takes no argument, so it drops the whole list rather than single entries.
                 */
                void unsetAlkTheme();
                

                String getPrintName();
                void setPrintName(String v);
                /** Checks if the method "setPrintName(String)" was already called.
                 *
                 * @return
                 *     true if the method "setPrintName(String)"
                 *     was already invoked.
                 */
                boolean isSetPrintName();
                /**
                 * Removes this property.
                 */
                void unsetPrintName();
                
                /**
                 * An int. Check isSetConnections before treating zero as configured.
                 */
                int getConnections();
                void setConnections(int v);
                /** Checks if the method "setConnections(int)" was already called.
                 *
                 * @return
                 *     true if the method "setConnections(int)"
                 *     was already invoked.
                 */
                boolean isSetConnections();
                /**
                 * Removes this property.
                 */
                void unsetConnections();
                
            }
            
            /**
             * Element form of RIPSType, the type setRIPS accepts.
             */
            interface IRipsConfiguration extends Element, RIPSType {}
            
            /**
             * Element form of OracleSpatialType, the type setOracleSpatial accepts.
             */
            interface IOracleSpatialConfiguration extends Element, OracleSpatialType {}
            
            /** returns the content of "oracleSpatial" child. */
            IOracleSpatialConfiguration getOracleSpatial();
            /** sets the content of "oracleSpatial" child. */
            void setOracleSpatial(IOracleSpatialConfiguration v);
            
            /** Checks if the method "setOracleSpatial(IOracleSpatialConfiguration)" was already called.
             *
             * <p>
             * Must be a valid element content.
             *
             * @return
             *     true if the method "setOracleSpatial(IOracleSpatialConfiguration)"
             *     was already invoked.
             */
            boolean isSetOracleSpatial();
            /**
             * Removes this property.
             */
            void unsetOracleSpatial();
            
            /** returns the content of "RIPS" child. */
            IRipsConfiguration getRIPS();
            /** sets the content of "RIPS" child. */
            void setRIPS(IRipsConfiguration v);
            
            /** Checks if the method "setRIPS(IRipsConfiguration)" was already called.
             *
             * <p>
             * Must be a valid element content.
             *
             * @return
             *     true if the method "setRIPS(IRipsConfiguration)"
             *     was already invoked.
             */
            boolean isSetRIPS();
            /**
             * Removes this property.
             */
            void unsetRIPS();
            
            
        }
        
        /**
         * Element form of InternalGISAdaptersType, the type setInternalGISAdapters accepts.
         */
        interface IInternalGISAdaptersConfiguration extends Element, InternalGISAdaptersType {}
        
        /**
         * anonymousUsername and anonymousPassword are separate properties. Either may be set
         * without the other.
         */
        String getAnonymousUsername();
        void setAnonymousUsername(String v);
        /** Checks if the method "setAnonymousUsername(String)" was already called.
         *
         * @return
         *     true if the method "setAnonymousUsername(String)"
         *     was already invoked.
         */
        boolean isSetAnonymousUsername();
        /**
         * Removes this property.
         */
        void unsetAnonymousUsername();
        
        /**
         * A list property with no setter, so it is changed through the returned List. As a raw
         * type, it does not fix the element type.
         */
        List getDefaultGIStermServerServices();
        boolean isSetDefaultGIStermServerServices();
        void unsetDefaultGIStermServerServices();
        

        
        /**
         * A String. isSetApplicationRoot reports whether it was configured.
         */
        String getApplicationRoot();
        void setApplicationRoot(String v);
        /** Checks if the method "setApplicationRoot(String)" was already called.
         *
         * @return
         *     true if the method "setApplicationRoot(String)"
         *     was already invoked.
         */
        boolean isSetApplicationRoot();
        /**
         * Removes this property.
         */
        void unsetApplicationRoot();
        
        /** returns the content of "internalGISAdapters" child. */
        IInternalGISAdaptersConfiguration getInternalGISAdapters();
        /** sets the content of "internalGISAdapters" child. */
        void setInternalGISAdapters(IInternalGISAdaptersConfiguration v);
        
        /** Checks if the method "setInternalGISAdapters(IInternalGISAdaptersConfiguration)" was already called.
         *
         * <p>
         * Must be a valid element content.
         *
         * @return
         *     true if the method "setInternalGISAdapters(IInternalGISAdaptersConfiguration)"
         *     was already invoked.
         */
        boolean isSetInternalGISAdapters();
        /**
         * Removes this property.
         */
        void unsetInternalGISAdapters();
        
        
        /**
         * Has the same signature as IHostConfiguration.getRemoteHost, but this type is not an
         * IHostConfiguration.
         */
        String getRemoteHost();
        void setRemoteHost(String v);
        /** Checks if the method "setRemoteHost(String)" was already called.
         *
         * @return
         *     true if the method "setRemoteHost(String)"
         *     was already invoked.
         */
        boolean isSetRemoteHost();
        /**
         * Removes this property.
         */
        void unsetRemoteHost();
        
        /**
         * A list property with no setter. The returned List is the way to change it, and
         * unsetExternalGISAdapters drops it whole.
         */
        List getExternalGISAdapters();
        boolean isSetExternalGISAdapters();
        void unsetExternalGISAdapters();
        

        
        /**
         * isPing returns the value and isSetPing checks presence. A primitive boolean cannot be
         * absent on its own.
         */
        boolean isPing();
        void setPing(boolean v);
        /** Checks if the method "setPing(boolean)" was already called.
         *
         * @return
         *     true if the method "setPing(boolean)"
         *     was already invoked.
         */
        boolean isSetPing();
        /**
         * Removes this property.
         */
        void unsetPing();
        

        
        /**
         * A free String. This type fixes no allowed values.
         */
        String getMode();
        void setMode(String v);
        /** Checks if the method "setMode(String)" was already called.
         *
         * @return
         *     true if the method "setMode(String)"
         *     was already invoked.
         */
        boolean isSetMode();
        /**
         * Removes this property.
         */
        void unsetMode();
        
        
        /**
         * A String, independent of anonymousUsername, with its own isSet flag.
         */
        String getAnonymousPassword();
        void setAnonymousPassword(String v);
        /** Checks if the method "setAnonymousPassword(String)" was already called.
         *
         * @return
         *     true if the method "setAnonymousPassword(String)"
         *     was already invoked.
         */
        boolean isSetAnonymousPassword();
        /**
         * Removes this property.
         */
        void unsetAnonymousPassword();
        
        
        /**
         * A String. isSetStartCgi reports whether it was configured.
         */
        String getStartCgi();
        void setStartCgi(String v);
        /** Checks if the method "setStartCgi(String)" was already called.
         *
         * @return
         *     true if the method "setStartCgi(String)"
         *     was already invoked.
         */
        boolean isSetStartCgi();
        /**
         * Removes this property.
         */
        void unsetStartCgi();
        
        
    }
    
    /**
     * Extensions section: only a list of services.
     */
    interface ExtensionsType {
    

        /**
         * A list property with no setter. unsetGIStermServices drops the whole list.
         */
        List getGIStermServices();
        boolean isSetGIStermServices();
        void unsetGIStermServices();

        
    }
    
    /** returns the content of "extensions" child. */
    IExtensionsConfiguration getExtensions();
    /** sets the content of "extensions" child. */
    void setExtensions(IExtensionsConfiguration v);
    
    /** Checks if the method "setExtensions(IExtensionsConfiguration)" was already called.
     *
     * <p>
     * Must be a valid element content.
     *
     * @return
     *     true if the method "setExtensions(IExtensionsConfiguration)"
     *     was already invoked.
     */
    boolean isSetExtensions();
    /**
     * Removes this property.
     */
    void unsetExtensions();
    
    
    /** returns the content of "gisTermServer" child. */
    IGIStermServerConfiguration getGisTermServer();
    /** sets the content of "gisTermServer" child. */
    void setGisTermServer(IGIStermServerConfiguration v);
    
    /** Checks if the method "setGisTermServer(IGIStermServerConfiguration)" was already called.
     *
     * <p>
     * Must be a valid element content.
     *
     * @return
     *     true if the method "setGisTermServer(IGIStermServerConfiguration)"
     *     was already invoked.
     */
    boolean isSetGisTermServer();
    /**
     * Removes this property.
     */
    void unsetGisTermServer();
    
    
    /** returns the content of "general" child. */
    IGeneralConfiguration getGeneral();
    /** sets the content of "general" child. */
    void setGeneral(IGeneralConfiguration v);
    
    /** Checks if the method "setGeneral(IGeneralConfiguration)" was already called.
     *
     * <p>
     * Must be a valid element content.
     *
     * @return
     *     true if the method "setGeneral(IGeneralConfiguration)"
     *     was already invoked.
     */
    boolean isSetGeneral();
    /**
     * Removes this property.
     */
    void unsetGeneral();
    
    
    /**
     * Unlike the other properties of this type, it has no isSet or unset method, so presence can
     * be judged only from the returned String.
     */
    String getBaseConfiguration();
    void setBaseConfiguration(String v);
    
    /** returns the content of "presentation" child. */
    IPresentationConfiguration getPresentation();
    /** sets the content of "presentation" child. */
    void setPresentation(IPresentationConfiguration v);

    /**
     * Presence check for the presentation child, in the same pattern as isSetGui.
     */
    boolean isSetPresentation();

    /**
     * Removes the presentation child.
     */
    void unsetPresentation();
    
    
    /** returns the content of "tuning" child. */
    ITuningConfiguration getTuning();
    /** sets the content of "tuning" child. */
    void setTuning(ITuningConfiguration v);

    /**
     * Presence check for the tuning child, in the same pattern as isSetGui.
     */
    boolean isSetTuning();

    /**
     * Removes this property.
     */
    void unsetTuning();
    

    
    /** returns the content of "gui" child. */
    IGuiConfiguration getGui();
    /** sets the content of "gui" child. */
    void setGui(IGuiConfiguration v);
    
    /** Checks if the method "setGui(IGuiConfiguration)" was already called.
     *
     * <p>
     * Must be a valid element content.
     *
     * @return
     *     true if the method "setGui(IGuiConfiguration)"
     *     was already invoked.
     */
    boolean isSetGui();

    /**
     * Removes this property.
     */
    void unsetGui();
    
    
}
