/*
 * Reads a gridProperties section into a fresh GridProperties object, along with table parameters,
 * provider class names and key lists that callers fetch through the getters after parsing.
 * collectProperties must be called before each use: it installs the handler on the parser and
 * resets every result field. Attributes are read on element start and text content on element end.
 * The aggregation function and the table model providers are created by reflection from class
 * names in the document. Most problems are added to the ErrorAggregator instead of stopping the
 * parse. Malformed numbers and decimal patterns still end it with an exception.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.KeyTableModelProvider;
import gis.gisterm.TableModelProvider;
import gis.services.gridaggregation.AggregationFunction;
import gis.services.gridaggregation.GridProperties;
import gis.services.mml.IMapPersistenceConstants;
import gis.services.persistence.util.AbstractXmlHandler;

import java.text.DecimalFormat;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class GridPropertiesHandler extends AbstractXmlHandler 
                                        implements IMapPersistenceConstants 
{
    private XMLReader xmlReader;
    private ContentHandler parent;
    private String endTag;
    
    private AggregationFunction aggregFunction = null;
    private Integer tableID;
    /**
     * eastCol and northCol are -1 until both attributes have been read together.
     */
    private int eastCol;
    private int northCol;
    private boolean tableModelExists;
    /**
     * objectId and className are shared by the ktmProvider and tmProvider elements, so the element
     * read last determines them.
     */
    private String objectId;
    private String className;
    private TableModelProvider tmProv;
    private KeyTableModelProvider prov;
    /**
     * Stays null until a keys element starts.
     */
    private Vector tableKeys;
    private GridProperties gridProps;
    /**
     * Collects problems that do not stop parsing, such as missing provider attributes or classes
     * that cannot be loaded.
     */
    private final ErrorAggregator errorMessage;

    public GridPropertiesHandler(ErrorAggregator errorMessage) {
        super();
        this.errorMessage = errorMessage;
    }

    public void collectProperties(XMLReader parser,
                                  ContentHandler parent,
                                  String endTag)
    {
        xmlReader = parser;
        this.parent = parent;
        parser.setContentHandler(this);
        this.endTag = endTag;
        tableID = null;
        eastCol = -1;
        northCol = -1;
        tableModelExists = false;
        objectId = null;
        className = null;
        tmProv = null;
        prov = null;
        aggregFunction = null;
        tableKeys = null;

        // A new GridProperties is created for each run, so an object returned by an earlier
        // getGridProperties call is not changed by later parsing.
        gridProps = new GridProperties();
    }

    /**
     * @return the gridProps
     */
    public GridProperties getGridProperties() {
        return gridProps;
    }

    public AggregationFunction getAggregationFunction() {
        return aggregFunction;
    }

    public Integer getTableId() {
        return tableID;
    }

    public int getEastCol() {
        return eastCol;
    }

    public int getNorthCol() {
        return northCol;
    }

    public boolean tableModelExists() {
        return tableModelExists;
    }
    
    public String getObjectId() {
        return objectId;
    }
    
    public TableModelProvider getTmProvider() {
        return tmProv;
    }

    public KeyTableModelProvider getKtmProvider() {
        return prov;
    }

    public Vector getTableKeys() {
        return tableKeys;
    }

    @Override
    protected void handleStartElement(String nameSpaceURI, String localName,
                                            String qName, Attributes attr)
            throws SAXException {

        if (localName.equals("gridProperties")) {
            if (attr.getValue("classAmount")!=null) {
                // A non-numeric classAmount throws an unchecked NumberFormatException out of the
                // parse instead of adding to the aggregator.
                Integer classAmount = Integer.valueOf(attr.getValue("classAmount"));
                gridProps.setClassAmount(classAmount);
            }
            if (attr.getValue("decimalFormat")!=null) {
                try {
                    // An invalid DecimalFormat pattern raises IllegalArgumentException, which is
                    // rethrown as a SAXException.
                    gridProps.setDecimalFormat(new DecimalFormat(attr.getValue("decimalFormat")));
                } catch (IllegalArgumentException e) {
                    throw SaxExceptionFactory.createSaxException(e);
                }
            }
            if (attr.getValue("undefVisible")!=null) {
                try {
                    // If undefVisible cannot be converted, the exception is swallowed and
                    // GridProperties keeps whatever display setting it had.
                    boolean gridUndefVisible = convertBoolean(attr.getValue("undefVisible"));
                    gridProps.setIfDisplayUndefined(gridUndefVisible);
                } catch (XmlParseException e) {
                }
            }
        } else
        if (localName.equals("cellSize")) {
            if (attr.getValue("width")!=null) {
                Double cellWidth = Double.valueOf(attr.getValue("width"));
                gridProps.setCellWidth(cellWidth);
            }
            if (attr.getValue("height")!=null) {
                Double cellHeight = Double.valueOf(attr.getValue("height"));
                gridProps.setCellHeight(cellHeight);
            }
        } else
        if (localName.equals("ktmParameter")) {
            // ktmParameter and tmParameter fill the same three fields, so if both appear the later
            // one wins.
            if (attr.getValue("tableID") != null) {
                    tableID = new Integer(attr.getValue("tableID"));
            }

            // eastCol and northCol are set only as a pair; if just one is given, both stay -1.
            if (attr.getValue("eastCol") != null &&
            attr.getValue("northCol") != null) {
                eastCol = Integer.valueOf(attr.getValue("eastCol"));
                northCol = Integer.valueOf(attr.getValue("northCol"));
            }
        } else
        if (localName.equals("tmParameter")) {
            if (attr.getValue("tableID") != null) {
                    tableID = new Integer(attr.getValue("tableID"));
            }

            if (attr.getValue("eastCol") != null &&
            attr.getValue("northCol") != null) {
                eastCol = Integer.valueOf(attr.getValue("eastCol"));
                northCol = Integer.valueOf(attr.getValue("northCol"));
            }
        } else
        if (localName.equals("ktmProvider") ||
            localName.equals("tmProvider")) {
            // If either attribute is missing, an error is recorded and objectId and className keep
            // their previous values, which are null right after collectProperties.
            if (attr.getValue("objectID") != null &&
            attr.getValue("className") != null) {
                objectId = attr.getValue("objectID");
                className = attr.getValue("className");
            } else if (localName.equals("ktmProvider")) {
                errorMessage.append("objectID and className of ktmProvider " +
                        "must be given !");
            } else
                errorMessage.append("objectID and className of tmProvider " +
                        "must be given !");
        } else
        if (localName.equals("keys")) {
            // Each keys element starts a new Vector, dropping any keys collected earlier in the
            // same run.
            tableKeys = new Vector();
        }
    }

    public void endElement(String nameSpaceURI, String localName, String qName) {
        if (localName.equals("attribute")) {
            gridProps.setSelectedAttribute(getCharContents());
        } else
        if (localName.equals("aggregFunction")) {
            String name = getCharContents();
            Object o = null;
            try {
                // The class name is the element text. An unknown name records two entries: the
                // exception from instantiate, then the "cant be instantiated" message, because o
                // stays null.
                o = instantiate(name, AggregationFunction.class);
            } catch (Exception ex) {
                errorMessage.append("ERROR", ex);
            }
            if (o instanceof AggregationFunction)
                aggregFunction = (AggregationFunction) o;
            else {
                errorMessage.append("AggregationFunction " + name +
                        " cant be instantiated.");
                aggregFunction = null;
            }
        } else
        if (localName.equals("maxEastCoord")) {
            // The bounding box values are parsed as doubles; non-numeric text throws
            // NumberFormatException out of the parse.
            Double maxE = Double.valueOf(getCharContents());
            gridProps.setBBoxMaxEast(maxE);
        } else
        if (localName.equals("maxNorthCoord")) {
            Double maxN = Double.valueOf(getCharContents());
            gridProps.setBBoxMaxNorth(maxN);
        } else
        if (localName.equals("minEastCoord")) {
            Double minE = Double.valueOf(getCharContents());
            gridProps.setBBoxMinEast(minE);
        } else
        if (localName.equals("minNorthCoord")) {
            Double minN = Double.valueOf(getCharContents());
            gridProps.setBBoxMinNorth(minN);
        } else
        if ("tableModel".equals(localName)) {
             tableModelExists = true;
        } else
        if (localName.equals("tmProvider")) {
            Object o = null;
            try {
                o = instantiate(className, TableModelProvider.class);
            } catch (Exception ex) {
                errorMessage.append("ERROR", ex);
            }
            if (!(o instanceof TableModelProvider)) {
                // With a null className, instantiate fails and its exception is recorded, but the
                // second message is skipped; tmProv then stays null because of the early return.
                if (className != null)
                    errorMessage.append("Class " + className +
                                    " unknown or no instance of " +
                                    "TableModelProvider.");
                return;
            }
            tmProv = (TableModelProvider)o;
        } else
        if (localName.equals("ktmProvider")) {
            Object o = null;
            try {
                o = instantiate(className, KeyTableModelProvider.class);
            } catch (Exception ex) {
                errorMessage.append("ERROR", ex);
            }
            // Unlike the tmProvider branch, this records the class message even when className is
            // null.
            if (o instanceof KeyTableModelProvider)
                prov = (KeyTableModelProvider)o;
            else
                errorMessage.append("Class " + className +
                            " unknown or no instance of " +
                            "KeyTableModelProvider.");
        } else
        if (localName.equals("key")) {
            tableKeys.add(getCharContents());
        } else
        if (localName.equals(this.endTag)) {
            xmlReader.setContentHandler(parent);
        }
    }

    private static Object instantiate(String name, Class<?> expectedType) throws Exception {
        // The class is loaded without initialization, and its type is checked before newInstance.
        // A class of the wrong type is therefore neither initialized nor constructed and yields
        // null. Instantiation needs a public no-argument constructor, and any failure propagates
        // to the caller's catch.
        Class<?> cls = Class.forName(name, false, GridPropertiesHandler.class.getClassLoader());
        if (!expectedType.isAssignableFrom(cls)) {
            return null;
        }
        return cls.newInstance();
    }
}
