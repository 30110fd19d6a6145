/*
 * Shows a theme's visibility checkbox and coloured name label. Checkbox and theme visibility are
 * kept in step both ways: a click sets the theme visible or hidden, and a change in the visibility
 * model re-reads isVisible into the checkbox. updateTitle copies font and text from the theme's
 * legend text and then recomputes the colours: the text colour from whether the theme is visible
 * at the current scale, with an override for a canceled activity state, and the background from
 * the selected flag.
 */
package de.gallanix.gis.gisterm.pro.map.layer;

import de.gallanix.cadenza.core.environment.DefaultEnvironment;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.gui.text.IColoredText;
import de.gallanix.lib.gui.text.SwingColoredText;

import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.legend.LegendTexts;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.color.SwingColors;

public class LegendTitleView {

  /**
   * Dark grey used for the name when the theme is not visible at the current scale.
   */
  private static final Color OUT_OF_SCALE_TEXT_COLOR = new Color(96, 96, 96);

  private final JCheckBox visibilityCheck = new JCheckBox();
  private final ITheme theme;

  private final SwingColoredText layerNameText;
  private boolean selected;
  private final IScaleProvider scaleProvider;

  public LegendTitleView(ITheme theme, IScaleProvider scaleProvider) {
    Ensure.ensureArgumentNotNull(theme);
    Ensure.ensureArgumentNotNull(scaleProvider);
    this.theme = theme;
    this.scaleProvider = scaleProvider;
    visibilityCheck.setToolTipText("Thema an-/ausschalten"); //$NON-NLS-1$
    // Only an action event changes the theme; setSelected in updateCheckBox fires no action event
    // in Swing, so the two directions don't loop.
    visibilityCheck.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        LegendTitleView.this.theme.setVisible(visibilityCheck.isSelected());
      }
    });
    theme.getVisibilityModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateCheckBox();
      }
    });

    layerNameText = new SwingColoredText();
    layerNameText.setColor(SwingColors.getTextAreaForegroundColor());
    layerNameText.setFont(LegendTexts.DEFAULT_THEME_FONT);

    // Initial sync of label and checkbox with the theme's current state.
    updateTitle();
    updateCheckBox();
  }

  private boolean isActivityIndicatingEnabled() {
    return DefaultEnvironment.inDevelopmentMode();
  }

  public JComponent getCheckBox() {
    return visibilityCheck;
  }

  public JComponent getLabel() {
    return layerNameText.getComponent();
  }

  private void updateCheckBox() {
    visibilityCheck.setSelected(theme.isVisible());
  }

  public void addKeyListener(KeyListener keyListener) {
    visibilityCheck.addKeyListener(keyListener);
    layerNameText.getComponent().addKeyListener(keyListener);
  }

  public void setSelected(boolean selected) {
    // Recomputes every colour, so the scale check is also evaluated again at the current scale.
    this.selected = selected;
    updateColor();
  }

  private void updateColor() {
    if (theme.isVisibleInScale(scaleProvider.getLogicalScale())) {
      layerNameText.setColor(theme.getLegendText().getColor());
    }
    else {
      layerNameText.setColor(OUT_OF_SCALE_TEXT_COLOR);
    }
    // Checked after the scale colour, so a CANCELED state overrides it with orange; this happens
    // only in development mode.
    if (isActivityIndicatingEnabled()) {
      DataProviderActivityState activityState = ActivityStateUtilities.getMostAccurateActivityState(theme);
      if (activityState == DataProviderActivityState.CANCELED) {
        layerNameText.setColor(Color.ORANGE);
      }
    }

    if (selected) {
      layerNameText.setBackgroundColor(LegendViewPanel.SELECTED_PANEL_BACKGROUND);
    }
    else {
      layerNameText.setBackgroundColor(SwingColors.getControlColor());
    }
  }

  public void updateTitle() {
    IColoredText legendText = theme.getLegendText();
    layerNameText.setFont(legendText.getFont());
    layerNameText.setText(legendText.getText());
    this.updateColor();
  }

  public void setBackground(Color color) {
    this.visibilityCheck.setBackground(color);
  }
}
