/*
 * Represents the root element webMapClientConfiguration: it inherits every value of the
 * configuration type and adds only the tag around them. serializeBody writes the start tag, the
 * inherited content and the end tag. While reading, the nested Unmarshaller matches the tag and
 * hands the content to the type's own unmarshaller, bound to this same object, so the inherited
 * fields are filled in place.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl;

/** The root element webMapClientConfiguration (JAXB 1.0 style). */
public class IWebMapClientConfigurationImpl extends WebMapClientConfigurationTypeImpl implements de.gallanix.gis.webmapclient.config.generated.optional.IWebMapClientConfiguration, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallableObject, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializable, de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.ValidatableObject {

    public static final Class version = de.gallanix.gis.webmapclient.config.generated.optional.impl.JAXBVersion.class;
    /**
     * Static, so one grammar is shared by all instances; the first createRawValidator call fills
     * it and later calls wrap the cached grammar in a new declaration.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public Class getPrimaryInterface() {
        return de.gallanix.gis.webmapclient.config.generated.optional.IWebMapClientConfiguration.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    /**
     * Must equal the tag that serializeBody writes and the name the Unmarshaller matches.
     */
    public String ____jaxb_ri____getLocalName() {
        return "webMapClientConfiguration";
    }

    public de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createUnmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
        return new IWebMapClientConfigurationImpl.Unmarshaller(context);
    }

    /**
     * The inherited URI and attribute methods run between startElement and endAttributes, so
     * anything they added would land on this tag.
     */
    public void serializeBody(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        context.startElement("", "webMapClientConfiguration");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Empty because this element's tag is complete inside serializeBody; nothing is put on a
     * parent's tag.
     */
    public void serializeAttributes(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public void serializeURIs(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public class Unmarshaller extends de.gallanix.gis.webmapclient.config.generated.optional.impl.WebMapClientConfigurationTypeImpl.ElementUnmarshaller {

        public Unmarshaller(de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingContext context) {
            super(context, "webMapClientConfiguration");
        }

        public Object owner() {
            // The object the content is read into, the element object itself.
            return IWebMapClientConfigurationImpl.this;
        }

        /**
         * The cast makes the name Unmarshaller resolve to the type's content handler; without it
         * the name would resolve to this element handler, which would wait for the start tag
         * again.
         */
        protected de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime.UnmarshallingEventHandler createContentUnmarshaller() {
            return ((WebMapClientConfigurationTypeImpl) IWebMapClientConfigurationImpl.this).new Unmarshaller(context);
        }
    }
}
