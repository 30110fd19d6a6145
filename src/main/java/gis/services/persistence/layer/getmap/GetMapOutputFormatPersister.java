/*
 * Saves and restores a layer's GetMap output formats as a sequence of imageFormat elements holding
 * mime type strings. save writes one element for each image type in the layer's list. handle reads
 * the elements back, resolves each one through GetMapImageType and wraps the result in an
 * adaptation strategy, so the layer changes only when that strategy is later applied. appliesTo
 * reports true only for layers whose list differs from a freshly created default list.
 */
package gis.services.persistence.layer.getmap;

import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;
import gis.services.persistence.dom.options.ILayerOptionsPersister;

import org.dom4j.Element;

public class GetMapOutputFormatPersister implements ILayerOptionsPersister {

  private static final String ELEM_IMAGE_FORMAT = "imageFormat";

  @Override
  public boolean appliesTo(GenericLayer layer) {
    GetMapOutputFormatList actualList = layer.getOutputFormatList();
    // A new default list is built on every call, so the comparison follows whatever
    // createDefaultList currently returns.
    GetMapOutputFormatList defaultList = GetMapOutputFormatList.createDefaultList();
    return !actualList.equals(defaultList);
  }

  @Override
  public ILayerAdaptionStrategy handle(Element optionElement) throws XmlParseException {
    GetMapOutputFormatList outputFormats = read(optionElement);
    return new GetMapOutputFormatAdoptionStrategy(outputFormats);
  }

  private GetMapOutputFormatList read(Element parentElement) throws XmlParseException {
    GetMapOutputFormatList getMapOutputFormatList = new GetMapOutputFormatList();
    // Elements are read in document order, and a single unknown mime string ends the whole read
    // instead of being skipped.
    for (Element element : ElementUtilities.getElementList(parentElement, ELEM_IMAGE_FORMAT)) {
      GetMapImageType imageType = GetMapImageType.getByMimeTypeString(ElementUtilities.getTextValue(element));
      getMapOutputFormatList.addImageType(imageType);
    }
    return getMapOutputFormatList;
  }

  @Override
  public void save(Element optionElement, GenericLayer layer) {
    GetMapOutputFormatList outputFormats = layer.getOutputFormatList();
    write(optionElement, outputFormats);
  }

  private void write(Element parentElement, GetMapOutputFormatList outputFormats) {
    for (GetMapImageType imageType : outputFormats.getImageTypes()) {
      ElementUtilities.addTextElement(parentElement, ELEM_IMAGE_FORMAT, imageType.getMimeTypeString());
    }
  }
}
