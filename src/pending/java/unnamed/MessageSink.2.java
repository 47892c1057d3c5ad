/*
 * Takes descriptors with lists, or chart data sources, and exposes one shared KindMapper.
 */
package unnamed;

import java.util.ArrayList;

public interface MessageSink {
    KindMapper DEFAULT_OPTIONS = new KindMapper((byte) 3);

    void deliver(AbstractDescriptor descriptor, ArrayList list);

    void accept(ChartDataSource source);
}
