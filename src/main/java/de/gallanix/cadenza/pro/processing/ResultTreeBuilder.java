/*
 * Builds the tree of processings offered for one table result. updateTree makes a root labelled
 * with the result's object type. It asks every IProTemplateProcessingFactory extension for a
 * processing that creates a new template, then, for each template saved for that type, for a
 * processing executing it. Each non-null processing becomes a leaf under the root. A result
 * without an object type gets a root labelled "Ergebnis" and no children. The finished root
 * replaces the tree model's root, visible or not as the configuration says.
 */
package de.gallanix.cadenza.pro.processing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.ICadenzaRepository;
import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IFolderItemVisitor;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.pro.view.processing.ResultNodeBuilderConfiguration;

import net.gallanix.commons.core.util.Ensure;

/**
 * Fills a result tree: the result's object type with, below it, a node for each processing that
 * creates a new template and for each that executes a template saved for that type. The
 * processings are made by the
 * {@link IProTemplateProcessingFactory} extensions of the platform.
 */
public class ResultTreeBuilder
{
  private final ProResultTree resultTree;
  private final ICadenzaModel cadenzaModel;
  private final ResultNodeBuilderConfiguration configuration;

  public ResultTreeBuilder(ProResultTree resultTree, ICadenzaModel cadenzaModel,
      ResultNodeBuilderConfiguration configuration)
  {
    Ensure.ensureArgumentNotNull(resultTree);
    Ensure.ensureArgumentNotNull(cadenzaModel);
    Ensure.ensureArgumentNotNull(configuration);
    this.resultTree = resultTree;
    this.cadenzaModel = cadenzaModel;
    this.configuration = configuration;
  }

  public void updateTree(final ITableResult result)
  {
    final ICadenzaObjectType objectType = result.getCadenzaObjectType();
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(
        objectType == null ? "Ergebnis" : objectType.getDescription().getPrintName()); //$NON-NLS-1$
    if (objectType != null)
    {
      // This factory never computes anything: createTableResult returns the given result, so every
      // processing built here works on exactly this result.
      ITableResultFactory resultFactory = new ITableResultFactory()
      {
        @Override
        public ICadenzaObjectType getCadenzaObjectType()
        {
          return objectType;
        }

        @Override
        public ITableResult createTableResult() throws ExecutionFailedException
        {
          return result;
        }
      };
      // The order of the extensions returned here is the order of the nodes under the root.
      IProTemplateProcessingFactory[] factories = cadenzaModel.getExtensionProvider().getExtensions(
          IProTemplateProcessingFactory.class);
      for (IProTemplateProcessingFactory factory : factories)
      {
        // All new-template nodes are added before any execute nodes; with two factories and three
        // saved templates there are 2 calls here and 6 in the loop below.
        IProProcessing processing = factory.createNewProcessing(cadenzaModel, resultFactory);
        if (processing != null)
        {
          // allowsChildren false makes each processing node a leaf.
          root.add(new DefaultMutableTreeNode(processing, false));
        }
      }
      for (SavedTemplateDescription template : findTemplates(objectType.getRepositoryName()))
      {
        for (IProTemplateProcessingFactory factory : factories)
        {
          // Every factory is asked about every template and returns null for types it does not
          // handle; if several answer, the template appears once for each.
          IProTemplateProcessing processing = factory.createExecuteProcessing(cadenzaModel, resultFactory, template);
          if (processing != null)
          {
            root.add(new DefaultMutableTreeNode(processing, false));
          }
        }
      }
    }
    // Replaces the whole model root, so nodes of an earlier update are dropped.
    resultTree.setRoot(root, configuration.isResultNodeVisible());
  }

  /** @return the templates stored in the repository, in the order of the root repository tree */
  private List<SavedTemplateDescription> findTemplates(final String repositoryName)
  {
    final List<SavedTemplateDescription> templates = new ArrayList<SavedTemplateDescription>();
    ICadenzaRepository repository = cadenzaModel.getRepositoryModel().getCadenzaRepository(
        ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME);
    // Without a root repository or its tree the list is empty, and only new-template nodes appear.
    if (repository == null || repository.getRepositoryTree() == null)
    {
      return templates;
    }
    // Depth-first walk: each folder visits its items in order, recursing into subfolders, so the
    // list follows the tree order.
    repository.getRepositoryTree().getRootFolder().accept(new IFolderItemVisitor()
    {
      @Override
      public void visit(IRepositoryFolderDescription folderDesc)
      {
        for (IFolderItem item : folderDesc.getItems())
        {
          item.accept(this);
        }
      }

      @Override
      public void visit(IRepositoryItemDescription itemDesc)
      {
        // An item matches when its type equals getItemType for some template type, the same string
        // TemplateSaveInteraction saves under. Its key must also name the object type's
        // repository, although the walk covers the root repository's tree. Distinct enum names
        // give distinct item types, so each item is added at most once.
        for (TemplateType templateType : TemplateType.values())
        {
          if (SavedTemplateDescription.getItemType(templateType).equals(itemDesc.getType())
              && repositoryName.equals(itemDesc.getItemKey().getRepositoryReference().getRepositoryName()))
          {
            // The display name becomes the template's name, which toString returns for the tree
            // label.
            templates.add(new SavedTemplateDescription(itemDesc.getDisplayName(), templateType, itemDesc.getItemKey()));
          }
        }
      }
    });
    return templates;
  }
}
