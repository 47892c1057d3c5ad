package unnamed;

/** The ServiceIdentification of a WMTS capabilities document. */
public final class ProviderPolicy {
    public String title;
    public String abstractText;
    public String fees;
    public String accessConstraints;

    /** The abstract, fees and access constraints that are set, one a line (without the abstract when short). */
    public final String summary(boolean withAbstract) {
        StringBuilder sb = new StringBuilder();
        for (String s : withAbstract ? new String[]{abstractText, fees, accessConstraints} : new String[]{fees, accessConstraints}) {
            if (s != null && !StringUtils.isBlank(s)) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
