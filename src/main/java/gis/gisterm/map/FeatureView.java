/*
 * Keeps one feature-view dialog and its model for the whole application, reached through
 * getInstance. addFeatureProxy creates the dialog on first use and shows it whenever the dialog
 * accepts the item. Closing the dialog drops it, so the next call builds a new one with the parent
 * and configuration given then, while the model and its items persist. As a theme model listener,
 * it removes a theme's layers from the model when that theme is removed. detachFrom clears all
 * themes before unregistering.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.dialog.FeatureViewDialog;
import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;
import gis.gisterm.map.featureview.dialog.FeatureViewModel;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class FeatureView
        implements
        IThemeModelListener {

    private static FeatureView instance;
    private final FeatureViewModel featureViewModel = new FeatureViewModel();
    private FeatureViewDialog dialog;

    private FeatureView() {
    }

    static public FeatureView getInstance() {
        if (instance == null) {
            instance = new FeatureView();
        }
        return instance;
    }

    public boolean addFeatureProxy(Component parentComponent,
            IFeatureInfoObject item,
            FeatureViewDialogConfiguration configuration) {
        final FeatureViewDialog featureViewDialog = createDialog(parentComponent, configuration);
        final boolean success = featureViewDialog.addItem(item);
        if (success) {
            featureViewDialog.setVisible(true);
        }
        return success;
    }

    /**
     * Parent and configuration are used only when no dialog exists; otherwise the existing dialog
     * is returned unchanged.
     */
    synchronized private FeatureViewDialog createDialog(Component parentComponent,
            FeatureViewDialogConfiguration configuration) {
        if (dialog == null) {
            dialog = new FeatureViewDialog(parentComponent, configuration, featureViewModel);
            dialog.addWindowListener(dialogDeletingListener);
        }
        return dialog;
    }

    public void clearAll() {
        featureViewModel.clearAll();
    }

    @Override
    public void themeAdded(ThemeModelEvent event) {
        // nothing
    }

    @Override
    public void themeRemoved(ThemeModelEvent event) {
        clearTheme(event.getTheme());
    }

    private void clearTheme(ITheme theme) {
        for (GenericLayer layer : theme.getAllLayers()) {
            featureViewModel.remove(layer);
        }
    }

    @Override
    public void themeMoved(ThemeModelEvent event, int fromIndex, int toIndex) {
        // nothing
    }

    public void detachFrom(IThemeModel themeModel) {
        for (int themeIndex = 0; themeIndex < themeModel.getThemeCount(); themeIndex++) {
            clearTheme(themeModel.getTheme(themeIndex));
        }
        themeModel.removeThemeModelListener(this);
    }

    /**
     * Runs when the dialog is closed (not merely hidden): it unhooks itself and forgets the
     * dialog, so createDialog builds a fresh one.
     */
    private final WindowListener dialogDeletingListener = new WindowAdapter() {
        @Override
        public void windowClosed(WindowEvent e) {
            resetDialog();
        }

        private void resetDialog() {
            dialog.removeWindowListener(this);
            dialog = null;
        }
    };
}
