/*
 * Finds the attributes that are visible in every given layer, filters attributes down to the
 * numeric ones, and builds coloured texts for label attributes. For the intersection, each visible
 * attribute is wrapped so that its equals compares only name and type. This lets attributes taken
 * from different layers match each other.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.core.result.AbstractColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.gui.text.ColoredText;
import de.gallanix.lib.gui.text.IColoredText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections15.CollectionUtils;

public class FeatureLayerAttributeUtilities {

  /**
   * Returns an empty array for no layers and otherwise requires at least one non-null layer. The
   * returned entries are the wrapper objects, not the layers' own attribute instances.
   */
  public IColumnAttribute[] getVisibleAttributesCommonToAllLayers(IFeatureLayer[] layers) {
    if (layers.length == 0) {
      return new IColumnAttribute[0];
    }
    // Starts from the first layer's set and narrows it with each further layer. For example,
    // {id:int, name:string} intersected with {name:string, area:double} leaves {name:string}.
    Collection<IColumnAttribute> result = getAllColumnAttributes(layers[0]);
    for (int i = 1; i < layers.length; i++) {
      Set<IColumnAttribute> currentItems = getAllColumnAttributes(layers[i]);
      result = CollectionUtils.intersection(result, currentItems);
    }
    return result.toArray(new IColumnAttribute[result.size()]);
  }

  /**
   * Wraps every visible attribute of the layer so that the later intersection compares attributes
   * by name and type.
   */
  private Set<IColumnAttribute> getAllColumnAttributes(IFeatureLayer layer) {
    IColumnAttribute[] visibleColumnAttributes = layer.getAttributeConfiguration().getVisibleAttributes();
    int attributeCount = visibleColumnAttributes.length;
    Set<IColumnAttribute> attributes = new HashSet<IColumnAttribute>();
    for (int i = 0; i < attributeCount; i++) {
      attributes.add(new EqualsImplementingColumnAttribute(visibleColumnAttributes[i]));
    }
    return attributes;
  }

  /**
   * Delegates every read to the wrapped attribute. Only equals adds behaviour, so a maintainer
   * changing how attributes match across layers does it here.
   */
  private final class EqualsImplementingColumnAttribute extends AbstractColumnAttribute {
    private final IColumnAttribute attribute;

    public EqualsImplementingColumnAttribute(IColumnAttribute attribute) {
      Ensure.ensureArgumentNotNull(attribute);
      this.attribute = attribute;
    }

    public boolean isVisible() {
      return attribute.isVisible();
    }

    public String getFormatPattern() {
      return attribute.getFormatPattern();
    }

    public String getPrintName() {
      return attribute.getPrintName();
    }

    public String getName() {
      return attribute.getName();
    }

    public AttributeType getType() {
      return attribute.getType();
    }

    @Override
    public boolean equals(Object object) {
      if (!(object instanceof IColumnAttribute)) {
        return false;
      }
      IColumnAttribute other = (IColumnAttribute) object;
      return other.getName().equals(attribute.getName()) &&
          other.getType().equals(attribute.getType());
    }
  };

  /**
   * Keeps the input order and returns only attributes whose type reports itself as numeric. An
   * empty input, or one with no numeric types, gives an empty array.
   */
  public static IColumnAttribute[] getNumericColumnAttributes(IColumnAttribute[] columnAttributes) {
    List<IColumnAttribute> numericAttributes = new ArrayList<IColumnAttribute>();
    for (IColumnAttribute element : columnAttributes) {
      if (element.getType().isNumeric()) {
        numericAttributes.add(element);
      }
    }
    return numericAttributes.toArray(new IColumnAttribute[numericAttributes.size()]);
  }

  /**
   * Translates label attribute items of a labelconfiguration into IColoredText objects.<br>
   * labelItems will not be null.
   */
  public static IColoredText[] getLabelAttributeTexts(IFeatureLabelConfiguration labelConfiguration,
      IFeatureAttributeConfiguration attributeConfiguration) {
    LabelAttribute[] labelAttributes = labelConfiguration.getLabelAttributeItems();
    IColoredText[] texts = new IColoredText[labelAttributes.length];
    for (int i = 0; i < texts.length; i++) {
      // Each label item's name is turned into the display name given by the attribute
      // configuration. The font comes from the item itself, while the colour is the
      // configuration's single foreground colour, shared by all texts. Output has the same length
      // and order as the label items.
      String printName = attributeConfiguration.getDisplayName(labelAttributes[i].getName());
      texts[i] = new ColoredText(printName,
          labelAttributes[i].getFont(),
          labelConfiguration.getForegroundColor());
    }
    return texts;
  }

}
