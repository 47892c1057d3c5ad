/*
 * Declares two callbacks: one for a delivered message and one for an ad load context.
 */
package unnamed;

public interface MessageSink {
    void onMessage(SinkMessage message);

    void onAdLoad(AdLoadContext context);
}
