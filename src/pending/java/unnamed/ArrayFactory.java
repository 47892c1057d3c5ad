/*
 * A callback whose kind, fixed at construction, picks what call() returns for the wrapped
 * enumeration. Kind 0 gives a ten-slot serializer table, or a shared empty array. Kind 1 gives a
 * rule array, and any other kind gives the metadata parsed with the enumeration's lazy types.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayFactory implements Callback {
	public final byte kind;
	public final Enumeration2 enumeration;

	public ArrayFactory(Enumeration2 enumeration, byte kind) {
		this.kind = kind;
		this.enumeration = enumeration;
	}

	@Override
	public final Object call() {
		Enumeration2 source = enumeration;
		switch(kind) {
		case 0:
			Object arr[];
			InputMethodManagerLazy lazyTypes[];
				// A null values field yields the shared empty array instead of the table. Slot 1
				// is taken from the second entry of the lazy type table.
				if(source.values != null) {
					lazyTypes = DownloadProgress.LAZY_TYPES;
					arr = new Serializer[10];
					arr[0] = NullSerializer.INSTANCE;
					arr[1] = lazyTypes[1].getValue();
					arr[2] = ValueSerializer.INSTANCE;
					arr[3] = ValueSerializer.INSTANCE;
					arr[4] = LoadCallback.createSerializer();
					arr[5] = ValueSerializer.INSTANCE;
					arr[6] = LoadCallback.createSerializer();
					arr[7] = LoadCallback.createSerializer();
					arr[8] = LoadCallback.createSerializer();
					arr[9] = ValueSerializer.INSTANCE;
				}
				else
				{
					arr = ((Object []) (CoroutineLauncher.EMPTY_ARRAY));
				}
			return arr;
		case 1:
			// Passes null when values is null, otherwise a new empty list.
			return ComposableLambdas.toRuleArray((source.values == null) ? null : new ArrayList(0));
		default:
			return MetadataParser.parse(source, (TypeInfo[]) source.lazyTypes.getValue());
		}
	}
}
