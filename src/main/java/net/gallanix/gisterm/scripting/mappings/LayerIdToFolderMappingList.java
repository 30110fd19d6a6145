package net.gallanix.gisterm.scripting.mappings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java API für JAXB-Deserialisierung
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mapping"
})
@XmlRootElement(name = "mappings")
public class LayerIdToFolderMappingList {

    // Null until getMapping() is called or unmarshalling fills it. Entries keep the order of the
    // mapping elements in the document.
    protected List<Mapping> mapping;

    /**
     * Gets the value of the mapping property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mapping property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LayerIdToFolderMappingList.Mapping }
     * 
     * 
     */
    public List<Mapping> getMapping() {
        // Created lazily, so getMapping() never returns null. A document without mapping elements
        // yields an empty list.
        if (mapping == null) {
            mapping = new ArrayList<Mapping>();
        }
        return this.mapping;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="layerId" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="folder" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Mapping {

        /**
         * Both values are read from XML attributes, not child elements. A missing attribute leaves
         * its field null.
         */
        @XmlAttribute
        protected String folder;
        @XmlAttribute
        protected String layerId;

        /**
         * Ruft den Wert der folder-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFolder() {
            // Null when the folder attribute was absent.
            return folder;
        }

        /**
         * Legt den Wert der folder-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFolder(String value) {
            this.folder = value;
        }

        /**
         * Ruft den Wert der layerId-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLayerId() {
            // Null when the layerId attribute was absent.
            return layerId;
        }

        /**
         * Legt den Wert der layerId-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLayerId(String value) {
            this.layerId = value;
        }

    }

}
