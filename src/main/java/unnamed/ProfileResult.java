package unnamed;

/**
 * The outcome of storing an elevation profile (DbHelper.saveProfileFromJson): the stored profile's
 * id and how long the server took (-1 when it doesn't say), or the error's text.
 */
public final class ProfileResult {
    public final long profileId;
    public final long took;
    public String message;

    public ProfileResult(long profileId, long took) {
        this.profileId = profileId;
        this.took = took;
        this.message = null;
    }

    public ProfileResult(String message) {
        this.profileId = -1L;
        this.took = -1L;
        this.message = message;
    }

    /** Joins another stored part's result to this one; an error of either is kept. */
    public final void append(ProfileResult other) {
        if (message == null) {
            message = other.message;
        }
    }
}
