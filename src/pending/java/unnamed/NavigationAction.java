/*
 * Document node with a destination and a title. accept routes a visitor to visitNavigationAction,
 * and describeAttributes renders both fields as text.
 */
package unnamed;

public final class NavigationAction extends DocumentNode {
    public final String destination;

    public final String title;

    public NavigationAction(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitNavigationAction(this);
    }

    @Override
    public final String describeAttributes() {
        // Destination "home" and title "Home" give "destination=home, title=Home"; null fields
        // print as "null".
        return "destination=" + destination + ", title=" + title;
    }
}
