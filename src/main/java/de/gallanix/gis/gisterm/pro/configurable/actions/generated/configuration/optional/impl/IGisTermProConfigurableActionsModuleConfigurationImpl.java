/*
 * Binds the root element named configuration to a Java object: it writes the object out as that
 * element and supplies the unmarshaller that reads the element back into it. Both directions wrap
 * the content handling of ConfigurationTypeImpl, which this class extends, so the element's own
 * attributes and children come from the superclass. createRawValidator builds the schema fragment
 * lazily, once, in a static field and returns a new validator declaration over it on each call.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl;

/** The root element configuration (JAXB 1.0 style). */
public class IGisTermProConfigurableActionsModuleConfigurationImpl extends ConfigurationTypeImpl implements de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.IGisTermProConfigurableActionsModuleConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializable, de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.ValidatableObject {

    /**
     * Points at the class that holds the version string of the runtime this package was generated
     * for.
     */
    public static final Class version = de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.JAXBVersion.class;
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public Class getPrimaryInterface() {
        return de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.IGisTermProConfigurableActionsModuleConfiguration.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The fragment is cached in a static field, so every instance shares one deserialized
        // grammar and only the first call pays for deserializing it.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "configuration";
    }

    public de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
        return new IGisTermProConfigurableActionsModuleConfigurationImpl.Unmarshaller(context);
    }

    public void serializeBody(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        // The serializer is fed in a fixed order: start tag, namespace declarations, attributes,
        // then content. The superclass methods are called explicitly because this class overrides
        // serializeURIs and serializeAttributes with empty bodies.
        context.startElement("", "configuration");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Empty because the inherited attributes are written by serializeBody inside this element's
     * own start tag, so a caller asking this object for attributes gets none.
     */
    public void serializeAttributes(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public void serializeURIs(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public class Unmarshaller extends de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.ConfigurationTypeImpl.ElementUnmarshaller {

        public Unmarshaller(de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingContext context) {
            super(context, "configuration");
        }

        public Object owner() {
            return IGisTermProConfigurableActionsModuleConfigurationImpl.this;
        }

        protected de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
            // The cast selects ConfigurationTypeImpl's nested Unmarshaller, which is hidden by
            // this class's own nested class of the same name. It is bound to the same outer
            // object, so the element's content fills this instance.
            return ((ConfigurationTypeImpl) IGisTermProConfigurableActionsModuleConfigurationImpl.this).new Unmarshaller(context);
        }
    }
}
