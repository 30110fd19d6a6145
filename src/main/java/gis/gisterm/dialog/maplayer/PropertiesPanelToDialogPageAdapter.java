/*
 * Wraps an IPropertiesPanel so it can act as a map properties dialog page. Content, title, OK,
 * cancel, apply and the map model are forwarded to the panel, page activation maps to panelShowing
 * and deactivation to panelHiding. A page is limited exactly when its panel implements
 * ILimitedPropertiesPanel.
 */
package gis.gisterm.dialog.maplayer;

import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.dialog.ILimitedPropertiesPanel;
import gis.gisterm.dialog.IPropertiesPanel;

import javax.swing.JComponent;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Ermoeglicht es IPropertiesPanels in IDialogPages zu verwandeln.
 */
public class PropertiesPanelToDialogPageAdapter extends AbstractExPropertiesPanelDialogPage {

  /**
   * Not null-checked; a null panel makes every delegating call fail with a NullPointerException.
   */
  private final IPropertiesPanel propertiesPanel;

  public PropertiesPanelToDialogPageAdapter(IPropertiesPanel propertiesPanel) {
    this.propertiesPanel = propertiesPanel;
  }

  @Override
  public JComponent createContent() {
    return propertiesPanel.getContent();
  }

  @Override
  protected void doPerformCancel() {
    propertiesPanel.performCancel();
  }

  @Override
  protected void doPerformOk() {
    propertiesPanel.performOk();
  }

  @Override
  public void performApply() {
    propertiesPanel.performApply();
  }

  @Override
  public String getTitle() {
    return propertiesPanel.getPanelName();
  }

  @Override
  public void pageActivated() {
    propertiesPanel.panelShowing();
  }

  @Override
  public void pageDeactivated() {
    propertiesPanel.panelHiding();
  }

  /**
   * Reflection equality compares the wrapped panel field, so two adapters around equal panels are
   * equal. hashCode uses the same reflection, which keeps the two consistent.
   */
  @Override
  public boolean equals(Object obj) {
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public void setMapModel(IMapModel mapModel) {
    propertiesPanel.setMapModel(mapModel);
  }

  @Override
  public boolean isLimited() {
    return propertiesPanel instanceof ILimitedPropertiesPanel;
  }
}
