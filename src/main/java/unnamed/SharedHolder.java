/*
 * Holds one default Material 3 Typography, created once when the class loads and then shared.
 */
package unnamed;

import androidx.compose.material3.Typography;

public abstract class SharedHolder {
    public static final Typography instance = new Typography();
}
