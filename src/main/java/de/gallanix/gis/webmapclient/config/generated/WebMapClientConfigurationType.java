package de.gallanix.gis.webmapclient.config.generated;

import java.math.BigInteger;

/**
 * Content of the root configuration: optional ArcIMS, WMS and WFS service sections plus one
 * boolean attribute. Each property has an isSet and an unset method, so whether a value is present
 * is tracked separately from the value itself.
 */
public interface WebMapClientConfigurationType {


    public IArcImsServiceConfiguration getArcImsServiceConfiguration();

    public void setArcImsServiceConfiguration(IArcImsServiceConfiguration value);

    /**
     * true if and only if the arcImsServiceConfiguration element has already been set.
     * 
     */
    public boolean isSetArcImsServiceConfiguration();

    public void unsetArcImsServiceConfiguration();

    /**
     * indicates whether the menu item is to be displayed or not
     * 
     */
    public boolean isShowOpenMapServerConnectionMenuItem();

    /**
     * indicates whether the menu item is to be displayed or not
     * 
     */
    public void setShowOpenMapServerConnectionMenuItem(boolean value);

    /**
     * true if and only if the showOpenMapServerConnectionMenuItem attribute has already been set.
     * 
     */
    public boolean isSetShowOpenMapServerConnectionMenuItem();

    /**
     * The getter returns a primitive boolean, which cannot express absence. Use
     * isSetShowOpenMapServerConnectionMenuItem to tell an explicit false from an unset attribute.
     */
    public void unsetShowOpenMapServerConnectionMenuItem();

    public IWmsServiceConfiguration getWmsServiceConfiguration();

    public void setWmsServiceConfiguration(IWmsServiceConfiguration value);

    /**
     * true if and only if the wmsServiceConfiguration element has already been set.
     * 
     */
    public boolean isSetWmsServiceConfiguration();

    public void unsetWmsServiceConfiguration();

    public IWfsServiceConfiguration getWfsServiceConfiguration();

    public void setWfsServiceConfiguration(IWfsServiceConfiguration value);

    /**
     * true if and only if the wfsServiceConfiguration element has already been set.
     * 
     */
    public boolean isSetWfsServiceConfiguration();

    public void unsetWfsServiceConfiguration();


    public interface ArcImsServiceConfigurationType {


        /**
         * Raw List with no setter. Entries are reached only through this list, and the compiler
         * does not check their element type.
         */
        public java.util.List getArcImsServerConfiguration();

        /**
         * true if and only if the arcImsServerConfiguration element has already been set.
         * 
         */
        public boolean isSetArcImsServerConfiguration();

        public void unsetArcImsServerConfiguration();


        /**
         * Element form of an ArcIMS server entry. It extends javax.xml.bind.Element as well as the
         * server type.
         */
        public interface IArcImsServerConfiguration
            extends javax.xml.bind.Element, ArcImsServerConfigurationType
        {


        }


        /**
         * The ArcIMS, WFS and WMS server types declare the same url and printname properties but
         * share no supertype. Code that treats all servers alike has to handle each interface
         * separately.
         */
        public interface ArcImsServerConfigurationType {


            public String getUrl();

            public void setUrl(String value);

            /**
             * true if and only if the url attribute has already been set.
             * 
             */
            public boolean isSetUrl();

            public void unsetUrl();

            public String getPrintname();

            public void setPrintname(String value);

            /**
             * true if and only if the printname attribute has already been set.
             * 
             */
            public boolean isSetPrintname();

            public void unsetPrintname();

        }

    }


    public interface WfsServiceConfigurationType {


        public java.util.List getWfsServerConfiguration();

        /**
         * true if and only if the wfsServerConfiguration element has already been set.
         * 
         */
        public boolean isSetWfsServerConfiguration();

        public void unsetWfsServerConfiguration();

        /**
         * BigInteger holds any attribute value without overflow, but intValue() keeps only the low
         * 32 bits and silently changes values above Integer.MAX_VALUE.
         */
        public BigInteger getMaxFeatureCount();

        public void setMaxFeatureCount(BigInteger value);

        /**
         * true if and only if the maxFeatureCount attribute has already been set.
         * 
         */
        public boolean isSetMaxFeatureCount();

        public void unsetMaxFeatureCount();


        public interface WfsServerConfigurationType {


            public String getUrl();

            public void setUrl(String value);

            /**
             * true if and only if the url attribute has already been set.
             * 
             */
            public boolean isSetUrl();

            public void unsetUrl();

            public String getPrintname();

            public void setPrintname(String value);

            /**
             * true if and only if the printname attribute has already been set.
             * 
             */
            public boolean isSetPrintname();

            public void unsetPrintname();

        }


        public interface IWfsServerConfiguration
            extends javax.xml.bind.Element, WfsServerConfigurationType
        {


        }

    }


    public interface WmsServiceConfigurationType {


        public java.util.List getWmsServerConfiguration();

        /**
         * true if and only if the wmsServerConfiguration element has already been set.
         * 
         */
        public boolean isSetWmsServerConfiguration();

        public void unsetWmsServerConfiguration();


        public interface WmsServerConfigurationType {


            public String getUrl();

            public void setUrl(String value);

            /**
             * true if and only if the url attribute has already been set.
             * 
             */
            public boolean isSetUrl();

            public void unsetUrl();

            public String getPrintname();

            public void setPrintname(String value);

            /**
             * true if and only if the printname attribute has already been set.
             * 
             */
            public boolean isSetPrintname();

            public void unsetPrintname();

        }


        public interface IWmsServerConfiguration
            extends javax.xml.bind.Element, WmsServerConfigurationType
        {


        }

    }


    /**
     * Element forms of the three service sections. These are the types that the root's service
     * getters and setters take and return.
     */
    public interface IArcImsServiceConfiguration
        extends javax.xml.bind.Element, ArcImsServiceConfigurationType
    {


    }


    public interface IWfsServiceConfiguration
        extends javax.xml.bind.Element, WfsServiceConfigurationType
    {


    }


    public interface IWmsServiceConfiguration
        extends javax.xml.bind.Element, WmsServiceConfigurationType
    {


    }

}
