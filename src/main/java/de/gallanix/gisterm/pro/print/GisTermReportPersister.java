/*
 * Saves report layouts as files, adding a checkbox accessory to the file chooser and, after a
 * save, recording the chosen file as the default layout template when the box is ticked. Dialog
 * title, suggested file name and bookmark support come from the overrides.
 */
package de.gallanix.gisterm.pro.print;

import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.pro.AbstractFileReportPersister;
import de.gallanix.gis.gisterm.print.IGisTermPrintPreferences;

import gis.gisterm.GIStermModule;

import java.io.File;

import javax.swing.JComponent;

import net.gallanix.commons.swing.filechooser.chooser.IFileChooser;

public class GisTermReportPersister extends AbstractFileReportPersister {

  /**
   * Created once in the constructor, so the same checkbox panel and its state are reused for every
   * save through this persister.
   */
  private final SaveAsDefaultTemplateAccessory accessory;

  public GisTermReportPersister(
      IGisTermPrintPreferences preferences,
      IReportElementPersisterProvider<ReportLoadContext> reportElementPersisterProvider) {
    super(reportElementPersisterProvider);

    accessory = new SaveAsDefaultTemplateAccessory(preferences);
  }

  @Override
  protected JComponent getAccessory(IFileChooser fileChooser) {
    return accessory.getContent();
  }

  @Override
  protected void postSave(File selectedFile) {
    accessory.saveAsDefaultTemplateIfDesired(selectedFile);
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
