package unnamed;

/** Why a tiled layer reported an error to its layer manager. */
public enum TileErrorCode {
    ERR_NO_NETWORK_RETRY,
    ERR_UNKNOWN,
    ERR_NO_TILESERVER_URL_USING_FALLBACK
}
