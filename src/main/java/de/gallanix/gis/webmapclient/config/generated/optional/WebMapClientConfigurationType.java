package de.gallanix.gis.webmapclient.config.generated.optional;

import java.util.List;

import javax.xml.bind.Element;

/**
 * Content of the configuration root. Each optional property has an isSet/unset pair.
 * baseConfiguration has no such pair, so its absence cannot be queried or cleared through this
 * interface.
 */
public interface WebMapClientConfigurationType {
    /**
     * Gets the value of the arcImsServiceConfiguration property.
     * 
     */
    WebMapClientConfigurationType.IArcImsServiceConfiguration getArcImsServiceConfiguration();
    /**
     * Takes the element form IArcImsServiceConfiguration, not the bare
     * ArcImsServiceConfigurationType.
     */
    void setArcImsServiceConfiguration(WebMapClientConfigurationType.IArcImsServiceConfiguration o);
    /** Checks if ArcImsServiceConfiguration is already set or not. */
     boolean isSetArcImsServiceConfiguration();
    /** Unsets the ArcImsServiceConfiguration field. */
     void unsetArcImsServiceConfiguration();
    /**
     * Gets the value of the showOpenMapServerConnectionMenuItem property.
     * 
     */
    boolean isShowOpenMapServerConnectionMenuItem();
    /**
     * A primitive boolean cannot express "absent". Use isSetShowOpenMapServerConnectionMenuItem to
     * tell an explicit false from an unset value.
     */
    void setShowOpenMapServerConnectionMenuItem(boolean value);
    /** Checks if ShowOpenMapServerConnectionMenuItem is already set or not. */
     boolean isSetShowOpenMapServerConnectionMenuItem();
    /** Unsets the ShowOpenMapServerConnectionMenuItem field. */
     void unsetShowOpenMapServerConnectionMenuItem();
    /**
     * Gets the value of the baseConfiguration property.
     * 
     */
    java.lang.String getBaseConfiguration();
    /**
     * Has no isSet or unset method, unlike its sibling properties.
     */
    void setBaseConfiguration(java.lang.String value);
    /**
     * Gets the value of the wmsServiceConfiguration property.
     * 
     */
    WebMapClientConfigurationType.IWmsServiceConfiguration getWmsServiceConfiguration();
    /**
     * These setters take the I* element interfaces. Objects returned by the factory's plain *Type
     * create methods do not implement them and are rejected at compile time.
     */
    void setWmsServiceConfiguration(WebMapClientConfigurationType.IWmsServiceConfiguration value);
    /** Checks if WmsServiceConfiguration is already set or not. */
     boolean isSetWmsServiceConfiguration();
    /** Unsets the WmsServiceConfiguration field. */
     void unsetWmsServiceConfiguration();
    /**
     * Gets the value of the wfsServiceConfiguration property.
     * 
     */
    WebMapClientConfigurationType.IWfsServiceConfiguration getWfsServiceConfiguration();
    void setWfsServiceConfiguration(WebMapClientConfigurationType.IWfsServiceConfiguration value);
    /** Checks if WfsServiceConfiguration is already set or not. */
     boolean isSetWfsServiceConfiguration();
    /** Unsets the WfsServiceConfiguration field. */
     void unsetWfsServiceConfiguration();

    /**
     * Each I* interface only adds the Element marker to a content type. The factory has a separate
     * create method for each of the two forms.
     */
    public interface IWmsServiceConfiguration extends Element, WmsServiceConfigurationType {
    }
    public interface IWfsServiceConfiguration extends Element, WfsServiceConfigurationType {
    }
    public interface IArcImsServiceConfiguration extends Element, ArcImsServiceConfigurationType {
    }
    public interface WfsServiceConfigurationType {
        /**
         * Gets the value of the wfsServerConfiguration property.
         * 
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a set method for the wfsServerConfiguration property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getWfsServerConfiguration().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link WebMapClientConfigurationType.WfsServiceConfigurationType.IWfsServerConfiguration}
         * 
         */
        List getWfsServerConfiguration();
        /** Checks if WfsServerConfiguration is already set or not. */
         boolean isSetWfsServerConfiguration();
        /** Unsets the WfsServerConfiguration field. */
         void unsetWfsServerConfiguration();
        /**
         * Gets the value of the maxFeatureCount property.
         * 
         */
        java.math.BigInteger getMaxFeatureCount();
        /**
         * BigInteger is not bounded by int or long. Converting with intValue() keeps only the low
         * 32 bits, so a count above 2147483647 comes back wrong without any error.
         */
        void setMaxFeatureCount(java.math.BigInteger value);
        /** Checks if MaxFeatureCount is already set or not. */
         boolean isSetMaxFeatureCount();
        /** Unsets the MaxFeatureCount field. */
         void unsetMaxFeatureCount();

        /**
         * Elements added to the wfsServerConfiguration list must be of this type, not the bare
         * WfsServerConfigurationType.
         */
        public interface IWfsServerConfiguration extends Element, WfsServerConfigurationType {
        }
        /**
         * Has the same url and printname shape as the WMS and ArcIMS server types, but the three
         * share no supertype, so code cannot handle them through one interface.
         */
        public interface WfsServerConfigurationType {
            /**
             * Gets the value of the url property.
             * 
             */
            java.lang.String getUrl();
            /**
             * url is a plain String, and this type enforces no URL syntax on it.
             */
            void setUrl(java.lang.String value);
            /** Checks if Url is already set or not. */
             boolean isSetUrl();
            /** Unsets the Url field. */
             void unsetUrl();
            /**
             * Gets the value of the printname property.
             * 
             */
            java.lang.String getPrintname();
            void setPrintname(java.lang.String value);
            /** Checks if Printname is already set or not. */
             boolean isSetPrintname();
            /** Unsets the Printname field. */
             void unsetPrintname();
        }
    }
    /**
     * Unlike the WFS service type, this has no maxFeatureCount property.
     */
    public interface WmsServiceConfigurationType {
        /**
         * Gets the value of the wmsServerConfiguration property.
         * 
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a set method for the wmsServerConfiguration property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getWmsServerConfiguration().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration}
         * 
         */
        List getWmsServerConfiguration();
        /** Checks if WmsServerConfiguration is already set or not. */
         boolean isSetWmsServerConfiguration();
        /** Unsets the WmsServerConfiguration field. */
         void unsetWmsServerConfiguration();

        /**
         * Elements added to the wmsServerConfiguration list must be of this type.
         */
        public interface IWmsServerConfiguration extends Element, WmsServerConfigurationType {
        }
        public interface WmsServerConfigurationType {
            /**
             * Gets the value of the url property.
             * 
             */
            java.lang.String getUrl();
            void setUrl(java.lang.String value);
            /** Checks if Url is already set or not. */
             boolean isSetUrl();
            /** Unsets the Url field. */
             void unsetUrl();
            /**
             * Gets the value of the printname property.
             * 
             */
            java.lang.String getPrintname();
            void setPrintname(java.lang.String value);
            /** Checks if Printname is already set or not. */
             boolean isSetPrintname();
            /** Unsets the Printname field. */
             void unsetPrintname();
        }
    }
    /**
     * Has the same list-only shape as the WMS service type, with no limit property.
     */
    public interface ArcImsServiceConfigurationType {
        /**
         * Gets the value of the arcImsServerConfiguration property.
         * 
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a set method for the arcImsServerConfiguration property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getArcImsServerConfiguration().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration}
         * 
         */
        List getArcImsServerConfiguration();
        /** Checks if ArcImsServerConfiguration is already set or not. */
         boolean isSetArcImsServerConfiguration();
        /** Unsets the ArcImsServerConfiguration field. */
         void unsetArcImsServerConfiguration();

        /**
         * Elements added to the arcImsServerConfiguration list must be of this type.
         */
        public interface IArcImsServerConfiguration extends Element, ArcImsServerConfigurationType {
        }
        public interface ArcImsServerConfigurationType {
            /**
             * Gets the value of the url property.
             * 
             */
            java.lang.String getUrl();
            void setUrl(java.lang.String value);
            /** Checks if Url is already set or not. */
             boolean isSetUrl();
            /** Unsets the Url field. */
             void unsetUrl();
            /**
             * Gets the value of the printname property.
             * 
             */
            java.lang.String getPrintname();
            void setPrintname(java.lang.String value);
            /** Checks if Printname is already set or not. */
             boolean isSetPrintname();
            /** Unsets the Printname field. */
             void unsetPrintname();
        }
    }

}
