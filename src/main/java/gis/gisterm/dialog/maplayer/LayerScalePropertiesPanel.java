/*
 * Provides a properties tab that shows a layer's scale range and base scale. It loads the range
 * from an IScaleEditable when built and writes it back on apply or OK. createContent builds a
 * ScaleRangePanel, a read-only BaseScaleSelectionPanel and a button that resets the range to a
 * fresh ScaleRange. Range editing and that button are enabled only when the editable reports its
 * range as editable. performApply copies the panel's values into a new ScaleRange and hands it to
 * the editable, while performCancel reloads the stored range; setMapModel gives both panels one
 * shared current-scale provider, or clears it when the model is null.
 */
package gis.gisterm.dialog.maplayer;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gisterm.pro.scale.MapModelScaleProvider;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.dialog.maplayer.scale.BaseScaleSelectionPanel;
import gis.gisterm.dialog.maplayer.scale.ScaleRangePanel;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class LayerScalePropertiesPanel implements IPropertiesPanel {

  private final static IResources resources = GIStermResources.getInstance();

  private final IScaleEditable scaleEditable;

  private ScaleRangePanel scaleRangePanel;

  private final JComponent content;

  private BaseScaleSelectionPanel baseScalePanel;

  public LayerScalePropertiesPanel(final IScaleEditable scaleEditable) {
    this.scaleEditable = scaleEditable;
    // The content is built once here, so scaleRangePanel and baseScalePanel are set before any
    // other method can reach them, and getContent always returns this same component.
    this.content = createContent();
  }

  private boolean isScaleRangeUserEditable() {
    return scaleEditable.isScaleRangeEditable();
  }

  private JComponent createContent() {
    scaleRangePanel = new ScaleRangePanel();
    scaleRangePanel.initializeFromData(scaleEditable.getScaleRange());

    final boolean userEditable = isScaleRangeUserEditable();
    // The same flag gates the reset button below, so a range that is not editable cannot be
    // cleared through that button either.
    scaleRangePanel.setEditable(userEditable);

    baseScalePanel = new BaseScaleSelectionPanel(new ObjectModel(
        Double.valueOf(scaleEditable.getBaseScale())));
    // The base scale is shown from a single read of getBaseScale wrapped in its own model; it
    // stays read-only and performApply never writes it back.
    baseScalePanel.setEditable(false);

    SmartAction action = new SmartAction("Keine Ma\u00dfstabsgrenze") {

      @Override
      protected void execute(final Component parentComponent) {
        // This only resets the panel's fields to a default ScaleRange; the editable's stored range
        // changes only when apply or OK runs.
        scaleRangePanel.initializeFromData(new ScaleRange());
      }
    };

    action.setEnabled(userEditable);
    final JButton bScaleSetNoLimits = new JButton(
        action);

    final JPanel panel = new JPanel(
        new GridDialogLayout(1, false));

    panel.add(new JLabel(resources.getString("M597")));

    // direct components
    GridDialogPanelBuilder panelBuilder = new GridDialogPanelBuilder();
    panelBuilder.add(scaleRangePanel);
    panelBuilder.addVerticalSpacing(LayoutUtilities.getComponentGroupsSpacing());

    // "no limits" button (add directly so that it occupies the whole width
    // of the dialog)
    panelBuilder.add(new IDialogComponent() {

      @Override
      public int getColumnCount() {
        return 1;
      }

      @Override
      public void fillInto(final JPanel panel,
          final int columnCount) {
        GridDialogLayoutData layoutData = new GridDialogLayoutData();
        // Spanning every column the builder passes in lets the button stretch across the full
        // width, even when other rows hold multi-column panels.
        layoutData.setHorizontalSpan(columnCount);
        panel.add(bScaleSetNoLimits, layoutData);
      }
    });

    panelBuilder.addVerticalSpacing(LayoutUtilities.getComponentGroupsSpacing());
    panelBuilder.add(baseScalePanel);

    panel.add(panelBuilder.createPanel());

    panel.setBorder(LayoutUtilities.getDefaultEmptyBorder());
    return panel;
  }

  @Override
  public void performOk() {
    performApply();
  }

  @Override
  public void performApply() {
    ScaleRange scaleRange = new ScaleRange();
    // A fresh ScaleRange is filled on each apply, so the object passed to setScaleRange is new
    // each time rather than one the panel keeps.
    scaleRangePanel.saveDataToModel(scaleRange);
    scaleEditable.setScaleRange(scaleRange);
  }

  @Override
  public void performCancel() {
    // Reloads the panel from the editable's current range, discarding unapplied edits, including a
    // reset made with the no-limits button.
    scaleRangePanel.initializeFromData(scaleEditable.getScaleRange());
  }

  @Override
  public String getPanelName() {
    return GIStermResources.getInstance().getString("M111");
  }

  @Override
  public void panelShowing() {
    // Nothing to do
  }

  @Override
  public void panelHiding() {
    // Nothing to do
  }

  @Override
  public JComponent getContent() {
    return content;
  }

  @Override
  public void setMapModel(final IMapModel mapModel) {
    if (mapModel == null) {
      // With no map model both panels lose their provider; otherwise a single
      // MapModelScaleProvider is shared by both.
      scaleRangePanel.setCurrentScaleProvider(null);
      baseScalePanel.setCurrentScaleProvider(null);
    }
    else {
      final MapModelScaleProvider scaleProvider = new MapModelScaleProvider(mapModel);
      scaleRangePanel.setCurrentScaleProvider(scaleProvider);
      baseScalePanel.setCurrentScaleProvider(scaleProvider);
    }
  }

}
