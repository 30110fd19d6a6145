package de.gallanix.cadenza.core.navigator;

/**
 * Adds the nodes of the items of its object types to a raw navigator tree.
 */
public interface IRawNodeGenerator
{
  String[] getObjectTypes();

  void addRawNodes(IRawNodeGeneratorContext context);
}
