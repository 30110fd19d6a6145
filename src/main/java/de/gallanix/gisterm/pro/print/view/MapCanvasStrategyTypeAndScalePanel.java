/*
 * Combines the map canvas strategy selector and a scale selector into one dialog component. The
 * scale row is enabled only while the strategy model holds ACCURATE_TO_SCALE. A change listener on
 * the strategy model re-checks this on every change, and the constructor checks it once at the
 * start. In the dialog grid, the scale row is placed on its own line below the strategy row.
 */
package de.gallanix.gisterm.pro.print.view;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gisterm.pro.print.model.ScaleSelectionModel;

import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class MapCanvasStrategyTypeAndScalePanel implements IDialogComponent {

    private final MapCanvasStrategyTypeView mapCanvasStrategyTypeView;
    private final ScaleSelectionView scaleSelectionView;
    private final ObjectModel<MapCanvasStrategyType> mapCanvasStrategyTypeModel;

    public MapCanvasStrategyTypeAndScalePanel(
            ObjectModel<MapCanvasStrategyType> mapCanvasStrategyTypeModel,
            ScaleSelectionModel scaleSelectionModel, IScaleProvider currentScaleProvider) {
        this.mapCanvasStrategyTypeModel = mapCanvasStrategyTypeModel;
        this.mapCanvasStrategyTypeView = new MapCanvasStrategyTypeView(mapCanvasStrategyTypeModel);
        // The scale label is a fixed literal, unlike the strategy label, which comes from
        // resources.
        this.scaleSelectionView = new ScaleSelectionView(scaleSelectionModel, "Ma\u00dfstab:", //$NON-NLS-1$
                currentScaleProvider);
        mapCanvasStrategyTypeModel.addChangeListener(new IChangeListener() {
            @Override
            public void stateChanged() {
                updateScaleSelectionPanelEnabled();
            }
        });
        // Without this first call, the scale row would keep its default enabled state until the
        // strategy model next changes.
        updateScaleSelectionPanelEnabled();
    }

    /**
     * Calling equals on the constant means a null model value counts as "not to scale", so the
     * scale row is disabled rather than failing.
     */
    private void updateScaleSelectionPanelEnabled() {
        scaleSelectionView.setEnabled(MapCanvasStrategyType.ACCURATE_TO_SCALE
                .equals(mapCanvasStrategyTypeModel.getValue()));
    }

    @Override
    public int getColumnCount() {
        // Both child views currently report 2, so this yields 2. The larger width is taken so
        // neither row is cut short.
        return Math.max(mapCanvasStrategyTypeView.getColumnCount(),
                scaleSelectionView.getColumnCount());
    }

    @Override
    public void fillInto(JPanel panel, int columnCount) {
        mapCanvasStrategyTypeView.fillInto(panel, columnCount);
        // The marker ends the strategy row so the scale label and selector start on the next line.
        panel.add(new EndOfLineMarkerComponent());
        scaleSelectionView.fillInto(panel, columnCount);
    }
}
