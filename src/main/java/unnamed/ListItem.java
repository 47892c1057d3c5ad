package unnamed;

/**
 * An item of a shown list. Minimal copy (part infra owns this name): only the type that
 * ItemListListener names.
 */
public class ListItem {
}
