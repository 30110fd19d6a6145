package gis.services.persistence.dom.copyright;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.services.mml.MMLUtilities;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;
import gis.services.persistence.dom.options.ILayerOptionsPersister;

import org.dom4j.Element;

/**
 * Schreibt Einstellungen zum Copywright Bild in den Layer Tag von GisTerm.
 * Copywright Bild ist ein Bild das in der Datenansicht mit angezeigt
 * wird und möglicherweise Informationen über den Urheber (Copywright) oder Hinweise für den User
 * enthält.
 */
public class LayerCopyrightImageOptionsPersister implements ILayerOptionsPersister {

  private static final String ATTRIB_VISIBLE = "visible";

  private static final String ATTRIB_ANCHOR_TYPE = "anchorType";

  private static final String ELEM_IMAGE_FILE_PATH = "imageFilePath";
  private static final String ELEM_IMAGE_FILE_PRINTNAME = "imageFilePrintName";

  @Override
  public boolean appliesTo(GenericLayer layer) {
    return true;
  }

  @Override
  public ILayerAdaptionStrategy handle(Element optionElement) throws XmlParseException {

    LayerCopyrightImageProperties properties = read(optionElement);

    return new LayerCopyrightImageAdoptionStrategy(properties);
  }

  /**
   * Visibility and anchor type use the required lookups. The two file elements use the plain
   * lookups, because write leaves them out when the layer has no image path.
   */
  private LayerCopyrightImageProperties read(Element parentElement) throws XmlParseException {

    boolean visibility = ElementUtilities.getRequiredBooleanAttributeValue(parentElement, ATTRIB_VISIBLE);

    String anchorAttributeValue = ElementUtilities.getRequiredStringAttributeValue(parentElement, ATTRIB_ANCHOR_TYPE);

    Anchor anchor = MMLUtilities.parseLabelAnchor(anchorAttributeValue);

    final String imageFilePath = ElementUtilities.getTextElementValue(parentElement, ELEM_IMAGE_FILE_PATH);
    final String imageFilePrintName = ElementUtilities.getTextElementValue(parentElement, ELEM_IMAGE_FILE_PRINTNAME);

    // The values read above are captured in an anonymous IPrintNamedFilePath. The properties
    // therefore always receive a path object from this method, even when write stored no file
    // elements.
    final IPrintNamedFilePath printNamedImageFilePath = new IPrintNamedFilePath() {

      @Override
      public String getFilePath() {
        return imageFilePath;
      }
      @Override
      public String getPrintName() {
        return imageFilePrintName;
      }
    };

    LayerCopyrightImageProperties copyrightImageProperties = new LayerCopyrightImageProperties();
    copyrightImageProperties.setVisible(visibility);
    copyrightImageProperties.setAnchor(anchor);
    copyrightImageProperties.setImageFilePath(printNamedImageFilePath);

    return copyrightImageProperties;
  }

  @Override
  public void save(Element optionElement, GenericLayer layer) {
    LayerCopyrightImageProperties properties = layer.getCopyrightImageProperties();

    write(optionElement, properties);
  }

  private void write(Element parentElement, LayerCopyrightImageProperties properties) {
    boolean visibility = properties.isVisible();
    ElementUtilities.addAttribute(parentElement, ATTRIB_VISIBLE, visibility);

    // The anchor text written here must be a value that parseLabelAnchor accepts on load, or
    // reading this element fails.
    String anchorAttributeValue = MMLUtilities.convertLabelAnchor(properties.getAnchor());
    parentElement.addAttribute(ATTRIB_ANCHOR_TYPE, anchorAttributeValue);

    IPrintNamedFilePath imageFilePath = properties.getImageFilePath();

    // Without an image path both child elements are skipped, while visibility and anchor have
    // already been written.
    if(imageFilePath == null) {
      return;
    }

    ElementUtilities.addTextElement(parentElement, ELEM_IMAGE_FILE_PATH, imageFilePath.getFilePath());
    ElementUtilities.addTextElement(parentElement, ELEM_IMAGE_FILE_PRINTNAME, imageFilePath.getPrintName());
  }

}
