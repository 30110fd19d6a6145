package gis.services.persistence.layer.xml.load;

import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.KeyTableModelProvider;
import gis.gisterm.TableModelProvider;
import gis.services.iso.surfaces.ISOPropertyContainer;
import gis.services.iso.surfaces.options.IsoAggregationType;
import gis.services.mml.IMapPersistenceConstants;
import gis.services.persistence.util.AbstractXmlHandler;

import java.text.DecimalFormat;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This handler collects iso surface properties.
 */
public class IsoPropertiesHandler extends AbstractXmlHandler implements IMapPersistenceConstants {

  // ********************
  // class members
  // ********************

  /**
   * contains the parser, the parent content handler and the current end tag.
   */
  private XMLReader xmlReader;
  private ContentHandler parent;
  private String endTag;

  /**
   * contains the iso properties
   */
  private Integer tableID;
  private int eastCol;
  private int northCol;
  private boolean tableModelExists;
  private String objectId;
  private String className;
  private TableModelProvider tmProv;
  private KeyTableModelProvider prov;
  private Vector tableKeys;
  private ISOPropertyContainer isoProps;
  
  private final ErrorAggregator errorMessage;
  
  /**
   * constructor : sets the error aggregator that collects the parse errors
   */
  public IsoPropertiesHandler(ErrorAggregator errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * Start to collect the iso properties.
   *
   * @param parser    the xmlreader
   * @param parent    the parent content handler to switch when this handler ist finished
   * @param end       the end tag name the indicates that the property list ends
   */
  public void collectProperties(XMLReader parser, ContentHandler parent, String end) {
    xmlReader = parser;
    this.parent = parent;
    // Takes over the parser and resets the collected values, so a handler reused for another iso
    // layer starts fresh. Columns use -1 for "not given".
    xmlReader.setContentHandler(this);
    this.endTag = end;
    this.tableID = null;
    this.eastCol = -1;
    this.northCol = -1;
    this.tableModelExists = false;
    this.objectId = null;
    this.className = null;
    this.tmProv = null;
    this.prov = null;
    this.tableKeys = null;
    this.isoProps = new ISOPropertyContainer();
  }

  /**
   * return the iso properties.
   *
   * @return the iso properties
   */
  public ISOPropertyContainer getIsoProperties() {
    return isoProps;
  }

  /**
   * Access method for the table ID
   *
   * @return the table id of the associated data table
   */
  public Integer getTableId() {
    return tableID;
  }

  /**
   * Access method for the east column
   *
   * @return the east column of the associated data table
   */
  public int getEastCol() {
    return eastCol;
  }

  /**
   * Access method for the north column
   *
   * @return the north column of the associated data table
   */
  public int getNorthCol() {
    return northCol;
  }

  /**
   * Access method that checks if the previous iso surface constructor uses a
   * id-less (text-based) table model
   *
   * @return true if the table model was given, false otherwise
   */
  public boolean tableModelExists() {
    return tableModelExists;
  }

  /**
   * Access method for the object reference
   *
   * @return the Id (as string) for this table
   */
  public String getObjectId() {
    return objectId;
  }

  /**
   * Access method for the text-based table model
   *
   * @return the text-based table model
   */
  public TableModelProvider getTmProvider() {
    return tmProv;
  }

  /**
   * Access method for the key-based table model
   *
   * @return the key-based table model
   */
  public KeyTableModelProvider getKtmProvider() {
    return prov;
  }

  /**
   * Access method for the keys of the associated data table
   *
   * @return the table keys
   */
  public Vector getTableKeys() {
    return tableKeys;
  }

  // ********************
  // ContentHandler methods
  // ********************

  /**
   * Callback method : handles the start element events.
   *
   * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
   */
  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
          throws SAXException, XmlParseException {
    if ("isoProperties".equals(localName)) {
      if (attr.getValue("classAmount") != null) {
        Integer classAmount = Integer.valueOf(attr.getValue("classAmount"));
        isoProps.setClassAmount(classAmount);
      }
      
      String interpolationRadiusValue = attr.getValue("interpolationRadius");
      if (interpolationRadiusValue != null) {
        try {
          isoProps.setInterpolationRadius(convertDouble(interpolationRadiusValue));
        } catch (XmlParseException e) {
          throw SaxExceptionFactory.createSaxException(e);
        }
      }
      
      if (attr.getValue("decimalFormat") != null) {
        try {
          // An invalid pattern makes DecimalFormat throw IllegalArgumentException, which is
          // wrapped so the parse stops with a SAXException.
          isoProps.setDecimalFormat(new DecimalFormat(attr.getValue("decimalFormat")));
        } catch (IllegalArgumentException exception) {
          throw SaxExceptionFactory.createSaxException(exception);
        }
      }
      
      // Both attributes set the same heuristic flag. useStandardHeuristic is read second, so it
      // wins when both are present.
      loadStandardHoleHeuristic(attr);
      
      String aggregationTypeValue = attr.getValue("aggregationType");
      if (aggregationTypeValue != null) {
        // An unknown aggregation id throws XmlParseException from parseAggregationType instead of
        // leaving the old type in place.
        isoProps.setAggregationType(parseAggregationType(aggregationTypeValue));
      }
    } else if (localName.equals("tmParameter")) {
      if (attr.getValue("tableID") != null) {
        this.tableID = new Integer(attr.getValue("tableID"));
      }
      // Columns are taken only as a pair. If just one of eastCol and northCol is given, both keep
      // their previous values.
      if (attr.getValue("eastCol") != null && attr.getValue("northCol") != null) {
        this.eastCol = Integer.valueOf(attr.getValue("eastCol"));
        this.northCol = Integer.valueOf(attr.getValue("northCol"));
      }
    } else if (localName.equals("ktmParameter")) {
      if (attr.getValue("tableID") != null) {
        this.tableID = new Integer(attr.getValue("tableID"));
      }
      if (attr.getValue("eastCol") != null && attr.getValue("northCol") != null) {
        this.eastCol = Integer.valueOf(attr.getValue("eastCol"));
        this.northCol = Integer.valueOf(attr.getValue("northCol"));
      }
    } else if (localName.equals("ktmProvider") || localName.equals("tmProvider")) {
      // store id of the object that contains the associated table model
      if (attr.getValue("objectID") != null && attr.getValue("className") != null) {
        this.objectId = attr.getValue("objectID");
        this.className = attr.getValue("className");
      }
      else if (localName.equals("ktmProvider")) {
        errorMessage.append("objectID and className of ktmProvider must be given !");
      } else {
        errorMessage.append("objectID and className of tmProvider must be given !");
      }
    } else if (localName.equals("keys")) {
      // A new list for each keys element, so keys of an earlier element are dropped. The key end
      // elements append to it.
      tableKeys = new Vector();
    }
  }

  /**
   * Loads the class without initializing it and checks the expected type before creating it, so a
   * class of the wrong type is never instantiated. Returns null in that case. A null name makes
   * Class.forName throw, which the callers record.
   */
  private static Object instantiateProvider(String name, Class<?> providerType) throws Exception {
    Class<?> providerClass = Class.forName(name, false, IsoPropertiesHandler.class.getClassLoader());
    if (!providerType.isAssignableFrom(providerClass)) {
      return null;
    }
    return providerClass.newInstance();
  }

  private IsoAggregationType parseAggregationType(String aggregationTypeValue) throws XmlParseException {
    IsoAggregationType type = IsoAggregationType.getById(aggregationTypeValue);
    if (type == null) {
      throw new XmlParseException("Unsupported IsoAggregationType '" + aggregationTypeValue + "'");
    }
    return type;
  }

  private void loadStandardHoleHeuristic(Attributes attr) throws SAXException {
    loadStandardHoleHeurstic(attr, "borderVisible");
    loadStandardHoleHeurstic(attr, "useStandardHeuristic");
  }

  /**
   * Values that convertBoolean rejects are wrapped as SAXException. An absent attribute leaves the
   * flag unchanged.
   */
  private void loadStandardHoleHeurstic(Attributes attr, String attributeName) throws SAXException {
    String attributeValue = attr.getValue(attributeName);
    if (attributeValue != null) {
      try {
        boolean useStandardHeuristc = convertBoolean(attributeValue);
        isoProps.setUseHeuristicForUndefinedInterpolationRadius(useStandardHeuristc);
      } catch (XmlParseException exception) {
        throw SaxExceptionFactory.createSaxException(exception);
      }
    }
  }

    /**
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void endElement(String nameSpaceURI, String localName, String qName) throws SAXException {
    if (localName.equals("attribute")) {
      isoProps.setSelectedAttribute(getCharContents());
    } else if ("tableModel".equals(localName)) {
      this.tableModelExists = true;
    } else if (localName.equals("tmProvider")) {
      // try to find this class
      // the class implements the TableModelProvider interface
      Object o = null;
      try {
        o = instantiateProvider(className, TableModelProvider.class);
      } catch (Exception ex) {
        errorMessage.append("error", ex);
      }
      
      // Also true when o is null. The extra message is skipped for a null className because that
      // failure was already logged from the caught exception.
      if (!(o instanceof TableModelProvider)) {
        if (className != null) {
          errorMessage.append("Class " + className + " unknown or no instance of TableModelProvider.");
        }
        // do nothing !
      } else {
        tmProv = (TableModelProvider) o;
      }
    } else if (localName.equals("ktmProvider")) {
      // try to find this class
      // the class implements the KeyTableModelProvider interface
      Object o = null;
      try {
        o = instantiateProvider(className, KeyTableModelProvider.class);
      } catch (Exception ex) {
        errorMessage.append("ERROR", ex);
      }
      
      // Unlike the tmProvider branch, this message is logged even when className is null.
      if (!(o instanceof KeyTableModelProvider)) {
        errorMessage.append("Class " + className + " unknown or no instance of KeyTableModelProvider.");
      } else {
        prov = (KeyTableModelProvider) o;
      }
    } else if (localName.equals("key")) {
      tableKeys.add(getCharContents());
    } else if (localName.equals(endTag)) {
      // Hands the parser back to the parent. The collected values stay readable through the
      // getters afterwards.
      xmlReader.setContentHandler(parent);
    }
  }
}
