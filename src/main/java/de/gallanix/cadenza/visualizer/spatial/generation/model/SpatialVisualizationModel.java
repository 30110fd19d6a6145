/*
 * Table-result template model that pairs a table result with a spatial visualization template and
 * a conversion context. The two-argument constructor creates a default template and then fills in
 * defaults taken from the table: a fixed theme name and, as label attribute, the column whose
 * print name best fits "name". Other methods look up the id column indices in the root result and
 * check whether point content has two rows with the same non-null coordinates.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.cadenza.core.template.BasicTableResultTemplateModel;
import de.gallanix.cadenza.core.template.IBasicTemplate;
import de.gallanix.cadenza.core.template.TableResultMap;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.common.model.table.TableUtilities;
import de.gallanix.lib.tools.ArrayUtilities;
import de.gallanix.lib.tools.valuevalidator.ColumnTableRowValidator;
import de.gallanix.lib.tools.valuevalidator.CompositeTableRowValidator;
import de.gallanix.lib.tools.valuevalidator.IsNotNullValueValidator;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public class SpatialVisualizationModel extends BasicTableResultTemplateModel {

  private final ISpatialConversionContext context;
  private final SpatialVisualizationTemplate template;

  public SpatialVisualizationModel(ITableResult table, ISpatialConversionContext context) {
    this(table, context, new SpatialVisualizationTemplate());
    // Runs only after the delegated constructor has stored the template field, because the
    // defaults are written into that template.
    initializeTemplateToDefaults();
  }

  /**
   * Takes the given template as it is; unlike the two-argument constructor, it writes no defaults
   * into it.
   */
  public SpatialVisualizationModel(
      ITableResult table,
      ISpatialConversionContext context,
      SpatialVisualizationTemplate template) {
    super(table);
    Ensure.ensureNotNull(template);
    Ensure.ensureNotNull(context);
    this.template = template;
    this.context = context;
  }

  @Override
  protected IBasicTemplate getBasicTemplate() {
    return template;
  }

  /**
   * Collects the print names of the root result's columns in column order, asks
   * StringUtilities.findBestFitIndex for the best match to the patterns and returns the attribute
   * at that position.
   */
  private IColumnAttribute getBestFittingAttribute(String[] patterns) {
    IColumnAttribute[] tableColumnAttributes = TableAttributeDescriptionUtilities
        .getTableAttributes(getTableResultMap().getRootResult());
    String[] printNames = new String[tableColumnAttributes.length];
    for (int i = 0; i < printNames.length; i++) {
      printNames[i] = tableColumnAttributes[i].getPrintName();
    }
    int index = StringUtilities.findBestFitIndex(printNames, patterns);
    // With no match the first column is used; if the root result has no columns, the array is
    // empty and this access throws.
    if (index == -1) {
      return tableColumnAttributes[0];
    } else {
      return tableColumnAttributes[index];
    }
  }

  public ISpatialConversionContext getContext() {
    return context;
  }

  /**
   * Maps each id attribute name of the current spatial content to its column index in the root
   * result, keeping the order of the names; ids {"a","b"} stored in columns 3 and 0 give {3, 0}.
   * Whatever getColumnIndexByName returns for an unknown name is copied unchanged.
   */
  public int[] getIdColumnIndices() {
    String[] idAttributeNames = getTemplate().getSpatialContent().getIdAttributeNames();
    int[] idColumnIndices = new int[idAttributeNames.length];
    TableResultHelper tableResultHelper = new TableResultHelper(getTableResultMap().getRootResult());
    for (int i = 0; i < idColumnIndices.length; i++) {
      idColumnIndices[i] = tableResultHelper.getColumnIndexByName(idAttributeNames[i]);
    }
    return idColumnIndices;
  }

  public SpatialVisualizationTemplate getTemplate() {
    return template;
  }

  /**
   * True only when the content is point content, both coordinate columns are found, and two rows
   * that pass the not-null check on both coordinates share the same east and north pair. Rows
   * (5,7), (5,7), (null,7) give true because of the first two rows; rows (5,7), (5,null) give
   * false.
   */
  public boolean hasDuplicatedCoordinates() {
    SpatialContent spatialContent = getTemplate().getSpatialContent();
    // Other content kinds name no coordinate columns, so they never count as having duplicates.
    if (!(spatialContent instanceof PointContent)) {
      return false;
    }
    PointContent pointContent = (PointContent) spatialContent;

    ITableResult rootResult = getTableResultMap().getRootResult();
    TableResultHelper tableResultHelper = new TableResultHelper(rootResult);
    // East comes first and north second; the validators and the distinctness check below use this
    // same order.
    int[] coordinateAttributes = new int[] {
        tableResultHelper.getColumnIndexByName(pointContent.getEastAttributeName()),
        tableResultHelper.getColumnIndexByName(pointContent.getNorthAttributeName()) };
    // If either coordinate name is missing from the root result (index -1), no comparison is made
    // and false is returned.
    if (ArrayUtilities.contains(coordinateAttributes, -1)) {
      return false;
    }

    CompositeTableRowValidator validator = new CompositeTableRowValidator();
    validator.add(new ColumnTableRowValidator(coordinateAttributes[0], new IsNotNullValueValidator()));
    validator.add(new ColumnTableRowValidator(coordinateAttributes[1], new IsNotNullValueValidator()));
    // Only rows that pass both not-null checks are kept in this table model, so null coordinates
    // never count as duplicates.
    TableModel tableModel = getTableModelWithoutInvalidValues(TableResultMap.ROOT_KEY, validator);
    return !TableUtilities.isDistinct(tableModel, coordinateAttributes);
  }

  /**
   * Called only from the two-argument constructor. The theme name is a fixed literal, and the
   * label attribute is the column whose print name best fits "name", or the first column when none
   * does; the attribute's name is stored, not its print name.
   */
  private void initializeTemplateToDefaults() {
    template.getPresentationOptions().getLegendOptions().getTextualLegendOptions().setThemeName("Kartendarstellung");
    IColumnAttribute attribute = getBestFittingAttribute(new String[] { "name" });
    String labelAttributeName = attribute.getName();
    template.getPresentationOptions().getMapOptions().getLabelingOptions().setLabelAttributeName(labelAttributeName);
  }
}
