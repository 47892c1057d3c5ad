/*
 * Flag item built with code 0 whose canRetry always answers false.
 */
package unnamed;

public final class DisabledFlagItem extends BaseFlagItem {

    @Override
    public boolean canRetry() {
        return false;
    }


    public DisabledFlagItem(FlagHost flagHost) {
        super(flagHost, 0);
    }

}
