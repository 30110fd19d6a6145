/*
 * Writes a data source reference into a dom4j element and reads it back. The kind of reference is
 * stored in a "type" attribute: "gistermStandard", "fromSelector" or "specified". Only the
 * specified kind stores more, namely a name and a category. On reading, a missing category is
 * filled from the default category name given to the constructor, so older or shorter documents
 * still load.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.visualizer.spatial.generation.model.FromSelectorDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.GisTermStandardDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.IDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.IDataSourceReferenceVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpecifiedDataSourceReference;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class DataSourceReferencePersister implements IPersistenceConstants {

  /**
   * Used only in read, when a specified reference has no category attribute.
   */
  private final String defaultCategoryName;

  public DataSourceReferencePersister(String defaultCategoryName) {
    this.defaultCategoryName = defaultCategoryName;
  }

  /**
   * Always adds a new child named elementName; the visitor only fills in its attributes according
   * to the reference's kind.
   */
  public void addElement(
      Element parent,
      String elementName,
      IDataSourceReference dataSourceReference) {
    final Element dataSourceReferenceElement = parent.addElement(elementName);
    dataSourceReference.accept(new IDataSourceReferenceVisitor() {

      @Override
      public void
          visitGistermStandardDataSourceReference(GisTermStandardDataSourceReference dataSourceReference) {
        dataSourceReferenceElement.addAttribute("type", "gistermStandard"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      @Override
      public void
          visitFromSelectorDataSourceReference(FromSelectorDataSourceReference dataSourceReference) {
        dataSourceReferenceElement.addAttribute("type", "fromSelector"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      @Override
      public void
          visitSpecifiedDataSourceReference(SpecifiedDataSourceReference dataSourceReference) {
        // A reference written here comes back from read as a SpecifiedDataSourceReference with the
        // same name and category.
        dataSourceReferenceElement.addAttribute("type", "specified"); //$NON-NLS-1$ //$NON-NLS-2$
        final DataSourceId dataSourceId = dataSourceReference.getId();
        dataSourceReferenceElement.addAttribute("name", dataSourceId.getName()); //$NON-NLS-1$
        dataSourceReferenceElement.addAttribute("category", dataSourceId.getCategoryName()); //$NON-NLS-1$
      }
    });
  }

  public IDataSourceReference read(Element element) throws XmlParseException {
    // Reading fails with an XmlParseException when the type attribute is absent.
    final String type = ElementUtilities.getRequiredStringAttributeValue(element, "type"); //$NON-NLS-1$
    if ("gistermStandard".equals(type)) { //$NON-NLS-1$
      return new GisTermStandardDataSourceReference();
    }
    else if ("fromSelector".equals(type)) { //$NON-NLS-1$
      return new FromSelectorDataSourceReference();
    }
    else if ("specified".equals(type)) { //$NON-NLS-1$
      // The name is required, while the category is optional; for example type="specified"
      // name="x" with no category yields a reference to x in the default category.
      final String name = ElementUtilities.getRequiredStringAttributeValue(element, "name"); //$NON-NLS-1$
      String categoryName = element.attributeValue("category"); //$NON-NLS-1$
      if (categoryName == null) {
        categoryName = defaultCategoryName;
      }
      return new SpecifiedDataSourceReference(name, categoryName);
    }
    else {
      // Any other type value, including the kinds a newer writer might add, stops parsing here.
      throw new XmlParseException("Unsupported type of data source reference: " + type); //$NON-NLS-1$
    }
  }
}
