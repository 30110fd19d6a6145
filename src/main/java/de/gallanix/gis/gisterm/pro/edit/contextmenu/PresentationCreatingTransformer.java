/*
 * Turns each attribute/value pair into an editing panel and records a live getter for that panel's
 * value in the shared PanelAttributeValueProvider. The panel type is chosen by visiting the
 * attribute's type with DialogPanelCreatingAttributeTypeVisitor. Every non-null dialog panel gets
 * the input-valid listener and then the value-list update listener attached. Subclasses can
 * override createAttributePresentationData or createPanel to change how panels are built.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeDescription;
import de.gallanix.gis.gisterm.pro.edit.attributes.DelegatingAttributeContext;
import de.gallanix.lib.attribute.AttributeType;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.NullMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.optional.IOptionalSmartDialogPanelFactory;
import net.gallanix.commons.swing.dialog.input.optional.OptionalSmartDialogPanelFactory;
import net.gallanix.commons.swing.dialog.input.text.UpdateDialogPanelsListener;
import net.gallanix.commons.swing.events.ICheckInputValidListener;

public class PresentationCreatingTransformer implements
    ITransformer<AttributeValuePair, AttributePresentationData> {

  private final UpdateDialogPanelsListener updateValueListsListener;
  private final ICheckInputValidListener inputValidListener;
  private final DelegatingAttributeContext attributeContext;
  private final PanelAttributeValueProvider currentAttributeValues;

  public PresentationCreatingTransformer(
      PanelAttributeValueProvider currentAttributeValues,
      UpdateDialogPanelsListener updateValueListsListener,
      ICheckInputValidListener inputValidListener,
      DelegatingAttributeContext attributeContext) {
    this.currentAttributeValues = currentAttributeValues;
    this.updateValueListsListener = updateValueListsListener;
    this.inputValidListener = inputValidListener;
    this.attributeContext = attributeContext;
  }

  @Override
  public AttributePresentationData transform(AttributeValuePair input) {
    // transform always passes a NullMessageProducingValidator; a subclass wanting other validation
    // must call createAttributePresentationData with its own validator.
    final AttributePresentationData panel = createAttributePresentationData(
        (IFeatureAttributeDescription) input.getFirstObject(),
        input.getSecondObject(),
        new NullMessageProducingValidator());
    // The anonymous provider reads panel.getValue() on every call, so currentAttributeValues
    // reports what the panel holds at query time. A repeated attribute name replaces the earlier
    // panel's provider.
    currentAttributeValues.add((((IFeatureAttributeDescription) input.getFirstObject()).getName()),
        new IProvider<Object>() {

          @Override
          public Object getObject() {
            return panel.getValue();
          }
        });
    return panel;
  }

  protected AttributePresentationData createAttributePresentationData(
      IFeatureAttributeDescription attribute,
      Object value,
      IMessageProducingValidator validator) {
    AttributeType type = attribute.getType();
    String printName = attribute.getPrintName();
    IOptionalSmartDialogPanelFactory dialogPanelFactory = new OptionalSmartDialogPanelFactory(printName, validator);
    DialogPanelCreatingAttributeTypeVisitor typeVisitor = new DialogPanelCreatingAttributeTypeVisitor(
        value,
        printName,
        dialogPanelFactory,
        attribute,
        attributeContext,
        validator);
    AttributePresentationData panel = createPanel(type, typeVisitor);
    // The visitor may yield a presentation without a dialog panel. Such presentations get no
    // listeners, so they never trigger validity checks or value-list updates.
    if (panel.getSmartDialogPanel() != null) {
      panel.getSmartDialogPanel().addChangeListener(inputValidListener);
      panel.getSmartDialogPanel().addChangeListener(updateValueListsListener);
    }
    return panel;
  }

  protected AttributePresentationData createPanel(AttributeType type, DialogPanelCreatingAttributeTypeVisitor typeVisitor) {
    // The visitor builds the panel during accept, so getResult is read only after accept returns.
    type.accept(typeVisitor);
    return typeVisitor.getResult();
  }

}
