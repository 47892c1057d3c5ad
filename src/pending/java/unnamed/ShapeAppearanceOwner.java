package unnamed;

// Implemented by views whose shape appearance model can be set.
public interface ShapeAppearanceOwner {

  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
