/*
 * Holds a session state and its config together; both references are fixed at construction.
 */
package unnamed;

public final class SessionPair {

   public final SessionState state;
   public final SessionConfig2 config;

   public SessionPair(SessionState state, SessionConfig2 config) {
      this.state = state;
      this.config = config;
   }
}
