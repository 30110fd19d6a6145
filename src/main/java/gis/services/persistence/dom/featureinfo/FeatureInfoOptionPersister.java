/*
 * Saves and restores the image attribute name of a feature layer's FeatureInfo configuration as a
 * single imageAttributeName child text element. Layers are accepted only when they are feature
 * layers and that name is set, which is why loading requires the element. read builds a new
 * configuration holding only this name, and handle wraps it in a FeatureInfoAdoptionStrategy for
 * later application.
 */
package gis.services.persistence.dom.featureinfo;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;
import gis.services.persistence.dom.options.ILayerOptionsPersister;

import org.dom4j.Element;

/**
 * Schreibt Einstellungen zum FeatureInfo Dialog von GisTerm in ein XML Format.
 */
public class FeatureInfoOptionPersister implements ILayerOptionsPersister {

  private static final String ELEM_IMAGE_ATTRIB_NAME = "imageAttributeName";

  @Override
  public boolean appliesTo(GenericLayer layer) {
    return layer instanceof IFeatureLayer
        && ((IFeatureLayer) layer).getFeatureInfoConfiguration().getImageAttributeName() != null;
  }

  @Override
  public ILayerAdaptionStrategy handle(Element optionElement) throws XmlParseException {
    FeatureInfoConfiguration configuration = read(optionElement);
    return new FeatureInfoAdoptionStrategy(configuration);
  }

  /**
   * The returned configuration has only the image attribute name set. All other settings keep what
   * the no-argument FeatureInfoConfiguration constructor gives them.
   */
  public FeatureInfoConfiguration read(Element parentElement) throws XmlParseException {

    FeatureInfoConfiguration configuration = new FeatureInfoConfiguration();

    // The required lookup matches appliesTo, which only accepts layers with a non-null name. A
    // saved option block without this element makes read fail with XmlParseException.
    String imageAttributeName = ElementUtilities.getRequiredTextElementValue(parentElement, ELEM_IMAGE_ATTRIB_NAME);
    configuration.setImageAttributeName(imageAttributeName);

    return configuration;
  }

  /**
   * Speichert die Konfiguration des FeatureInfo Dialogs an einem XML Element.
   */
  @Override
  public void save(Element optionElement, GenericLayer layer) {
    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    FeatureInfoConfiguration configuration = featureLayer.getFeatureInfoConfiguration();

    write(optionElement, configuration);
  }

  /**
   * No null check is made here. When save is reached through appliesTo, the layer's image
   * attribute name is non-null.
   */
  public void write(Element parentElement, FeatureInfoConfiguration configuration) {

    String imageAttributeName = configuration.getImageAttributeName();
    ElementUtilities.addTextElement(parentElement, ELEM_IMAGE_ATTRIB_NAME, imageAttributeName);
  }
}
