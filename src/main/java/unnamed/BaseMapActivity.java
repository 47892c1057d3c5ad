package unnamed;

/**
 * Minimal stand-in of part `map`'s BaseMapActivity (its 9 files wait in src/pending): only what
 * BillingManager.showMarketDialog needs. The lead takes part `map`'s class at merge.
 */
public abstract class BaseMapActivity extends HostActivity2 {
}
