package unnamed;

import java.util.regex.Pattern;

/**
 * Lazy values of the add-from-coordinates screen; {@code kind} picks the value: 5 the UTM
 * converter, 6 the MGRS converter, 7 the pattern of a UTM grid zone ("18T": zone number, band).
 */
public final class ValueFactory implements Callback {
    public final byte kind;

    public ValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object provide() {
        switch (kind) {
            case 5:
                return new UtmConverter();
            case 6:
                return new MgrsCoordinateConverter();
            case 7:
                return Pattern.compile("([0-9]{1,2}) *([C-HJ-NP-Xc-hj-np-x])");
            default:
                return null;
        }
    }
}
