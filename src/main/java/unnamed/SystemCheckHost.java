package unnamed;

/**
 * Marks the system check screen: the repair dialogs started from a check ask it for the restart
 * dialog once their repair is done.
 */
public interface SystemCheckHost {
}
