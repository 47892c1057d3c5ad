package unnamed;

/** A WMS layer with a time dimension (radar and similar); its tiles always come over the network. */
public interface WmstLayer {
}
