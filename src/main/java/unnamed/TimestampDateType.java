/*
 * Gson date type whose deserialize turns each parsed Date into a java.sql.Timestamp with the same
 * millisecond value, for the date class given to the constructor.
 */
package unnamed;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampDateType extends DefaultDateTypeAdapter.DateType {
    @Override
    public final Date deserialize(final Date date) {
        return new Timestamp(date.getTime());
    }

    public TimestampDateType(Class dateClass) {
        super(dateClass);
    }
}
