package unnamed;

import java.util.List;

public interface ListProducer extends MeasureScope {
    List produce(Function2 content, Object slotId);
}
