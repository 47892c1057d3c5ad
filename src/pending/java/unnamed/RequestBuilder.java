/*
 * Fluent interface for assembling a BuiltRequest: every setter, clear and reset method returns a
 * RequestBuilder so calls can be chained, and build produces the result.
 */
package unnamed;

import java.util.List;

public interface RequestBuilder {
    BuiltRequest build();

    RequestBuilder setRequest(Request2 request);

    RequestBuilder setName(Name name);

    RequestBuilder setKey(KeyHandle handle);

    RequestBuilder setClassType(ClassType classType);

    RequestBuilder setItems(List list);

    RequestBuilder setModality(Modality modality);

    RequestBuilder setDescriptor(Descriptor descriptor);

    RequestBuilder setFilter(Filter filter);

    RequestBuilder setLimit(int i);

    RequestBuilder disableFilters();

    RequestBuilder clearLimit();

    RequestBuilder clearOrder();

    RequestBuilder clearFilters();

    RequestBuilder clearSorting();

    RequestBuilder resetAll();

    RequestBuilder reset();
}
