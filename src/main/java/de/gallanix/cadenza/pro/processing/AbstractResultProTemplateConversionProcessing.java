package de.gallanix.cadenza.pro.processing;

import java.awt.Component;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.businessobject.processing.ITableResultCache;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.core.template.BasicTableResultTemplateModel;
import de.gallanix.cadenza.core.template.TemplateStatusData;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;

/**
 * Base of the processings that convert a table result by a template (new, or loaded from the
 * repository) that the user may edit in a wizard and save. The result is created once, when first
 * needed.
 *
 * @param <M> the model of the template and its results
 */
public abstract class AbstractResultProTemplateConversionProcessing<M extends BasicTableResultTemplateModel>
    implements IProProcessing
{
  private final ICadenzaModel cadenzaModel;
  private final IServiceManagerExtension serviceManager;
  private final ITableResultCache resultCache;

  protected AbstractResultProTemplateConversionProcessing(
      ICadenzaModel cadenzaModel,
      IServiceManagerExtension serviceManager,
      final ITableResultFactory resultFactory)
  {
    Ensure.ensureArgumentNotNull(cadenzaModel);
    Ensure.ensureArgumentNotNull(resultFactory);
    this.cadenzaModel = cadenzaModel;
    this.serviceManager = serviceManager;
    this.resultCache = new ITableResultCache()
    {
      private ITableResult result;

      @Override
      public synchronized ITableResult getResult() throws ExecutionFailedException
      {
        if (result == null)
        {
          result = resultFactory.createTableResult();
        }
        return result;
      }

      @Override
      public ITableResultFactory getResultFactory()
      {
        return resultFactory;
      }
    };
  }

  public ICadenzaModel getCadenzaModel()
  {
    return cadenzaModel;
  }

  protected IServiceManagerExtension getServiceManager()
  {
    return serviceManager;
  }

  protected ITableResultCache getResultCache()
  {
    return resultCache;
  }

  protected abstract M createNewTemplate() throws ExecutionFailedException, PreconditionFailedException;

  protected abstract M loadTemplate() throws ExecutionFailedException, PreconditionFailedException;

  /** @return the model as edited, or null if the user cancelled */
  protected abstract M showWizard(Component parentComponent, M model);

  protected abstract void showSaveDialog(Component parentComponent, M model);

  protected abstract void executeTemplate(Component parentComponent, M model)
      throws ExecutionFailedException, PreconditionFailedException;

  /**
   * Lets the user edit the model in the wizard and executes it; a template that was not loaded
   * from the repository is then offered for saving.
   */
  protected void editAndExecuteTemplate(Component parentComponent, M model)
      throws ExecutionFailedException, PreconditionFailedException
  {
    M editedModel = showWizard(parentComponent, model);
    if (editedModel == null)
    {
      return;
    }
    executeTemplate(parentComponent, editedModel);
    if (!editedModel.isPreconfiguredTemplate())
    {
      showSaveDialog(parentComponent, editedModel);
    }
  }

  /** Shows the messages of the last conversion to the user, if there are any. */
  protected void handleConversionStatus(TemplateStatusData statusData)
  {
    if (statusData.getMessages().isEmpty())
    {
      return;
    }
    StringBuilder text = new StringBuilder();
    for (IBasicMessage message : statusData.getMessages())
    {
      text.append(message.getText()).append('\n');
    }
    MessageType type = statusData.getStatusType();
    SwingMessageIndicator.showMessage(null, new Message(text.toString().trim(), type));
  }
}
