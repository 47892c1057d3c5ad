/*
 * Holds one log upload request as a value: wall-clock and uptime timestamps, client info, an
 * optional source id and name, and the event list. Equality, hash and text form cover every field,
 * plus the constant NetworkPolicy.DEFAULT, which is shown as qosTier.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends BaseRequest {
    public final ClientInfo clientInfo;
    public final ArrayList logEvents;
    public final Integer logSource;
    public final String logSourceName;
    public final long requestTimeMs;
    public final long requestUptimeMs;

    public LogRequest(long j, long j2, ClientInfo clientInfo, Integer num, String str, ArrayList arrayList) {
        NetworkPolicy networkPolicy = NetworkPolicy.DEFAULT;
        this.requestTimeMs = j;
        this.requestUptimeMs = j2;
        this.clientInfo = clientInfo;
        this.logSource = num;
        this.logSourceName = str;
        this.logEvents = arrayList;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseRequest)) {
            return false;
        }
        LogRequest logRequest = (LogRequest) ((BaseRequest) obj);
        // clientInfo and logEvents are dereferenced directly, so both must be non-null.
        if (this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo)) {
            Integer num = this.logSource;
            Integer num2 = logRequest.logSource;
            // logSource and logSourceName may be null; two nulls count as equal.
            if (num != null ? num.equals(num2) : num2 == null) {
                String str = this.logSourceName;
                String str2 = logRequest.logSourceName;
                if ((str != null ? str.equals(str2) : str2 == null) && this.logEvents.equals(logRequest.logEvents) && NetworkPolicy.DEFAULT.equals(NetworkPolicy.DEFAULT)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        long j = this.requestTimeMs;
        // Each field's hash is XORed into an accumulator that starts at 1000003 and is multiplied
        // by 1000003 after each step. A long is folded to an int by XORing its high and low
        // halves: for requestTimeMs 1 the fold is 1, and 1 ^ 1000003 is 1000002.
        int i = (((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003;
        long j2 = this.requestUptimeMs;
        int hashCode = (this.clientInfo.hashCode() ^ ((i ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003)) * 1000003;
        Integer num = this.logSource;
        // A null source adds 0, which matches equals treating two nulls as equal.
        int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        return ((((hashCode2 ^ (str != null ? str.hashCode() : 0)) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ NetworkPolicy.DEFAULT.hashCode();
    }

    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + NetworkPolicy.DEFAULT + "}";
    }
}
