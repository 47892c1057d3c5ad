package unnamed;
import com.google.android.material.shape.ShapeAppearanceModel;

// Implemented by views whose shape appearance model can be set.
public interface ShapeAppearanceOwner {

  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
