/*
 * Reads and writes a whole spatial visualization template as an XML document whose root element is
 * spatialVisualizationTemplate. Writing builds the document with createDocument and then saves it
 * to a Writer or OutputStream. Reading parses the text with a SAXReader, checks the root name and
 * passes the spatialContent, dataSourceRef and presentation children to their own persisters. The
 * default category name given to the constructor is passed to the data source reference persister
 * on both paths.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.cadenza.visualizer.spatial.generation.model.IDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationTemplate;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SpatialVisualizationTemplatePersister implements IPersistenceConstants {
    /**
     * Passed on each time a DataSourceReferencePersister is created, for reading as well as
     * writing.
     */
    private final String defaultCategoryName;

    public SpatialVisualizationTemplatePersister(String defaultCategoryName) {
        this.defaultCategoryName = defaultCategoryName;
    }

    public void write(SpatialVisualizationTemplate template, Writer writer) throws IOException {
        Document document = createDocument(template);
        DocumentUtilities.save(document, writer);
    }

    public void write(SpatialVisualizationTemplate template, OutputStream out) throws IOException {
        Document document = createDocument(template);
        DocumentUtilities.save(document, out);
    }

    /**
     * Builds the document in memory without writing it. The three children are appended in a fixed
     * order: spatial content, data source reference, then presentation options.
     */
    public Document createDocument(SpatialVisualizationTemplate template) {
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("spatialVisualizationTemplate");
        new SpatialContentPersister().addElement(root, "spatialContent", template.getSpatialContent());
        new DataSourceReferencePersister(defaultCategoryName).addElement(
                root,
                "dataSourceRef",
                template.getDataSourceReference());
        new PresentationOptionsPersister().addElement(
                root,
                "presentation",
                template.getPresentationOptions());
        return document;
    }

    /**
     * A DocumentException from parsing is wrapped in XmlParseException, and a document whose root
     * element has another name is rejected before any child is read.
     */
    public SpatialVisualizationTemplate readSpatialVisualizationTemplate(Reader reader)
            throws XmlParseException {
        Document document;
        try {
            document = readDocument(reader);
        }
        catch (DocumentException e) {
            throw new XmlParseException(e);
        }
        Element element = document.getRootElement();
        if (!"spatialVisualizationTemplate".equals(element.getName())) {
            throw new XmlParseException("Element 'spatialVisualizationTemplate' expected, was:'"
                    + element.getName()
                    + "'");
        }
        return readSpatialVisualizationTemplate(element);
    }

    /**
     * Does the same as the Reader overload but parses from a byte stream.
     */
    public SpatialVisualizationTemplate readSpatialVisualizationTemplate(InputStream in)
            throws XmlParseException {
        Document document;
        try {
            document = readDocument(in);
        }
        catch (DocumentException e) {
            throw new XmlParseException(e);
        }
        Element element = document.getRootElement();
        if (!"spatialVisualizationTemplate".equals(element.getName())) {
            throw new XmlParseException("Element 'spatialVisualizationTemplate' expected, was:'"
                    + element.getName()
                    + "'");
        }
        return readSpatialVisualizationTemplate(element);
    }

    /**
     * Each part gets a new persister, so the failure recorded by SpatialContentPersister never
     * carries over from one template read to the next. The children are looked up by the names
     * createDocument writes.
     */
    public SpatialVisualizationTemplate readSpatialVisualizationTemplate(Element element)
            throws XmlParseException {
        SpatialVisualizationTemplate template = new SpatialVisualizationTemplate();

        SpatialContent spatialContent = new SpatialContentPersister().read(element.element("spatialContent"));
        template.setSpatialContent(spatialContent);

        IDataSourceReference dataSourceReference = new DataSourceReferencePersister(defaultCategoryName).read(element.element("dataSourceRef"));
        template.setDataSourceReference(dataSourceReference);

        PresentationOptions options = new PresentationOptionsPersister().read(element.element("presentation"));
        template.setPresentationOptions(options);
        return template;
    }

    private Document readDocument(Reader reader) throws DocumentException {
        SAXReader saxReader = createSaxReader();
        return saxReader.read(reader);
    }

    private Document readDocument(InputStream in) throws DocumentException {
        SAXReader saxReader = createSaxReader();
        return saxReader.read(in);
    }

    // Reader that resolves no external entities or DTDs
    private SAXReader createSaxReader() throws DocumentException {
        // If the parser does not support one of these features, the SAXException is wrapped in
        // DocumentException. The read methods then turn it into XmlParseException.
        SAXReader saxReader = new SAXReader();
        try {
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch (SAXException e) {
            throw new DocumentException(e);
        }
        return saxReader;
    }

}
