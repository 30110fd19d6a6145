/*
 * Offers "Shapefile" as a kind of new theme. createWizardFlow seeds a CreateShapefileProperties
 * with a suggested .shp name in the working directory and a single LONG attribute "ID". It then
 * wraps a dialog page that edits those properties in place. The page and the returned flow share
 * the same properties object, so performCreateLayer reads exactly what the user entered. It writes
 * the file through ShapefileCreator and then builds a FeatureLayer on it, named and scaled from
 * the properties.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateNewThemeStrategy;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateThemeContext;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateThemeWizardFlow;
import de.gallanix.gis.gisterm.resources.AbsoluteGisResource;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.dialog.ThemeIconResources;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.services.persistence.layer.ShapeFileLayerBuilder;

import java.net.URL;

import javax.swing.Icon;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.io.FileUtilities;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;

public class CreateNewShapefileStrategy implements ICreateNewThemeStrategy {

  @Override
  public Icon getIcon() {
    return ThemeIconResources.LAYER_ICON;
  }

  @Override
  public String getName() {
    return "Shapefile";
  }

  @Override
  public ICreateThemeWizardFlow createWizardFlow(
      final String suggestedThemeName,
      final ICreateThemeContext context) {
    final CreateShapefileProperties properties = new CreateShapefileProperties(suggestedThemeName);
    properties.setMainFile(FileUtilities.createFileNameSuggestion(context.getWorkingDirectoryProvider(), "shapefile",
        ".shp"));
    // This preset is what the attributes panel of the page shows first; the user's edits replace
    // it in the same ShapefileAttributeProperties.
    properties.getAttributeProperties()
        .setAttributes(new IColumnAttribute[] {new ColumnAttribute("ID", "ID", AttributeType.LONG)});
    final CreateShapefileDialogPage page = new CreateShapefileDialogPage(properties, context
        .getCurrentMapScaleProvider());
    return new ICreateThemeWizardFlow() {
      @Override
      public IDialogPage getPage() {
        return page;
      }

      @Override
      public GenericLayer performCreateLayer(IProgressMonitor progressMonitor) throws MessageException {
        try {
          // The file must exist before the layer builder opens it. A DisyIOException is wrapped
          // with a message naming the absolute path so that the user sees which file failed.
          ShapefileCreator.createShapefile(properties);
        }
        catch (DisyIOException e) {
          throw new MessageException(new Message("Das Shapefile "
                  + properties.getMainFile().getAbsolutePath()
                  + " konnte nicht erzeugt werden.",
              e));
        }
        final URL url = de.gallanix.lib.io.FileUtilities.toUrl(properties.getMainFile());
        final String mainShapefileUrlString = url.toExternalForm();
        // Removing the extension gives the base path shared by the companion files of the
        // shapefile, for example file:/data/roads.shp becomes file:/data/roads. The full .shp URL
        // is still passed as the second argument.
        final String pathWithoutExtension =
            de.gallanix.lib.io.FileUtilities.removeExtension(mainShapefileUrlString);
        final UnresolvedPath unresolvedPath = new UnresolvedPath(pathWithoutExtension);
        final AbsoluteGisResource resource =
            new AbsoluteGisResource(unresolvedPath, mainShapefileUrlString, "");
        final FeatureLayer shapefileLayer = new ShapeFileLayerBuilder(resource).createLayer(true);
        shapefileLayer.setName(properties.getThemeName());
        // Unless the user changed it, this is the Double.MAX_VALUE default set in
        // CreateShapefileProperties.
        final Double baseScaleValue = properties.getBaseScaleModel().getValue();
        shapefileLayer.setBaseScale(baseScaleValue);
        return shapefileLayer;
      }
    };
  }
}
