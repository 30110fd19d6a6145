package net.gallanix.gisterm.scripting.mappings;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the mappings package. 
 *<p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Create a new LayerIdToFolderMappingList.Mapping object.
     * 
     */
    public LayerIdToFolderMappingList.Mapping createLayerIdToFolderMappingListMapping() {
        // folder and layerId are both null in the new mapping until they are set.
        return new LayerIdToFolderMappingList.Mapping();
    }

    /**
     * Create a new LayerIdToFolderMappingList object.
     * 
     */
    public LayerIdToFolderMappingList createLayerIdToFolderMappingList() {
        // The mapping list of the new object is created only on the first getMapping() call.
        return new LayerIdToFolderMappingList();
    }

}
