/*
 * Keeps an in-memory list of map print templates, filled one at a time or from an XML list whose
 * child elements each carry printName and name text elements. Both add paths notify the registered
 * change listeners after the list changes. The single-template path also returns the whole list
 * serialized back into that XML shape, under a templateList root with template children. Lookups
 * scan the list by name.
 */
package de.gallanix.gis.gisterm.print.template;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.model.listener.ChangeListenerNotifyClosure;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class MapPrintTemplatesProvider implements IMapPrintTemplatesProvider {

  private static final String TAG_NAME = "name";
  private static final String TAG_PRINT_NAME = "printName";

  private final List<MapPrintTemplate> allTemplates = new ArrayList<MapPrintTemplate>();
  private final ListenerList<IChangeListener> changeListeners = new ListenerList<IChangeListener>();

  @Override
  public void addChangeListener(IChangeListener listener) {
    changeListeners.add(listener);
  }

  /**
   * Used only by the XML path, and fires no event itself, so a batch gets one notification after
   * the loop. If the helper throws XmlParseException partway through, templates added earlier in
   * that batch stay in the list and no listener is notified.
   */
  private void addTemplate(Element templateElement) throws XmlParseException {
    String printName = ElementUtilities.getRequiredTextElementValue(templateElement, TAG_PRINT_NAME);
    String name = ElementUtilities.getRequiredTextElementValue(templateElement, TAG_NAME);
    allTemplates.add(new MapPrintTemplate(printName, name));
  }

  @Override
  public String addTemplate(MapPrintTemplate template) {
    allTemplates.add(template);
    fireChangeEvent();
    // The returned XML covers every template held, including ones loaded earlier, not just the one
    // added here.
    return createXml();
  }

  @Override
  public void addTemplatesFromXml(Reader xml) throws IOException, XmlParseException {
    Document document = DocumentUtilities.read(xml);
    List<Element> templateElements = ElementUtilities.getElementList(document.getRootElement());
    for (Element element : templateElements) {
      addTemplate(element);
    }
    fireChangeEvent();
  }

  @Override
  public void addTemplatesFromXml(String xml) throws IOException, XmlParseException {
    addTemplatesFromXml(new StringReader(xml));
  }

  private String createXml() {
    Element rootElement = DocumentHelper.createElement("templateList");
    Document document = DocumentHelper.createDocument(rootElement);
    for (MapPrintTemplate generatorConfig : allTemplates) {
      Element mapGeneratorElement = document.getRootElement().addElement("template");
      ElementUtilities.addTextElement(mapGeneratorElement, TAG_PRINT_NAME, generatorConfig.getPrintName());
      ElementUtilities.addTextElement(mapGeneratorElement, TAG_NAME, generatorConfig.getName());
    }
    return DocumentUtilities.asString(document);
  }

  private void fireChangeEvent() {
    changeListeners.forAllDo(new ChangeListenerNotifyClosure());
  }

  @Override
  public MapPrintTemplate getTemplate(String templateName) {
    for (MapPrintTemplate template : allTemplates) {
      // A null key never matches. Names are not checked for duplicates on add, so the first
      // template with an equal name wins.
      if (templateName != null && templateName.equals(template.getName())) {
        return template;
      }
    }
    return null;
  }

  @Override
  public List<MapPrintTemplate> getTemplates() {
    // Hands out the live internal list, so changes made through it reach no change listener.
    return allTemplates;
  }
}
