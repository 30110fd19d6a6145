package gis.services.report;

import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.pro.AbstractFileReportPersister;

import gis.gisterm.GIStermModule;

import java.io.File;

import javax.swing.JComponent;

import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;

public class GisTermReportPersister extends AbstractFileReportPersister {

    public GisTermReportPersister(IReportElementPersisterProvider<ReportLoadContext> persisterProvider) {
        super(persisterProvider);
    }

    /**
     * Loading reports is always allowed through this persister.
     */
    public boolean isLoadEnabled() {
        return true;
    }

    /**
     * The plain chooser has no accessory beside the file list.
     */
    @Override
    protected JComponent getAccessory(IFileChooser fileChooser) {
        return null;
    }

    /**
     * Nothing follows a save: the saved file does not become the default template.
     */
    @Override
    protected void postSave(File selectedFile) {
        // nothing to do
    }

    @Override
    protected boolean isBookmarksEnabled() {
        return GIStermModule.getInstance().getProperties().isBookmarksInFileChooserEnabled();
    }

    @Override
    protected String getSuggestedFileName() {
        return "Layout";
    }

    @Override
    protected String getTitle() {
        return "Layoutvorlage speichern";
    }
}
