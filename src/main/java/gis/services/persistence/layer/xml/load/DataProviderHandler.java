/*
 * Reads the text of a dataProviderType element and a dataProviderDataElement element while it is
 * installed as the SAX content handler, then turns them into a layer. collectProperties must run
 * first so that parsing feeds this handler. createLayer is meant to be called after parsing, once
 * both strings are set. createLayer looks up a persister for the type in the global registry and
 * asks it to rebuild a provider from the data string. It then picks a layer construction path
 * based on what kind of provider came back.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.layer.GisLayerFactory;
import gis.gisterm.map.layer.IGenericLayer;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;
import gis.gisterm.map.layer.persistence.GisLayerDataProviderSourceRegistry;
import gis.gisterm.map.layer.persistence.ILayerDataProviderPersister;
import gis.services.mml.IMapPersistenceConstants;
import gis.shared.util.DefaultXMLHandler;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;

import org.apache.commons.codec.DecoderException;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Collects the type and data of a persisted data provider and creates a layer from them.
 */

public class DataProviderHandler extends DefaultXMLHandler 
                                    implements IMapPersistenceConstants 
{
    private XMLReader xmlReader;
    private ContentHandler parent;
    private String endTag;
    private String type;
    private String data;

    public void collectProperties(XMLReader parser,
                                  ContentHandler parent,
                                  String endTag)
    {
        xmlReader = parser;
        this.parent = parent;
        this.endTag = endTag;
        parser.setContentHandler(this);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        super.endElement(uri, localName, qName);
        if ("dataProviderType".equals(localName)) {
            type = getCharContents();
        } 
        else if ("dataProviderDataElement".equals(localName)) {
            data = getCharContents();
            // Control goes back to the parent as soon as the data element ends, so
            // dataProviderType must appear before it; a type element placed later never reaches
            // this handler.
            xmlReader.setContentHandler(parent);
        }
    }
    
    public IGenericLayer createLayer() throws DisyIOException, MessageException, DecoderException {
        // A type that has no registered persister fails here before any persister lookup.
        if(!GisLayerDataProviderSourceRegistry.getInstance().isRegistered(type))
        {
            throw new DisyIOException("No dataprovider registered for type '" +type+ "'");
        }
        ILayerDataProviderPersister persister = GisLayerDataProviderSourceRegistry.getInstance().getPersister(type);
        ILayerDataProvider provider;
        try {
            provider = persister.load(data);
        }
        catch (IOException e) {
           // IOException from the persister is wrapped, so callers see only DisyIOException,
           // MessageException or DecoderException.
           throw new DisyIOException(e);
        }

        if(provider == null) {
            throw new DisyIOException("Dataprovider persister '" +persister.getClass().getName()+ "' returned a null dataprovider");
        }
        else if (provider instanceof IRasterLayerDataProvider) {
            return ((IRasterLayerDataProvider)provider).createGenericRasterLayer();
        }
        else if (provider instanceof IFeatureLayerDataProvider) {
            return ((IFeatureLayerDataProvider)provider).createGenericFeatureLayer();
        } 
        else {
            // A provider of neither specific kind goes to the general layer factory.
            return GisLayerFactory.getInstance().createLayer(provider);
        }    
    }
}
