/*
 * Callback that does one of three jobs on invoke, picked by kind, with count as a size or index.
 * Kind 0 builds count entry descriptors from a JobStatus's entry names. Kind 1 returns the content
 * value at position count from a LayoutHolder's result. Any other kind applies index count to a
 * RouteHolder and returns Boolean.TRUE.
 */
package unnamed;

import java.util.ArrayList;

public final class TaggedSupplier implements Callback {

    public final byte kind;

    public final int count;

    public final Object source;

    /**
     * Always kind 0, for building the descriptors of a JobStatus.
     */
    public TaggedSupplier(int count, JobStatus jobStatus) {
        this.kind = 0;
        this.count = count;
        this.source = jobStatus;
    }

    public TaggedSupplier(Object source, int count, byte kind) {
        this.kind = kind;
        this.source = source;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        int count = this.count;
        Object source = this.source;
        switch (kind) {
            case 0:
                JobStatus status = (JobStatus) source;

                TypeDescriptor[] arr = new TypeDescriptor[count];

                // Reads entryNames[0..count-1], so count must not exceed their number. Each name
                // gets the fixed prefix, and each descriptor's size is the length of its
                // GeoAppController's primary list.
                for (int i = 0; i < count; i++) {

                    String fullName = "com.miberen.mapapp.wizard.JobStatus." + status.entryNames[i];
                    DescriptorKind s = DescriptorKind.ENTRY;
                    TypeDescriptor[] descriptors = new TypeDescriptor[0];
                    TypeDescriptorImpl result = null;
                    if (!StringUtils.isBlank(fullName)) {
                        if (!s.equals(DescriptorKind.CLASS)) {
                            GeoAppController controller = new GeoAppController(fullName);

                            int size = ((ArrayList) controller.primary).size();

                            result = new TypeDescriptorImpl(fullName, s, size, ActivityEnhancer.toList(descriptors), controller);
                        } else {
                            ErrorReporter.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                        }
                    } else {
                        ErrorReporter.fail("Blank serial names are prohibited");
                    }
                    arr[i] = result;

                }
                return arr;
            case 1:
                return ((LayoutResult) ((LayoutHolder) source).result).content.valueAt(count);
            default:
                ((RouteHolder) source).applyIndex(count);
                return Boolean.TRUE;
        }
    }
}
