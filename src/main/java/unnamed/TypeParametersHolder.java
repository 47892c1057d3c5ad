/*
 * Exposes a list of type parameters through a single accessor.
 */
package unnamed;

import java.util.ArrayList;

public interface TypeParametersHolder {

    ArrayList getTypeParameters();

}
