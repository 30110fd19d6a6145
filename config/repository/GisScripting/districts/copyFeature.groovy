// Copies the selected object of the layer: the attributes of the copy are edited in a dialog, then
// the copy (same geometry) is written to the layer.
context.cloneSelectedFeature()
