/*
 * Holds the strategy chooser's two choices as separate observable values: the strategy type and
 * the row attribute value provider. A listener registered here is added to both values, so a
 * change to either one notifies it.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class AttributeColumnsCompositeStrategyModel {
  private final ObjectModel<AttributeColumnsCompositeStrategyType> attributeColumnsCompositeStrategyType = new ObjectModel<AttributeColumnsCompositeStrategyType>();
  /**
   * Holds the row value provider choice that getAttributeValueProviderTypeModel hands out.
   */
  private final ObjectModel<RowAttributesValueProviderType> attributeColumnsCompositeStrategyTypeModel = new ObjectModel<RowAttributesValueProviderType>();

  public ObjectModel<AttributeColumnsCompositeStrategyType> getAttributeColumnsCompositeStrategyTypeModel() {
    return attributeColumnsCompositeStrategyType;
  }

  public void addChangeListener(IChangeListener listener) {
    attributeColumnsCompositeStrategyType.addChangeListener(listener);
    attributeColumnsCompositeStrategyTypeModel.addChangeListener(listener);

  }

  public ObjectModel<RowAttributesValueProviderType> getAttributeValueProviderTypeModel() {

    return attributeColumnsCompositeStrategyTypeModel;
  }

}
