package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompat base of the screens that set up their own content and action bar.
 */
public abstract class BaseActivity3 extends AppCompatActivity {
}
