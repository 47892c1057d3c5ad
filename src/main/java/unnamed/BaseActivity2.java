/*
 * Gives each subclass an action bar whose home button navigates up. onCreate enables the home and
 * up affordances, and onOptionsItemSelected consumes the home id by calling navigateUp, passing
 * every other item to the superclass.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

public abstract class BaseActivity2 extends HostActivity2 {

    public final int layoutRes = -1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = this.layoutRes;
        // -1 stands for no layout to inflate.
        if (i != -1) {
            setContentView(i);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            navigateUp();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
