/*
 * Builds one node handler per generation run for a single object type and hands it to the
 * context's repository walk.
 */
package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;

import net.gallanix.commons.core.util.Ensure;

/**
 * Generates the nodes of one object type with a node handler of the subclass.
 */
public abstract class AbstractTypeNodeGenerator implements IRawNodeGenerator
{
  private final String objectType;

  protected AbstractTypeNodeGenerator(final String objectType)
  {
    // The type must not be null, because it is the only entry of the array returned by
    // getObjectTypes.
    Ensure.ensureArgumentNotNull(objectType);
    this.objectType = objectType;
  }

  public String[] getObjectTypes()
  {
    // A new array is made on each call, so callers cannot change the stored type.
    return new String[] { objectType };
  }

  public void addRawNodes(final IRawNodeGeneratorContext context)
  {
    // Each call makes a fresh handler, so no handler state carries over between runs.
    context.walkRepository(createNodeHandler(context));
  }

  protected abstract IRepositoryNodeHandler createNodeHandler(IRawNodeGeneratorContext context);
}
