/*
 * Zoom-out toolbar tool whose button is wrapped in a DropDownButton with a popup of zoom factors
 * from 1.1 to 3.0. Choosing a factor stores it in zoomValue and then clicks the tool button.
 * getZoomOutValue exposes the stored factor, while execute sends only the zoom-out mode-change
 * event with the toolbar's zoom-out mode. The radio items share one ButtonGroup, so only one
 * factor is shown as selected.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.cadenza.pro.icon.ZoomIconResources;

import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import net.gallanix.commons.swing.button.DropDownButton;

/**
 * Implementiert den Bereichsverkleinerung Tool
 */
public class ZoomOutTool extends AbstractGistermTool {

  /**
   * Current zoom-out factor, read by getZoomOutValue. Its start value 1.5 must equal one of the
   * menu literals so that this item starts out selected.
   */
  private float zoomValue = 1.5f;
  private final DropDownButton dropDownButton;

  public ZoomOutTool(DisplayToolbar displayToolbar) {
    super(displayToolbar, "zm", true, true); //$NON-NLS-1$
    // Field initializers have already run at this point, so zoomValue is 1.5 when createPopupMenu
    // marks the matching item as selected.
    dropDownButton = new DropDownButton(getButton());
    dropDownButton.setMenu(createPopupMenu());
    dropDownButton.setPreferredDropDownButtonHeight(23);
  }

  private class FactoredZoomListener implements ActionListener {

    private final float zoom;

    public FactoredZoomListener(float zoom) {
      this.zoom = zoom;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      // The factor is stored before the click, so a reader of getZoomOutValue during that click
      // already sees the new value.
      zoomValue = zoom;
      getButton().doClick();
    }
  }

  private JPopupMenu createPopupMenu() {
    JPopupMenu popupMenu = new JPopupMenu();
    popupMenu.setToolTipText("Zoom Faktor");
    ButtonGroup zoomGroup = new ButtonGroup();
    addZoomMenuItem(popupMenu, zoomGroup, "1.1", 1.1f); //$NON-NLS-1$
    addZoomMenuItem(popupMenu, zoomGroup, "1.25", 1.25f); //$NON-NLS-1$
    addZoomMenuItem(popupMenu, zoomGroup, "1.5", 1.5f); //$NON-NLS-1$
    addZoomMenuItem(popupMenu, zoomGroup, "1.75", 1.75f); //$NON-NLS-1$
    addZoomMenuItem(popupMenu, zoomGroup, "2.0", 2.0f); //$NON-NLS-1$
    addZoomMenuItem(popupMenu, zoomGroup, "2.25", 2.25f); //$NON-NLS-1$
    addZoomMenuItem(popupMenu, zoomGroup, "2.5", 2.5f); //$NON-NLS-1$
    addZoomMenuItem(popupMenu, zoomGroup, "2.75", 2.75f); //$NON-NLS-1$
    addZoomMenuItem(popupMenu, zoomGroup, "3.0", 3.0f); //$NON-NLS-1$
    return popupMenu;
  }

  private void addZoomMenuItem(
      JPopupMenu popupMenu,
      ButtonGroup buttonGroup,
      String factorText, float factor) {
    JRadioButtonMenuItem popupMenuEntry = new JRadioButtonMenuItem(factorText);
    // Exact float comparison works because both sides come from the same literals. For example,
    // 1.5f equals the default 1.5f, so only the 1.5 entry starts out selected.
    popupMenuEntry.setSelected(factor == zoomValue);
    popupMenuEntry.addActionListener(new FactoredZoomListener(factor));
    popupMenu.add(popupMenuEntry);
    buttonGroup.add(popupMenuEntry);
  }

  @Override
  public JComponent[] getComponents() {
    // Returns the drop-down button's separate parts rather than the plain button, so the factor
    // menu can be reached from the toolbar.
    return dropDownButton.getSeparateComponents();
  }

  @Override
  protected void customizeButton(AbstractButton button) {
    button.setIcon(ZoomIconResources.ZOOM_OUT_ICON);
    button.setToolTipText("Bereichsverkleinerung");
    setHelpIdString(button, "DisplayToolbar.zoomout"); //$NON-NLS-1$
  }

  public float getZoomOutValue() {
    return zoomValue;
  }

  @Override
  public void execute() {
    // zoom out display mode
    processDisplayModeEvent(DisplayModeEvent.MODE_CHANGE_ZOOM_OUT);
  }

  private void processDisplayModeEvent(int mode) {
    processDisplayModeEvent(mode, DisplayToolbar.MODE_ZOOM_OUT);
  }

  @Override
  public boolean isExecutable() {
    return true;
  }
}
