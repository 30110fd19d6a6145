/*
 * Builds a one-page dialog configuration for global attribute changes, choosing the page from the
 * base kind of a geometry type. Point, line and polygon base types each get a page wired to the
 * matching sub-model of the shared change model. getChanges returns the changes object of
 * whichever page was built.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IBaseGeometryTypeVisitor;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.AbstractGlobalAttributesPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.line.GlobalLineAttributePage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point.GlobalPointAttributesPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.surface.GlobalSurfaceAttributePage;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;

public class GlobalAttributesDialogConfiguration extends DefaultDialogConfiguration<AbstractGlobalAttributesPage> {

  
  public GlobalAttributesDialogConfiguration(GeometryType geometryType, GlobalAttributeChangeModel changeModel) {
    // createPage is static because it runs inside the super call, before this object exists.
    super(createPage(geometryType, changeModel));
  }

  private static AbstractGlobalAttributesPage createPage(final GeometryType geometryType, final GlobalAttributeChangeModel changeModel){
    // Local visitor that collects the single page; finish checks through Ensure that a visit
    // method has set it.
    class PageVisitor implements IBaseGeometryTypeVisitor {
      private AbstractGlobalAttributesPage page;
      @Override
      public void visitPoint(BaseGeometryType geomType) {
        page = new GlobalPointAttributesPage(changeModel.getPointChangeModel());        
      };
      @Override
      public void visitLine(BaseGeometryType geomType) {
        page = new GlobalLineAttributePage(changeModel.getLineChangeModel());
      }

      @Override
      public void visitPolygon(BaseGeometryType geomType) {
        page = new GlobalSurfaceAttributePage(changeModel.getSurfaceChangeModel());
      }
      
      public AbstractGlobalAttributesPage finish(){
        Ensure.ensureNotNull(page);
        return page;
      }
    };
    PageVisitor visitor = new PageVisitor();
    geometryType.getBaseType().accept(visitor);
    return visitor.finish();
  }
  
  /**
   * Reads the changes from the dialog page, which is the page built by createPage.
   */
  public IGlobalAttributeChanges getChanges() {
    return getDialogPage().getChanges();
  }
}
