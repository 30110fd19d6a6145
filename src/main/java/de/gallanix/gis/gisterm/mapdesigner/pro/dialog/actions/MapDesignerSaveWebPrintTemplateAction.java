/*
 * Saves the current map design as a print template for GISterm Web. When run, it asks for a
 * template name and rejects blank input in the dialog. It then writes the design through the
 * repository persister under a random file name that is not yet taken in the repository's
 * MapDesign directory. Next, it adds a template entry that pairs the name with that file name. The
 * templates XML returned by the provider is written by MapPrintTemplatesPersister. IOException and
 * SourceException failures are shown as a message on the parent component.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersistenceContext;
import de.gallanix.gis.gisterm.print.template.MapPrintTemplate;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.SourceException;
import de.gallanix.lib.logging.Logging;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.text.ITextInputDialogConfiguration;
import net.gallanix.commons.swing.dialog.input.text.ITextInputDialogResult;
import net.gallanix.commons.swing.dialog.input.text.SmartTextInputDialog;

import org.apache.commons.lang.RandomStringUtils;

public class MapDesignerSaveWebPrintTemplateAction extends SmartAction{
  private final ILogger logger = Logging.getLogger(MapDesignerSaveWebPrintTemplateAction.class);
  private final ObjectModel<IMapDesign> mapDesignModel;
  private final IMapDesignPersistenceContext mapDesignPersistenceContext;
  private static final String DIALOGHEADER = "Als Druckvorlage f\u00fcr GISterm Web speichern";
  
  public MapDesignerSaveWebPrintTemplateAction(final ObjectModel<IMapDesign> mapDesignModel, final IMapDesignPersistenceContext mapDesignPersistenceContext){
    super(DIALOGHEADER, BasicActionIconResources.SAVE_TO_REPOSITORY);
    this.mapDesignModel = mapDesignModel;
    this.mapDesignPersistenceContext = mapDesignPersistenceContext;
  }
  @Override
  protected void execute(final Component parent){
    final ITextInputDialogResult showTextInputDialog = SmartTextInputDialog.showTextInputDialog(parent, new ITextInputDialogConfiguration() {
      
      public String getTitle() {
        return DIALOGHEADER;
      }
      
      public String getDefaultMessageText() {
        return "Geben Sie bitte eine Namen f\u00fcr die Druckvorlage an.";
      }
      
      public String getLabelText() {
        return "Name der Druckvorlage:";
      }
      
      // Returns an error for null or whitespace-only text; null means the input is valid and can
      // be confirmed.
      public IBasicMessage createCurrentMessage(final String selectedText) {
        if (StringUtilities.isNullOrTrimmedEmpty(selectedText)) {
          return new BasicMessage("Der Name der Druckvorlage darf nicht leer sein.", MessageType.ERROR);
        }
          return null;
      }
    }, "");
    if (showTextInputDialog.isCanceled()){
      return;
    }
    
    // The random name is reserved only by checking the file system; nothing is written to it
    // before the save below.
    final String fileName = getNonExistingRepositoryMapDesignFileName();
    try {
      mapDesignPersistenceContext.getPersisterProvider().getRepositoryPersister().save(mapDesignModel.getValue(), fileName);
      logger.debug("Saved the mapdesing using temp filename " + fileName);
      mapDesignPersistenceContext.getRepositoryUrlProvider().getCentralRootRepositoryUrl();
      final MapPrintTemplatesPersister mapPrintTemplatesPersister = new MapPrintTemplatesPersister(mapDesignPersistenceContext.getRepositoryUrlProvider());
      final IMapPrintTemplatesProvider mapPrintTemplatesProvider = mapDesignPersistenceContext.getMapPrintTemplatesProvider();
      // addTemplate returns the complete templates XML including the new entry, and that whole
      // document replaces the stored file.
      final String templatesXmlString = mapPrintTemplatesProvider.addTemplate(new MapPrintTemplate(showTextInputDialog.getText(), fileName));
      mapPrintTemplatesPersister.save(templatesXmlString);
      logger.debug("Renewed current mapping file. Known mappins are: " + templatesXmlString);
    } catch (final IOException | SourceException e) {
      SwingMessageIndicator.showMessage(parent, new Message("Speichern fehlgeschlagen", e));
    }
  }

  private String getNonExistingRepositoryMapDesignFileName() {
    // For example, a root repository resolving to /repo gives the directory /repo/MapDesign/ for
    // the existence check.
    final String mapDesignRepositoryPath = FileUtilities.toFile(this.mapDesignPersistenceContext.getRepositoryUrlProvider().getCentralRootRepositoryUrl()).getPath() + "/" + "MapDesign" + "/";
    String fileName = getRandomFileName();
    // Draws new names until one is free; with 8 digits there are 100,000,000 possible names.
    while (new File(mapDesignRepositoryPath + fileName).exists()){
      fileName = getRandomFileName();
    }
    return fileName;
  }
  private String getRandomFileName() {
    // Produces names such as MapDesign_04718263.mapdesign; the digits may start with zeros.
    return "MapDesign_" + RandomStringUtils.randomNumeric(8) + "." + "mapdesign";
  }

}
