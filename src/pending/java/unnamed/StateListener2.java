/*
 * Receives two boolean settings, item selection, change and removal events, and a reset.
 */
package unnamed;

public interface StateListener2 {

    public void setP(boolean v);

    public void setV(boolean v);

    public void onItemSelected(Item2 item);

    public void onItemChanged(Item2 item);

    public void onItemRemoved(Item2 item);

    public void reset();
}
